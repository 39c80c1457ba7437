/*
 * Builds the Retrofit instance from a server URL string, an OkHttpClient and a Gson. The actual
 * construction is delegated to NetworkModule.INSTANCE.provideRetrofit$auth_release. Each get call
 * resolves all three providers afresh and passes them on in the order URL, client, Gson. The
 * factory never keeps a Retrofit of its own, so any reuse depends on how this factory is wired in.
 */
package uk.co.valroro.lib.network;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvidesRetrofit$auth_releaseFactory implements Factory<Retrofit> {
  /**
   * Its value reaches the module as serverUrl; the OkHttpClient and Gson come from their own
   * separate providers.
   */
  private final Provider<String> stringProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesRetrofit$auth_releaseFactory(Provider<String> stringProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.stringProvider = stringProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(stringProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesRetrofit$auth_releaseFactory create(
      Provider<String> stringProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofit$auth_releaseFactory(stringProvider, okHttpClientProvider, gsonProvider);
  }

  public static NetworkModule_ProvidesRetrofit$auth_releaseFactory createFromJavax(
      javax.inject.Provider<String> stringProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // Each javax provider is adapted one by one with Providers.asDaggerProvider, in the same order
    // the constructor expects.
    return new NetworkModule_ProvidesRetrofit$auth_releaseFactory(Providers.asDaggerProvider(stringProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static Retrofit provideRetrofit(String serverUrl, OkHttpClient okHttpClient, Gson gson) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit$auth_release(serverUrl, okHttpClient, gson);
    // The returned Retrofit is passed to Preconditions.b, and then the same reference is returned.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
