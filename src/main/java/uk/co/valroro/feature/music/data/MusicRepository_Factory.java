/*
 * Dagger factory that assembles a MusicRepository from four providers: Retrofit, GsonBuilder,
 * MusicConverters and GetPaywall. get resolves three of them immediately but hands over the
 * Retrofit provider itself, so Retrofit is obtained only when the repository asks for it. create
 * and createFromJavaxProvider build the factory; the latter wraps each javax.inject provider into
 * Dagger's provider type.
 */
package uk.co.valroro.feature.music.data;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  /**
   * Passed to MusicRepository unresolved. newInstance takes a javax.inject.Provider, and this
   * Dagger provider is accepted there, as the call in get compiles.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<MusicConverters> converterProvider;

  private final Provider<GetPaywall> paywallProvider;

  public MusicRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<MusicConverters> converterProvider,
      Provider<GetPaywall> paywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.converterProvider = converterProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public MusicRepository get() {
    // Each call creates a new repository and resolves the GsonBuilder, converter and paywall
    // providers again; no caching happens in this method.
    return newInstance(retrofitProvider, gsonBuilderProvider.get(), converterProvider.get(), paywallProvider.get());
  }

  public static MusicRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<MusicConverters> converterProvider,
      Provider<GetPaywall> paywallProvider) {
    return new MusicRepository_Factory(retrofitProvider, gsonBuilderProvider, converterProvider, paywallProvider);
  }

  public static MusicRepository_Factory createFromJavaxProvider(
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<GsonBuilder> gsonBuilderProvider,
      javax.inject.Provider<MusicConverters> converterProvider,
      javax.inject.Provider<GetPaywall> paywallProvider) {
    return new MusicRepository_Factory(Providers.asDaggerProvider(retrofitProvider),
        Providers.asDaggerProvider(gsonBuilderProvider), Providers.asDaggerProvider(converterProvider),
        Providers.asDaggerProvider(paywallProvider));
  }

  /**
   * The argument order matches the MusicRepository constructor: Retrofit provider, GsonBuilder,
   * MusicConverters, GetPaywall.
   */
  public static MusicRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      GsonBuilder gsonBuilder, MusicConverters converter, GetPaywall paywall) {
    return new MusicRepository(retrofitProvider, gsonBuilder, converter, paywall);
  }
}
