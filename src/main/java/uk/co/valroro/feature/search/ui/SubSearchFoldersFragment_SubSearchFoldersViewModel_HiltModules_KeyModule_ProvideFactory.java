/*
 * Wraps SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules.KeyModule.provide in a
 * Factory of Boolean. It has no fields, so one shared instance is enough for all callers.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide.
    return provide();
  }

  public static SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder class is first initialised, on the first call to create.
   * The same object is returned every time after that.
   */
  public static final class InstanceHolder {
    static final SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchFoldersFragment_SubSearchFoldersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
