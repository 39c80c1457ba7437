/*
 * Holds the key for BindsModule's map entry: className names WelcomeScreenViewModel as a string,
 * and the typed viewModelType field, not assigned here, ties that string to the class.
 */
package uk.co.valroro.feature.account.ui.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WelcomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static WelcomeScreenViewModel viewModelType;

  public static String className = "uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel";
}
