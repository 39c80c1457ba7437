/*
 * Produces an OkHttpClient by taking an OkHttpClientFactory from its provider and passing it to
 * NetworkModule.INSTANCE.provideOkHttpClient$auth_release. The factory holds only that provider
 * and asks the module again on every get call. The static provideOkHttpClient lets callers follow
 * the same path without a factory object.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideOkHttpClient$auth_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public NetworkModule_ProvideOkHttpClient$auth_releaseFactory(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(okHttpClientFactoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$auth_releaseFactory create(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new NetworkModule_ProvideOkHttpClient$auth_releaseFactory(okHttpClientFactoryProvider);
  }

  public static NetworkModule_ProvideOkHttpClient$auth_releaseFactory createFromJavax(
      javax.inject.Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new NetworkModule_ProvideOkHttpClient$auth_releaseFactory(Providers.asDaggerProvider(okHttpClientFactoryProvider));
  }

  public static OkHttpClient provideOkHttpClient(
      OkHttpClientFactory okHttpClientFactory) {
    OkHttpClient okHttpClient = NetworkModule.INSTANCE.provideOkHttpClient$auth_release(okHttpClientFactory);
    // The module's client is passed to Preconditions.b, and then that same reference is returned,
    // so get yields exactly the object the module produced.
    Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }
}
