/*
 * Supplies NetworkGetOnboardingSnippets instances, each holding the Retrofit provider instead of a
 * built Retrofit, so Retrofit is obtained only when the snippets code calls for it.
 */
package uk.co.valroro.feature.account.data.onboarding;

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
public final class NetworkGetOnboardingSnippets_Factory implements Factory<NetworkGetOnboardingSnippets> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkGetOnboardingSnippets_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkGetOnboardingSnippets get() {
        // The provider is not called here; it is handed on as a javax.inject.Provider, which the
        // dagger Provider type also is, and a new object is built on each call.
        return newInstance(retrofitProvider);
    }

    public static NetworkGetOnboardingSnippets_Factory create(
            Provider<Retrofit> retrofitProvider) {
        return new NetworkGetOnboardingSnippets_Factory(retrofitProvider);
    }

    public static NetworkGetOnboardingSnippets_Factory createFromProviders(
            javax.inject.Provider<Retrofit> retrofitProvider) {
        // Adapts the javax.inject provider to the dagger-typed field.
        return new NetworkGetOnboardingSnippets_Factory(Providers.asDaggerProvider(retrofitProvider));
    }

    public static NetworkGetOnboardingSnippets newInstance(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new NetworkGetOnboardingSnippets(retrofitProvider);
    }
}
