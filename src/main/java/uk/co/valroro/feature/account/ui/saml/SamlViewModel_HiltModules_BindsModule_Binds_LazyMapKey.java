/*
 * Holds a typed static field and the fully qualified class name of SamlViewModel, so the binding
 * of SamlViewModel into the view model map can be keyed by its class name.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SamlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SamlViewModel samlViewModel;

  public static String className = "uk.co.valroro.feature.account.ui.saml.SamlViewModel";
}
