/*
 * Turns SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules.KeyModule.provide into a
 * Factory of Boolean. It has no state, so a single instance is shared.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide on every call.
    return provide();
  }

  public static SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder lazily on first use of INSTANCE, which gives create one shared
   * object without any locking code.
   */
  public static final class InstanceHolder {
    static final SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchGroupsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
