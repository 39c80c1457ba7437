/*
 * Builds SamlViewModel instances for Dagger. The constructor stores four providers, and each get
 * call pulls a value from every provider and passes them to newInstance, which calls the view
 * model constructor. create and createWithJavaxProviders are the two entry points. The second
 * first adapts javax.inject providers into Dagger providers, so both paths reach the same
 * constructor.
 */
package uk.co.valroro.feature.account.ui.saml;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SamlViewModel_Factory implements Factory<SamlViewModel> {
  /**
   * Supplies the Application that is passed first to the view model constructor.
   */
  private final Provider<Application> application;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<RefreshUserSession> refreshUserSessionProvider;

  public SamlViewModel_Factory(Provider<Application> application,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider) {
    this.application = application;
    this.getConfigurationProvider = getConfigurationProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.refreshUserSessionProvider = refreshUserSessionProvider;
  }

  @Override
  public SamlViewModel get() {
    // Asks every provider again on each call, so the providers decide whether a dependency is
    // shared or fresh; this factory does not.
    return newInstance(application.get(), getConfigurationProvider.get(), errorMapperProvider.get(), refreshUserSessionProvider.get());
  }

  public static SamlViewModel_Factory create(Provider<Application> application,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider) {
    return new SamlViewModel_Factory(application, getConfigurationProvider, errorMapperProvider, refreshUserSessionProvider);
  }

  public static SamlViewModel_Factory createWithJavaxProviders(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<RefreshUserSession> refreshUserSessionProvider) {
    // Adapts each javax provider with Providers.asDaggerProvider so that the single constructor
    // can accept it.
    return new SamlViewModel_Factory(Providers.asDaggerProvider(application), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(refreshUserSessionProvider));
  }

  public static SamlViewModel newInstance(final Application application,
      GetConfiguration getConfiguration, ErrorMapper errorMapper,
      RefreshUserSession refreshUserSession) {
    // The argument order must match the SamlViewModel constructor: application, then
    // GetConfiguration, then ErrorMapper, then RefreshUserSession.
    return new SamlViewModel(application, getConfiguration, errorMapper, refreshUserSession);
  }
}
