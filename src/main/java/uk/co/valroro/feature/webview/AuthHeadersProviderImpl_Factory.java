/*
 * Supplies AuthHeadersProviderImpl to Dagger, built from a LoginDataVault. The vault is resolved
 * from its provider on each get call and passed to a new AuthHeadersProviderImpl, so this factory
 * keeps no instance between calls.
 */
package uk.co.valroro.feature.webview;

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
public final class AuthHeadersProviderImpl_Factory implements Factory<AuthHeadersProviderImpl> {
  private final Provider<LoginDataVault> vaultProvider;

  public AuthHeadersProviderImpl_Factory(Provider<LoginDataVault> vaultProvider) {
    this.vaultProvider = vaultProvider;
  }

  @Override
  public AuthHeadersProviderImpl get() {
    return newInstance(vaultProvider.get());
  }

  public static AuthHeadersProviderImpl_Factory create(Provider<LoginDataVault> vaultProvider) {
    return new AuthHeadersProviderImpl_Factory(vaultProvider);
  }

  public static AuthHeadersProviderImpl_Factory createFromJavaxProvider(
      javax.inject.Provider<LoginDataVault> vaultProvider) {
    // The javax vault provider goes through Providers.a so it can be held in the same dagger
    // Provider field that the other constructor path fills.
    return new AuthHeadersProviderImpl_Factory(Providers.asDaggerProvider(vaultProvider));
  }

  public static AuthHeadersProviderImpl newInstance(LoginDataVault vault) {
    return new AuthHeadersProviderImpl(vault);
  }
}
