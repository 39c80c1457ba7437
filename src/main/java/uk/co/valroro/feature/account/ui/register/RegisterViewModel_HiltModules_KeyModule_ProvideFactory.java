/*
 * Supplies the Boolean entry that RegisterViewModel_HiltModules.KeyModule.provideKey contributes
 * to the view model key set. Both get() and provide() delegate to provideKey, and create() always
 * returns the single instance from InstanceHolder, because the factory holds no state.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegisterViewModel_HiltModules.KeyModule.provideKey();
  }

  /**
   * The nested holder defers building INSTANCE until create() first touches it, relying on the
   * JVM's class initialisation for thread-safe lazy setup.
   */
  public static final class InstanceHolder {
    static final RegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
