/*
 * Builds ParticipantApi instances for Dagger from three providers. get() resolves the PubNubClient
 * and Gson at once, but passes the LiveStreamApi provider itself to the constructor, so getting
 * that dependency is left to ParticipantApi. Every get() creates a new instance because
 * newInstance always calls new. create takes Dagger providers, while createWithProviders takes
 * javax.inject ones.
 */
package uk.co.valroro.feature.livestream.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParticipantApi_Factory implements Factory<ParticipantApi> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<Gson> gsonProvider;

  public ParticipantApi_Factory(Provider<LiveStreamApi> liveStreamApiProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Gson> gsonProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParticipantApi get() {
    // Passing the provider instead of its value compiles because Dagger's Provider is also a
    // javax.inject.Provider, which newInstance accepts.
    return newInstance(liveStreamApiProvider, pubNubClientProvider.get(), gsonProvider.get());
  }

  public static ParticipantApi_Factory create(Provider<LiveStreamApi> liveStreamApiProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Gson> gsonProvider) {
    return new ParticipantApi_Factory(liveStreamApiProvider, pubNubClientProvider, gsonProvider);
  }

  public static ParticipantApi_Factory createWithProviders(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider,
      javax.inject.Provider<PubNubClient> pubNubClientProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // asDaggerProvider adapts each javax.inject provider so it fits the Dagger Provider parameters
    // of the constructor.
    return new ParticipantApi_Factory(Providers.asDaggerProvider(liveStreamApiProvider), Providers.asDaggerProvider(pubNubClientProvider), Providers.asDaggerProvider(gsonProvider)
    );
  }

  public static ParticipantApi newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider, PubNubClient pubNubClient,
      Gson gson) {
    // Static, so the object can be built without a factory instance when the client and Gson are
    // already at hand.
    return new ParticipantApi(liveStreamApiProvider, pubNubClient, gson);
  }
}
