/*
 * Carries the same RegisterViewModel class-name key as the binds-module holder, so the key-set
 * entry and the view model binding share one key.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RegisterViewModel viewModelType;

  public static String viewModelClassName = "uk.co.valroro.feature.account.ui.register.RegisterViewModel";
}
