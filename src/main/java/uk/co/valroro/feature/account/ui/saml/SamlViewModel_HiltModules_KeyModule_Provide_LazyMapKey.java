/*
 * Keeps a typed field and the fully qualified class name of SamlViewModel, so the key-set entry
 * for SamlViewModel can be keyed lazily by class name.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SamlViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SamlViewModel samlViewModel;

  public static String className = "uk.co.valroro.feature.account.ui.saml.SamlViewModel";
}
