/*
 * Assembles OpenidConnect for Dagger from a GetConfiguration and a Retrofit instance, each kept
 * behind its own Provider. get() resolves both providers, configuration first and then Retrofit,
 * and passes them to newInstance, which calls the OpenidConnect constructor. The static create and
 * createFromJavaxProvider methods only build the factory. No OpenidConnect exists until get()
 * runs, and each get() makes a new one.
 */
package uk.co.valroro.feature.account.ui.openid;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenidConnect_Factory implements Factory<OpenidConnect> {
  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<Retrofit> retrofitProvider;

  public OpenidConnect_Factory(Provider<GetConfiguration> configurationProvider,
      Provider<Retrofit> retrofitProvider) {
    this.configurationProvider = configurationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenidConnect get() {
    // Arguments are positional and must match the OpenidConnect constructor: configuration first,
    // Retrofit second.
    return newInstance(configurationProvider.get(), retrofitProvider.get());
  }

  public static OpenidConnect_Factory create(Provider<GetConfiguration> configurationProvider,
      Provider<Retrofit> retrofitProvider) {
    return new OpenidConnect_Factory(configurationProvider, retrofitProvider);
  }

  public static OpenidConnect_Factory createFromJavaxProvider(
      javax.inject.Provider<GetConfiguration> configurationProvider,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new OpenidConnect_Factory(Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(retrofitProvider));
  }

  public static OpenidConnect newInstance(GetConfiguration getConfiguration, Retrofit retrofit) {
    return new OpenidConnect(getConfiguration, retrofit);
  }
}
