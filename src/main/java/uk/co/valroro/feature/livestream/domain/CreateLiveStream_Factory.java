/*
 * Builds CreateLiveStream for Dagger from a GetConfiguration and a LiveStreamApi provider. get()
 * resolves the configuration at the moment it is called. The LiveStreamApi provider is passed on
 * unresolved, so getting the api happens outside this factory. Each get() returns a new object,
 * because newInstance always uses new.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateLiveStream_Factory implements Factory<CreateLiveStream> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public CreateLiveStream_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    this.configurationProvider = configurationProvider;
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public CreateLiveStream get() {
    // The configuration provider is queried on every get(), so each CreateLiveStream holds
    // whatever the provider returned for that call.
    return newInstance(configurationProvider.get(), liveStreamApiProvider);
  }

  public static CreateLiveStream_Factory create(Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new CreateLiveStream_Factory(configurationProvider, liveStreamApiProvider);
  }

  public static CreateLiveStream_Factory createWithProviders(
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Wraps both javax.inject providers into Dagger providers; from then on the factory behaves
    // exactly as one made by create.
    return new CreateLiveStream_Factory(Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(liveStreamApiProvider)
    );
  }

  public static CreateLiveStream newInstance(GetConfiguration configuration,
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Takes a resolved configuration but only a provider for the api, which matches what get()
    // passes in.
    return new CreateLiveStream(configuration, liveStreamApiProvider);
  }
}
