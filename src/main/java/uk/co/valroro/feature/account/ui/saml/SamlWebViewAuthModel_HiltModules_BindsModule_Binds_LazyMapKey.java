/*
 * Holds a typed static field and the fully qualified class name of SamlWebViewAuthModel, so its
 * binding into the view model map can be keyed by class name.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SamlWebViewAuthModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SamlWebViewAuthModel samlWebViewAuthModel;

  public static String className = "uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel";
}
