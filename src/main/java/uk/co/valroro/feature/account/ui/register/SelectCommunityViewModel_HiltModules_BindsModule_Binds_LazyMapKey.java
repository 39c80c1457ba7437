/*
 * Holds SelectCommunityViewModel's fully qualified name as the string map key for the binds
 * module, with a typed field that keeps the class reference matching the string.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SelectCommunityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SelectCommunityViewModel viewModelType;

  public static String viewModelClassName = "uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel";
}
