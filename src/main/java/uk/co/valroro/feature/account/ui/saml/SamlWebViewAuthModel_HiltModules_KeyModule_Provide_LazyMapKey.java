/*
 * Keeps a typed field and the fully qualified class name of SamlWebViewAuthModel, so its key-set
 * entry can be keyed lazily by class name.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SamlWebViewAuthModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SamlWebViewAuthModel samlWebViewAuthModel;

  public static String className = "uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel";
}
