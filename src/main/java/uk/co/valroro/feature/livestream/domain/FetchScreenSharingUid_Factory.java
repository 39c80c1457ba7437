/*
 * Lets Dagger create FetchScreenSharingUid, whose only dependency, LiveStreamApi, arrives as a
 * provider. get() therefore resolves nothing itself and builds a new object on each call. create
 * and createWithProviders differ only in whether the provider is Dagger's type or javax.inject's.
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
public final class FetchScreenSharingUid_Factory implements Factory<FetchScreenSharingUid> {
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  public FetchScreenSharingUid_Factory(Provider<LiveStreamApi> liveStreamApiProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
  }

  @Override
  public FetchScreenSharingUid get() {
    // No get() is called on the provider here, so getting the api happens outside this factory,
    // whenever that provider is asked.
    return newInstance(liveStreamApiProvider);
  }

  public static FetchScreenSharingUid_Factory create(
      Provider<LiveStreamApi> liveStreamApiProvider) {
    return new FetchScreenSharingUid_Factory(liveStreamApiProvider);
  }

  public static FetchScreenSharingUid_Factory createWithProviders(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    // Adapts the javax.inject provider with asDaggerProvider to fit the constructor's Dagger
    // Provider parameter.
    return new FetchScreenSharingUid_Factory(Providers.asDaggerProvider(liveStreamApiProvider));
  }

  public static FetchScreenSharingUid newInstance(
      javax.inject.Provider<LiveStreamApi> liveStreamApiProvider) {
    return new FetchScreenSharingUid(liveStreamApiProvider);
  }
}
