/*
 * Provides LiveStreamApi to Dagger by passing a Retrofit to
 * LiveStreamApi.Module.INSTANCE.liveStreamApi. get fetches Retrofit from its provider each time
 * and delegates to the public static provideLiveStreamApi, which can also be called directly with
 * a Retrofit in hand.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamApi_Module_LiveStreamApiFactory implements Factory<LiveStreamApi> {
  /**
   * Resolved per get call. The factory itself never keeps a LiveStreamApi.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LiveStreamApi_Module_LiveStreamApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveStreamApi get() {
    return provideLiveStreamApi(retrofitProvider.get());
  }

  public static LiveStreamApi_Module_LiveStreamApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LiveStreamApi_Module_LiveStreamApiFactory(retrofitProvider);
  }

  public static LiveStreamApi_Module_LiveStreamApiFactory createFromJavaxProvider(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new LiveStreamApi_Module_LiveStreamApiFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static LiveStreamApi provideLiveStreamApi(Retrofit retrofit) {
    // Every call goes through the same shared module INSTANCE, with only the Retrofit argument
    // varying.
    return Preconditions.checkNotNullFromProvides(LiveStreamApi.Module.INSTANCE.liveStreamApi(retrofit));
  }
}
