/*
 * Creates RefreshToken objects from a SessionsApi source, a LoginDataVault and a SessionObserver.
 * Unlike the other inputs, the SessionsApi provider is never resolved here. get passes the
 * provider itself to newInstance, so RefreshToken receives a javax.inject.Provider and can obtain
 * the SessionsApi only when it asks for it.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshToken_Factory implements Factory<RefreshToken> {
  private final Provider<SessionsApi> sessionsApiProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<SessionObserver> sessionObserverProvider;

  public RefreshToken_Factory(Provider<SessionsApi> sessionsApiProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<SessionObserver> sessionObserverProvider) {
    this.sessionsApiProvider = sessionsApiProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.sessionObserverProvider = sessionObserverProvider;
  }

  @Override
  public RefreshToken get() {
    // The Dagger provider is accepted where newInstance expects javax.inject.Provider, so it is
    // passed through unresolved. Calling get on it here would instead build the SessionsApi as
    // soon as RefreshToken is created.
    return newInstance(sessionsApiProvider, loginDataVaultProvider.get(), sessionObserverProvider.get());
  }

  public static RefreshToken_Factory create(
      Provider<SessionsApi> sessionsApiProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<SessionObserver> sessionObserverProvider) {
    return new RefreshToken_Factory(sessionsApiProvider, loginDataVaultProvider, sessionObserverProvider);
  }

  public static RefreshToken_Factory createFromJavax(
      javax.inject.Provider<SessionsApi> sessionsApiProvider,
      javax.inject.Provider<LoginDataVault> loginDataVaultProvider,
      javax.inject.Provider<SessionObserver> sessionObserverProvider) {
    // All three javax providers are wrapped, including the SessionsApi one, which is later passed
    // on unresolved.
    return new RefreshToken_Factory(Providers.asDaggerProvider(sessionsApiProvider), Providers.asDaggerProvider(loginDataVaultProvider), Providers.asDaggerProvider(sessionObserverProvider));
  }

  public static RefreshToken newInstance(javax.inject.Provider<SessionsApi> sessionsApi,
      LoginDataVault loginDataVault, SessionObserver sessionObserver) {
    return new RefreshToken(sessionsApi, loginDataVault, sessionObserver);
  }
}
