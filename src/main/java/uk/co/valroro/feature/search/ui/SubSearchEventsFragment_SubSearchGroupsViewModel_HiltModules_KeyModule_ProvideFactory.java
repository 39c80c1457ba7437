/*
 * Exposes the boolean from
 * SubSearchEventsFragment_SubSearchGroupsViewModel_HiltModules.KeyModule.provide as a Factory. It
 * holds no state, so one shared instance serves every caller.
 */
package uk.co.valroro.feature.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubSearchEventsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide into a Boolean.
    return provide();
  }

  public static SubSearchEventsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubSearchEventsFragment_SubSearchGroupsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initialises this holder only on first access to INSTANCE, so create always returns that
   * one object, built lazily.
   */
  public static final class InstanceHolder {
    static final SubSearchEventsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubSearchEventsFragment_SubSearchGroupsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
