/*
 * Dagger factory for NetworkGetConfiguration, which needs a WalkthroughStepMapper and deferred
 * access to Retrofit. get resolves the mapper on every call but forwards the Retrofit provider
 * unresolved, so creating a NetworkGetConfiguration does not itself build Retrofit. Both create
 * paths feed the same constructor, and the javax variant adapts both providers with
 * Providers.asDaggerProvider.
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
public final class NetworkGetConfiguration_Factory implements Factory<NetworkGetConfiguration> {
    private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkGetConfiguration_Factory(
            Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
            Provider<Retrofit> retrofitProvider) {
        this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkGetConfiguration get() {
        // Only the mapper is fetched here; retrofitProvider is handed over as is and type-checks
        // as a javax.inject.Provider.
        return newInstance(walkthroughStepMapperProvider.get(), retrofitProvider);
    }

    public static NetworkGetConfiguration_Factory create(
            Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
            Provider<Retrofit> retrofitProvider) {
        return new NetworkGetConfiguration_Factory(walkthroughStepMapperProvider, retrofitProvider);
    }

    public static NetworkGetConfiguration_Factory createFromJavax(
            javax.inject.Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
            javax.inject.Provider<Retrofit> retrofitProvider) {
        return new NetworkGetConfiguration_Factory(Providers.asDaggerProvider(walkthroughStepMapperProvider), Providers.asDaggerProvider(retrofitProvider));
    }

    /**
     * Takes a resolved mapper and an unresolved Retrofit provider, in the same order as the
     * NetworkGetConfiguration constructor.
     */
    public static NetworkGetConfiguration newInstance(
            WalkthroughStepMapper walkthroughStepMapper,
            javax.inject.Provider<Retrofit> retrofit) {
        return new NetworkGetConfiguration(walkthroughStepMapper, retrofit);
    }
}
