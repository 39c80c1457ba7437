/*
 * Supplies a boxed Boolean from
 * SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules.KeyModule.provide, using one
 * shared factory that holds no state.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // provide returns a primitive boolean; returning it here boxes it into the Boolean that the
    // Factory interface requires.
    return provide();
  }

  public static SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory holds no state, so one instance from InstanceHolder serves every caller; the JVM
    // creates it once, on the holder's first use, even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchArticlesFragment_SubSearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
