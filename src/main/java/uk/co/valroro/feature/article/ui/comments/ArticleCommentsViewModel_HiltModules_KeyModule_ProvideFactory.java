/*
 * Exposes the boolean from ArticleCommentsViewModel_HiltModules.KeyModule.provide() as a binding.
 * The factory has no fields, so create always hands out the instance held in InstanceHolder, and
 * get() boxes whatever provideKey returns.
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return ArticleCommentsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first call to create.
     */
    static final ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleCommentsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
