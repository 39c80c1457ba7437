/*
 * Carries the same SelectCommunityViewModel class-name key as the binds-module holder, so the
 * key-set entry and the binding line up.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SelectCommunityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SelectCommunityViewModel viewModelType;

  public static String viewModelClassName = "uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel";
}
