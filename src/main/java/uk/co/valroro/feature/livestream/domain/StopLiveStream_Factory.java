/*
 * Builds StopLiveStream for Dagger. It forwards the LiveStreamApi provider without resolving it,
 * so constructing a StopLiveStream never touches the api itself. Each get() produces a new
 * instance through newInstance.
 */
package uk.co.valroro.feature.livestream.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.livestream.data.LiveStreamApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StopLiveStream_Factory implements Factory<StopLiveStream> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public StopLiveStream_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public StopLiveStream get() {
    // The same provider object is handed to every StopLiveStream this factory builds.
    return newInstance(liveStreamApiProvider);
  }

  public static StopLiveStream_Factory create(Provider<LiveStreamApi> liveStreamApiProvider) {
    return new StopLiveStream_Factory(liveStreamApiProvider);
  }

  public static StopLiveStream_Factory createWithProviders(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Converts a javax.inject provider into Dagger's type before storing it, so get() works the
    // same whichever creator was used.
    return new StopLiveStream_Factory(Providers.asDaggerProvider(liveStreamApiProvider));
  }

  public static StopLiveStream newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    return new StopLiveStream(liveStreamApiProvider);
  }
}
