/*
 * Supplies the Boolean key-set entry for ChangePasswordViewModel by delegating to
 * KeyModule.provideLazyMapKeyValue. It holds no state, so create always returns the one shared
 * instance from InstanceHolder. That instance is built on first access to the nested class.
 */
package uk.co.valroro.feature.account.ui.changepassword;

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
public final class ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean to meet the Factory contract.
    return provideKeyValue();
  }

  public static ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeyValue(
      ) {
    return ChangePasswordViewModel_HiltModules.KeyModule.provideLazyMapKeyValue();
  }

  public static final class InstanceHolder {
    static final ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
