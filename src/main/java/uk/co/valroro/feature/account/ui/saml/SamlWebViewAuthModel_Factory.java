/*
 * Builds SamlWebViewAuthModel for Dagger from a String provider and a LoginDataVault provider. get
 * draws a value from each provider and calls newInstance, and createWithJavaxProviders adapts
 * javax.inject providers before calling the same constructor.
 */
package uk.co.valroro.feature.account.ui.saml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SamlWebViewAuthModel_Factory implements Factory<SamlWebViewAuthModel> {
  /**
   * Supplies the String that newInstance passes as serverUrl.
   */
  private final Provider<String> stringProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  public SamlWebViewAuthModel_Factory(Provider<String> stringProvider,
      Provider<LoginDataVault> loginDataVaultProvider) {
    this.stringProvider = stringProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public SamlWebViewAuthModel get() {
    // The provider order matches the constructor: the string first, then the vault.
    return newInstance(stringProvider.get(), loginDataVaultProvider.get());
  }

  public static SamlWebViewAuthModel_Factory create(Provider<String> stringProvider,
      Provider<LoginDataVault> loginDataVaultProvider) {
    return new SamlWebViewAuthModel_Factory(stringProvider, loginDataVaultProvider);
  }

  public static SamlWebViewAuthModel_Factory createWithJavaxProviders(
      javax.inject.Provider<String> stringProvider,
      javax.inject.Provider<LoginDataVault> loginDataVaultProvider) {
    return new SamlWebViewAuthModel_Factory(Providers.asDaggerProvider(stringProvider), Providers.asDaggerProvider(loginDataVaultProvider));
  }

  /**
   * A plain constructor call, so callers that have no providers can use it too.
   */
  public static SamlWebViewAuthModel newInstance(String serverUrl, LoginDataVault loginDataVault) {
    return new SamlWebViewAuthModel(serverUrl, loginDataVault);
  }
}
