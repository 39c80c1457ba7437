/*
 * Serves the KeyModule boolean of SubSearchPostsViewModel as a Factory. get boxes provideKey, and
 * provideKey passes KeyModule.provide() through unchanged.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory has no state, so create always returns the one instance that InstanceHolder
    // builds the first time it is used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchPostsFragment_SubSearchPostsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
