/*
 * Supplies OpenidRequestFactory to Dagger by combining three collaborators: the app's
 * GetConfiguration, a CheckRedirectUri and a FetchAuthServiceConfiguration. Each is kept behind a
 * Provider, so none is resolved until get() runs, and the last two have factories of their own in
 * this package. get() resolves the three providers left to right and forwards them to newInstance,
 * the only place the constructor is called. Nothing is cached here, so every get() yields a new
 * OpenidRequestFactory, sharing dependencies only if the providers themselves return shared
 * objects.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenidRequestFactory_Factory implements Factory<OpenidRequestFactory> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<CheckRedirectUri> checkRedirectUriProvider;

  private final Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider;

  public OpenidRequestFactory_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<CheckRedirectUri> checkRedirectUriProvider,
      Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider) {
    this.configurationProvider = configurationProvider;
    this.checkRedirectUriProvider = checkRedirectUriProvider;
    this.fetchAuthServiceConfigurationProvider = fetchAuthServiceConfigurationProvider;
  }

  @Override
  public OpenidRequestFactory get() {
    // Providers resolve in field order. If one throws, the later ones are never called and no
    // OpenidRequestFactory is built.
    return newInstance(configurationProvider.get(), checkRedirectUriProvider.get(), fetchAuthServiceConfigurationProvider.get());
  }

  public static OpenidRequestFactory_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<CheckRedirectUri> checkRedirectUriProvider,
      Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider) {
    return new OpenidRequestFactory_Factory(configurationProvider, checkRedirectUriProvider, fetchAuthServiceConfigurationProvider);
  }

  public static OpenidRequestFactory_Factory createFromJavaxProvider(
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<CheckRedirectUri> checkRedirectUriProvider,
      javax.inject.Provider<FetchAuthServiceConfiguration> fetchAuthServiceConfigurationProvider) {
    // Each javax provider is adapted on its own before reaching the main constructor.
    return new OpenidRequestFactory_Factory(Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(checkRedirectUriProvider), Providers.asDaggerProvider(fetchAuthServiceConfigurationProvider));
  }

  public static OpenidRequestFactory newInstance(GetConfiguration getConfiguration,
      CheckRedirectUri checkRedirectUri, FetchAuthServiceConfiguration fetchAuthServiceConfiguration) {
    return new OpenidRequestFactory(getConfiguration, checkRedirectUri, fetchAuthServiceConfiguration);
  }
}
