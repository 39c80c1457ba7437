/*
 * Supplies FetchLiveStreamUrl to Dagger from four dependencies. Inside get(), the configuration,
 * account observer and image mapper are resolved in that order. The LiveStreamApi provider is
 * forwarded unchanged, so the built object must get the api from it. create takes Dagger providers
 * directly and createWithProviders adapts javax.inject ones first; both only construct the
 * factory. Nothing is cached here, so every get() yields a new FetchLiveStreamUrl.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchLiveStreamUrl_Factory implements Factory<FetchLiveStreamUrl> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public FetchLiveStreamUrl_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<ImageMapper> imageMapperProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    this.configurationProvider = configurationProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public FetchLiveStreamUrl get() {
    // Argument order must match newInstance and the FetchLiveStreamUrl constructor: configuration,
    // account, image mapper, then the api provider.
    return newInstance(configurationProvider.get(), observeAccountProvider.get(), imageMapperProvider.get(), liveStreamApiProvider
    );
  }

  public static FetchLiveStreamUrl_Factory create(
      Provider<GetConfiguration> configurationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<ImageMapper> imageMapperProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new FetchLiveStreamUrl_Factory(configurationProvider, observeAccountProvider, imageMapperProvider, liveStreamApiProvider

    );
  }

  public static FetchLiveStreamUrl_Factory createWithProviders(
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Each of the four javax.inject providers is adapted separately before the same constructor
    // that create uses is called.
    return new FetchLiveStreamUrl_Factory(Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(liveStreamApiProvider)

    );
  }

  public static FetchLiveStreamUrl newInstance(GetConfiguration configuration,
      ObserveAccount observeAccount, ImageMapper imageMapper,
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Callers outside Dagger must supply three ready values plus the api as a
    // javax.inject.Provider; the api is never resolved here.
    return new FetchLiveStreamUrl(configuration, observeAccount, imageMapper, liveStreamApiProvider
    );
  }
}
