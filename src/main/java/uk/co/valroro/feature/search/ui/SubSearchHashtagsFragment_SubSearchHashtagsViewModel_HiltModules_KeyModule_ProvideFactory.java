/*
 * Serves the boolean key from the KeyModule of SubSearchHashtagsViewModel as a Factory. get boxes
 * the result of provideKey, and provideKey returns KeyModule.provide() unchanged.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  public static SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory holds no state, so create always hands back one shared instance. The nested
    // holder class builds that instance the first time it is used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKey() {
    return SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchHashtagsFragment_SubSearchHashtagsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
