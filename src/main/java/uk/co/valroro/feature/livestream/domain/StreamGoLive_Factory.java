/*
 * Builds StreamGoLive for Dagger. It passes the LiveStreamApi provider straight through rather
 * than a resolved api, and returns a new StreamGoLive on every get().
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
public final class StreamGoLive_Factory implements Factory<StreamGoLive> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public StreamGoLive_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public StreamGoLive get() {
    // The provider stays unresolved here, so building the object does not depend on the api being
    // available yet.
    return newInstance(liveStreamApiProvider);
  }

  public static StreamGoLive_Factory create(Provider<LiveStreamApi> liveStreamApiProvider) {
    return new StreamGoLive_Factory(liveStreamApiProvider);
  }

  public static StreamGoLive_Factory createWithProviders(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Wraps the javax.inject provider via asDaggerProvider so it matches the field's Dagger
    // Provider type.
    return new StreamGoLive_Factory(Providers.asDaggerProvider(liveStreamApiProvider));
  }

  public static StreamGoLive newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Usable directly with any javax.inject provider, without a factory instance.
    return new StreamGoLive(liveStreamApiProvider);
  }
}
