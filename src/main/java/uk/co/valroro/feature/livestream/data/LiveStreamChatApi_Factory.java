/*
 * Builds LiveStreamChatApi for Dagger from Retrofit, a ChatMessageConverter, Gson and a
 * PubNubClient. Retrofit is not resolved in get: the provider object itself goes to the
 * constructor, so building the chat api never asks for a Retrofit, and when that happens is left
 * to LiveStreamChatApi. The other three are resolved on every get call, so each new instance gets
 * whatever the providers return then.
 */
package uk.co.valroro.feature.livestream.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamChatApi_Factory implements Factory<LiveStreamChatApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChatMessageConverter> converterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PubNubClient> clientProvider;

  public LiveStreamChatApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ChatMessageConverter> converterProvider, Provider<Gson> gsonProvider,
      Provider<PubNubClient> clientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.converterProvider = converterProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LiveStreamChatApi get() {
    // retrofitProvider is passed without get. newInstance takes a javax.inject.Provider, and the
    // Dagger Provider field is accepted there as one.
    return newInstance(retrofitProvider, converterProvider.get(), gsonProvider.get(), clientProvider.get());
  }

  public static LiveStreamChatApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ChatMessageConverter> converterProvider, Provider<Gson> gsonProvider,
      Provider<PubNubClient> clientProvider) {
    return new LiveStreamChatApi_Factory(retrofitProvider, converterProvider, gsonProvider, clientProvider);
  }

  public static LiveStreamChatApi_Factory createFromJavaxProviders(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ChatMessageConverter> converterProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<PubNubClient> clientProvider) {
    return new LiveStreamChatApi_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(converterProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(clientProvider));
  }

  /**
   * The first parameter is typed as javax.inject.Provider, so both create paths, plain Dagger or
   * adapted javax providers, can reach it.
   */
  public static LiveStreamChatApi newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      ChatMessageConverter converter, Gson gson, PubNubClient client) {
    return new LiveStreamChatApi(retrofitProvider, converter, gson, client);
  }
}
