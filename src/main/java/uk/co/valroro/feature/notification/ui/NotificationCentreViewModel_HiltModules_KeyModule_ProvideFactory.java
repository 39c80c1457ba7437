/*
 * Supplies the boolean from NotificationCentreViewModel_HiltModules.KeyModule.provide() to Dagger
 * through one shared factory instance.
 */
package uk.co.valroro.feature.notification.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared instance. The holder class is initialised only on first use, so no
    // explicit locking is needed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationCentreViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
