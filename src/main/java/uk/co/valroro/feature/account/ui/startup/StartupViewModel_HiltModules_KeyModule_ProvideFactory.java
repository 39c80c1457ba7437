/*
 * A stateless Dagger factory for the Boolean returned by
 * StartupViewModel_HiltModules.KeyModule.provide. create always returns the single InstanceHolder
 * instance, which the JVM builds on first access to the holder class. get boxes the primitive that
 * provideKeyValue returns.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeyValue();
  }

  public static StartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeyValue() {
    return StartupViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final StartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
