/*
 * Builds AuthInterceptor objects for Dagger from three providers: the Application, a
 * LoginDataVault and a RefreshToken. get resolves all three each time it is called and hands the
 * values to newInstance, which calls the AuthInterceptor constructor directly. The factory keeps
 * no interceptor of its own, so each call yields a new one built from whatever the providers
 * return at that moment. create and createFromJavax differ only in the provider interface they
 * accept.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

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
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<RefreshToken> refreshTokenProvider;

  public AuthInterceptor_Factory(Provider<Application> applicationProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<RefreshToken> refreshTokenProvider) {
    this.applicationProvider = applicationProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.refreshTokenProvider = refreshTokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The arguments are evaluated left to right, so the Application provider is read first, then
    // LoginDataVault, then RefreshToken; if one throws, the later providers are never asked.
    return newInstance(applicationProvider.get(), loginDataVaultProvider.get(), refreshTokenProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Application> applicationProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<RefreshToken> refreshTokenProvider) {
    return new AuthInterceptor_Factory(applicationProvider, loginDataVaultProvider, refreshTokenProvider);
  }

  public static AuthInterceptor_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<LoginDataVault> loginDataVaultProvider,
      javax.inject.Provider<RefreshToken> refreshTokenProvider) {
    return new AuthInterceptor_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(loginDataVaultProvider), Providers.asDaggerProvider(refreshTokenProvider));
  }

  public static AuthInterceptor newInstance(Application application, LoginDataVault loginDataVault,
      RefreshToken refreshToken) {
    return new AuthInterceptor(application, loginDataVault, refreshToken);
  }
}
