/*
 * Builds UpdateViewerCount for Dagger. It hands over the LiveStreamApi provider unresolved and
 * creates a new UpdateViewerCount on each get() call.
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
public final class UpdateViewerCount_Factory implements Factory<UpdateViewerCount> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public UpdateViewerCount_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public UpdateViewerCount get() {
    // No dependency is resolved at this point; the provider is passed whole for the api to be
    // obtained from it later.
    return newInstance(liveStreamApiProvider);
  }

  public static UpdateViewerCount_Factory create(Provider<LiveStreamApi> liveStreamApiProvider) {
    return new UpdateViewerCount_Factory(liveStreamApiProvider);
  }

  public static UpdateViewerCount_Factory createWithProviders(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // asDaggerProvider wraps the javax.inject provider so it can be stored in the Dagger Provider
    // field.
    return new UpdateViewerCount_Factory(Providers.asDaggerProvider(liveStreamApiProvider));
  }

  public static UpdateViewerCount newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Static entry point that needs only the api provider, usable without a factory instance.
    return new UpdateViewerCount(liveStreamApiProvider);
  }
}
