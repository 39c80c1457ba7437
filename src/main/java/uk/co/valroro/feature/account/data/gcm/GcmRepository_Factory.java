/*
 * Supplies GcmRepository instances, each given the Retrofit provider itself so that Retrofit is
 * resolved only when the repository needs it.
 */
package uk.co.valroro.feature.account.data.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GcmRepository_Factory implements Factory<GcmRepository> {
    private final Provider<Retrofit> retrofitProvider;

    public GcmRepository_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GcmRepository get() {
        // Each call builds a fresh repository; the dagger Provider is passed where a
        // javax.inject.Provider is declared, which it also is.
        return newInstance(retrofitProvider);
    }

    public static GcmRepository_Factory create(Provider<Retrofit> retrofitProvider) {
        return new GcmRepository_Factory(retrofitProvider);
    }

    public static GcmRepository_Factory createFromProviders(
            javax.inject.Provider<Retrofit> retrofitProvider) {
        // Converts the javax.inject provider to the dagger Provider type held by the field.
        return new GcmRepository_Factory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static GcmRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new GcmRepository(retrofitProvider);
    }
}
