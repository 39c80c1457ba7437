/*
 * Dagger factory for NetworkGetStartup, combining deferred Retrofit access with a StartupMapper.
 * get passes the Retrofit provider through without calling it and resolves only the mapper. Each
 * call produces a new NetworkGetStartup, with no caching in the factory.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class NetworkGetStartup_Factory implements Factory<NetworkGetStartup> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<StartupMapper> startupMapperProvider;

    public NetworkGetStartup_Factory(Provider<Retrofit> retrofitProvider,
            Provider<StartupMapper> startupMapperProvider) {
        this.retrofitProvider = retrofitProvider;
        this.startupMapperProvider = startupMapperProvider;
    }

    @Override
    public NetworkGetStartup get() {
        // Retrofit provider first, mapper second, matching both newInstance and the
        // NetworkGetStartup constructor.
        return newInstance(retrofitProvider, startupMapperProvider.get());
    }

    public static NetworkGetStartup_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<StartupMapper> startupMapperProvider) {
        return new NetworkGetStartup_Factory(retrofitProvider, startupMapperProvider);
    }

    public static NetworkGetStartup_Factory createFromJavax(
            javax.inject.Provider<Retrofit> retrofitProvider,
            javax.inject.Provider<StartupMapper> startupMapperProvider) {
        return new NetworkGetStartup_Factory(Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(startupMapperProvider));
    }

    /**
     * Callers outside Dagger must pass a javax.inject.Provider here, not a Retrofit object.
     */
    public static NetworkGetStartup newInstance(javax.inject.Provider<Retrofit> retrofit,
                                                StartupMapper startupMapper) {
        return new NetworkGetStartup(retrofit, startupMapper);
    }
}
