/*
 * Builds RedirectHeadRequest objects whose only dependency is a LoginDataVault. get reads the
 * vault from its provider each time and passes it to newInstance, which calls the constructor
 * directly.
 */
package uk.co.valroro.lib.network;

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
public final class RedirectHeadRequest_Factory implements Factory<RedirectHeadRequest> {
  private final Provider<LoginDataVault> loginDataVaultProvider;

  public RedirectHeadRequest_Factory(Provider<LoginDataVault> loginDataVaultProvider) {
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public RedirectHeadRequest get() {
    return newInstance(loginDataVaultProvider.get());
  }

  public static RedirectHeadRequest_Factory create(
      Provider<LoginDataVault> loginDataVaultProvider) {
    return new RedirectHeadRequest_Factory(loginDataVaultProvider);
  }

  /**
   * Wraps a javax.inject provider of the vault with Providers.asDaggerProvider, so it fits the
   * field typed with the Dagger provider interface.
   */
  public static RedirectHeadRequest_Factory createFromJavax(
      javax.inject.Provider<LoginDataVault> loginDataVaultProvider) {
    return new RedirectHeadRequest_Factory(Providers.asDaggerProvider(loginDataVaultProvider));
  }

  public static RedirectHeadRequest newInstance(LoginDataVault loginDataVault) {
    return new RedirectHeadRequest(loginDataVault);
  }
}
