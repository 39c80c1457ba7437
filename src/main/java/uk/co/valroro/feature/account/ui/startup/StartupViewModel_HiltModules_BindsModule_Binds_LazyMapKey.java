/*
 * Holds no logic and builds no instances: the static field is never assigned in this class, and
 * only its declared type matters. classNameString must match StartupViewModel's fully qualified
 * name exactly.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the view model's type and class name for the lazy class key map.
 */
@DaggerGenerated
@IdentifierNameString
public final class StartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static StartupViewModel viewModelTypeKeeper;
public static String classNameString = "uk.co.valroro.feature.account.ui.startup.StartupViewModel";
}
