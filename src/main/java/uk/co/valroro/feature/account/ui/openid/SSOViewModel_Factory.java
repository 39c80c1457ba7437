/*
 * Builds SSOViewModel for Dagger from eight dependencies: the Application, GetConfiguration,
 * OpenidConnect, OpenidRequestFactory, LoginDataVault, AuthorizationServiceFactory, ErrorMapper
 * and RefreshUserSession. Each is held as a Provider, so the graph can hand over lazily resolved
 * or scoped instances. get() resolves all eight at once, in declaration order, and then calls the
 * SSOViewModel constructor through newInstance. OpenidConnect, OpenidRequestFactory and
 * AuthorizationServiceFactory have their own factories in this package, so building the view model
 * may also trigger their construction. Every get() returns a new SSOViewModel; nothing is
 * remembered between calls.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SSOViewModel_Factory implements Factory<SSOViewModel> {
  /**
   * The provider fields are final and set once in the constructor. Their order mirrors the
   * SSOViewModel constructor parameters, which get() passes positionally.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<OpenidConnect> openidConnectProvider;

  private final Provider<OpenidRequestFactory> openidRequestFactoryProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<RefreshUserSession> refreshUserSessionProvider;

  public SSOViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<OpenidConnect> openidConnectProvider,
      Provider<OpenidRequestFactory> openidRequestFactoryProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider) {
    // The providers are stored without inspection, so a null provider only fails later, when get()
    // calls it.
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.openidConnectProvider = openidConnectProvider;
    this.openidRequestFactoryProvider = openidRequestFactoryProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.authorizationServiceFactoryProvider = authorizationServiceFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.refreshUserSessionProvider = refreshUserSessionProvider;
  }

  @Override
  public SSOViewModel get() {
    // All eight providers are resolved eagerly here. A failure in any dependency therefore
    // surfaces as a failure to create the view model, not later when the model uses that
    // dependency.
    return newInstance(applicationProvider.get(), configurationProvider.get(), openidConnectProvider.get(), openidRequestFactoryProvider.get(), loginDataVaultProvider.get(), authorizationServiceFactoryProvider.get(), errorMapperProvider.get(), refreshUserSessionProvider.get());
  }

  public static SSOViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<OpenidConnect> openidConnectProvider,
      Provider<OpenidRequestFactory> openidRequestFactoryProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider) {
    // create only wraps the providers; it resolves none of them.
    return new SSOViewModel_Factory(applicationProvider, configurationProvider, openidConnectProvider, openidRequestFactoryProvider, loginDataVaultProvider, authorizationServiceFactoryProvider, errorMapperProvider, refreshUserSessionProvider);
  }

  public static SSOViewModel_Factory createFromJavaxProvider(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<OpenidConnect> openidConnectProvider,
      javax.inject.Provider<OpenidRequestFactory> openidRequestFactoryProvider,
      javax.inject.Provider<LoginDataVault> loginDataVaultProvider,
      javax.inject.Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<RefreshUserSession> refreshUserSessionProvider) {
    // Works like create, except each javax.inject.Provider is first adapted through
    // Providers.asDaggerProvider, so callers with the older provider type reach the same
    // constructor.
    return new SSOViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(openidConnectProvider), Providers.asDaggerProvider(openidRequestFactoryProvider), Providers.asDaggerProvider(loginDataVaultProvider), Providers.asDaggerProvider(authorizationServiceFactoryProvider), Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(refreshUserSessionProvider));
  }

  public static SSOViewModel newInstance(Application application, GetConfiguration getConfiguration,
      OpenidConnect openidConnect, OpenidRequestFactory openidRequestFactory,
      LoginDataVault loginDataVault, AuthorizationServiceFactory authorizationServiceFactory,
      ErrorMapper errorMapper, RefreshUserSession refreshUserSession) {
    // Needs no providers, so it can be called directly with ready-made dependencies.
    return new SSOViewModel(application, getConfiguration, openidConnect, openidRequestFactory, loginDataVault, authorizationServiceFactory, errorMapper, refreshUserSession);
  }
}
