/*
 * Same shape as the BindsModule key class but used by KeyModule's set entry; both classes carry
 * the same className, so the map entry and the key-set entry refer to the same view model.
 */
package uk.co.valroro.feature.account.ui.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WelcomeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static WelcomeScreenViewModel viewModelType;

  public static String className = "uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel";
}
