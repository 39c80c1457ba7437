/*
 * Exposes the boolean returned by ArticleVM_HiltModules.KeyModule.provide() as a binding. The
 * factory holds no state, so create always returns the one instance kept in InstanceHolder. get()
 * boxes the primitive from provideKey.
 */
package uk.co.valroro.feature.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static ArticleVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return ArticleVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so the instance is created on the first call to
     * create.
     */
    static final ArticleVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
