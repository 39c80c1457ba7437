/*
 * Exposes the boolean from PlanCardItemViewModel_HiltModules.KeyModule.provide as a Dagger
 * factory. get boxes it into a Boolean, and create returns the one shared factory held by
 * InstanceHolder.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates on every call, so the result is whatever KeyModule.provide returns at that moment.
   */
  public static boolean provide() {
    return PlanCardItemViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
