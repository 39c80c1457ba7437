/*
 * Holds the view model's fully qualified class name as the lazy map key for BindsModule. The kept
 * field of the view-model type ties that string to the real class if code shrinking renames it.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel";

  @KeepFieldType
  static ChangePasswordViewModel viewModelType;
}
