/*
 * Holds the view model's fully qualified class name as a string, next to a typed static field that
 * is never assigned here, so the LazyClassKey map key in BindsModule can name the class by string.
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
public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ForgotPasswordViewModel viewModel;

  public static String viewModelClassName = "uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel";
}
