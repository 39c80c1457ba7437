/*
 * Supplies a boolean to a Dagger graph by calling
 * RestoreSubscriptionsAction_ViewModel_HiltModules.KeyModule.provide(). The factory holds no
 * state, so create() always returns the same shared instance, and get() boxes whatever
 * provideFlag() returns.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance kept by InstanceHolder, which is built once, when that holder
    // class is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlag() {
    return RestoreSubscriptionsAction_ViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
