/*
 * Supplies NetworkMarkStepAsSeen instances from a Retrofit provider and an ObserveStartup provider
 * and treats the two differently. Retrofit is passed on as a provider to be resolved later, while
 * ObserveStartup is resolved at once, so the built object receives one lazy dependency and one
 * ready one.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMarkStepAsSeen_Factory implements Factory<NetworkMarkStepAsSeen> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ObserveStartup> observeStartupProvider;

    public NetworkMarkStepAsSeen_Factory(Provider<Retrofit> retrofitProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        this.retrofitProvider = retrofitProvider;
        this.observeStartupProvider = observeStartupProvider;
    }

    @Override
    public NetworkMarkStepAsSeen get() {
        // Only the startup provider is called here; the Retrofit provider travels unresolved,
        // typed as a javax.inject.Provider, which the dagger Provider also implements. Each call
        // builds a new object.
        return newInstance(
                retrofitProvider,
                observeStartupProvider.get()
        );
    }

    public static NetworkMarkStepAsSeen_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        return new NetworkMarkStepAsSeen_Factory(retrofitProvider, observeStartupProvider);
    }

    public static NetworkMarkStepAsSeen_Factory createFromProviders(
            javax.inject.Provider<Retrofit> retrofitProvider,
            javax.inject.Provider<ObserveStartup> observeStartupProvider) {
        // Wraps both javax.inject providers into dagger Providers, Retrofit first, matching the
        // constructor order.
        return new NetworkMarkStepAsSeen_Factory(Providers.asDaggerProvider(retrofitProvider),
                Providers.asDaggerProvider(observeStartupProvider));
    }

    /**
     * The Retrofit argument stays a provider even on this direct path, so callers supply a
     * provider rather than a Retrofit.
     */
    public static NetworkMarkStepAsSeen newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
            ObserveStartup observeStartup) {
        return new NetworkMarkStepAsSeen(retrofitProvider, observeStartup);
    }
}
