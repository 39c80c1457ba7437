/*
 * Builds UpdateLiveStreamStatus for Dagger. The LiveStreamApi provider is passed through
 * unresolved, so this factory never calls get on it. Each call to get() constructs a separate
 * UpdateLiveStreamStatus.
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
public final class UpdateLiveStreamStatus_Factory implements Factory<UpdateLiveStreamStatus> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public UpdateLiveStreamStatus_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public UpdateLiveStreamStatus get() {
    // Every instance built here shares the one provider object held in liveStreamApiProvider.
    return newInstance(liveStreamApiProvider);
  }

  public static UpdateLiveStreamStatus_Factory create(
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new UpdateLiveStreamStatus_Factory(liveStreamApiProvider);
  }

  public static UpdateLiveStreamStatus_Factory createWithProviders(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Adapts the javax.inject provider to Dagger's Provider before constructing the factory; after
    // that the factory behaves exactly as one made by create.
    return new UpdateLiveStreamStatus_Factory(Providers.asDaggerProvider(liveStreamApiProvider));
  }

  public static UpdateLiveStreamStatus newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Accepts a javax.inject.Provider, so a Dagger provider from get() fits as well.
    return new UpdateLiveStreamStatus(liveStreamApiProvider);
  }
}
