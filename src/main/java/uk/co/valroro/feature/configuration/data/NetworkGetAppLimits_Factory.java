/*
 * Dagger factory for NetworkGetAppLimits, which receives the Retrofit provider itself rather than
 * a Retrofit instance. get never calls retrofitProvider.get, so building a NetworkGetAppLimits
 * does not itself create a Retrofit object.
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
public final class NetworkGetAppLimits_Factory implements Factory<NetworkGetAppLimits> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkGetAppLimits_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkGetAppLimits get() {
        // The Dagger Provider is passed where newInstance expects a javax.inject.Provider. This
        // compiles because the Dagger provider type extends that interface.
        return newInstance(retrofitProvider);
    }

    public static NetworkGetAppLimits_Factory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkGetAppLimits_Factory(retrofitProvider);
    }

    public static NetworkGetAppLimits_Factory createFromJavax(
            javax.inject.Provider<Retrofit> retrofitProvider) {
        return new NetworkGetAppLimits_Factory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static NetworkGetAppLimits newInstance(javax.inject.Provider<Retrofit> retrofit) {
        return new NetworkGetAppLimits(retrofit);
    }
}
