/*
 * Counterpart of the BindsModule key holder for KeyModule's entry; it keeps the same class name
 * string and an unassigned typed field so the key set binding can refer to ForgotPasswordViewModel
 * by name.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * A utility class to help refer to a class without having a reference to it.
 */
@DaggerGenerated
@IdentifierNameString
public final class ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ForgotPasswordViewModel viewModel;

  public static String viewModelClassName = "uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel";
}
