/*
 * Exposes the boolean returned by
 * InAppMessageObserver_InAppViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<Boolean>. It uses one shared, stateless instance held by InstanceHolder.
 */
package uk.co.valroro.feature.purchase.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive returned by provide() is autoboxed to Boolean here to satisfy the
    // Factory<Boolean> contract.
    return provide();
  }

  public static InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InAppMessageObserver_InAppViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InAppMessageObserver_InAppViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
