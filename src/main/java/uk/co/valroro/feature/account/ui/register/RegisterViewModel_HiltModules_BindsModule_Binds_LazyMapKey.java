/*
 * Holds RegisterViewModel's fully qualified name as the string key for its lazily keyed binding,
 * plus a typed field that keeps the class reference in step with that string.
 */
package uk.co.valroro.feature.account.ui.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static RegisterViewModel viewModelType;

  public static String viewModelClassName = "uk.co.valroro.feature.account.ui.register.RegisterViewModel";
}
