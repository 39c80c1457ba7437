/*
 * Supplies NetworkGetOnBoardingState instances from a GetConfiguration provider and an
 * ObserveStartup provider. Unlike the Retrofit-backed factories nearby, it resolves both
 * dependencies before construction, so the built object receives ready values rather than
 * providers.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkGetOnBoardingState_Factory implements Factory<NetworkGetOnBoardingState> {
    /**
     * Resolved on every get call, so each new instance gets whatever this provider returns at that
     * moment.
     */
    private final Provider<GetConfiguration> getConfigurationProvider;

    private final Provider<ObserveStartup> observeStartupProvider;

    public NetworkGetOnBoardingState_Factory(Provider<GetConfiguration> getConfigurationProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        this.getConfigurationProvider = getConfigurationProvider;
        this.observeStartupProvider = observeStartupProvider;
    }

    @Override
    public NetworkGetOnBoardingState get() {
        // Both providers are queried in argument order, configuration first and then startup, and
        // each call yields a new object.
        return newInstance(
                getConfigurationProvider.get(),
                observeStartupProvider.get()
        );
    }

    public static NetworkGetOnBoardingState_Factory create(
            Provider<GetConfiguration> getConfigurationProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        return new NetworkGetOnBoardingState_Factory(getConfigurationProvider,
                observeStartupProvider);
    }

    public static NetworkGetOnBoardingState_Factory createFromProviders(
            javax.inject.Provider<GetConfiguration> getConfigurationProvider,
            javax.inject.Provider<ObserveStartup> observeStartupProvider) {
        // Wraps both javax.inject providers to match the dagger Provider fields, keeping their
        // order: configuration, then startup.
        return new NetworkGetOnBoardingState_Factory(Providers.asDaggerProvider(getConfigurationProvider),
                Providers.asDaggerProvider(observeStartupProvider));
    }

    /**
     * Builds directly from values that are already resolved, for callers outside the provider
     * graph.
     */
    public static NetworkGetOnBoardingState newInstance(GetConfiguration getConfiguration,
            ObserveStartup observeStartup) {
        return new NetworkGetOnBoardingState(getConfiguration, observeStartup);
    }
}
