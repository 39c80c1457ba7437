/*
 * Same shape as the binds-module key holder, and its classNameString names the same
 * StartupViewModel, so both key entries point to one view model class; the typed field is never
 * assigned in this class.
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
public final class StartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static StartupViewModel viewModelTypeKeeper;
public static String classNameString = "uk.co.valroro.feature.account.ui.startup.StartupViewModel";
}
