/*
 * Supplies NetworkGetWalkthroughContext instances built from a GetConfiguration and an
 * ObserveStartup, both taken from providers. Its dependencies and wiring match the
 * onboarding-state factory in this package, and only the built type differs, so a change to either
 * constructor has to be mirrored in its own factory.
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
public final class NetworkGetWalkthroughContext_Factory implements Factory<NetworkGetWalkthroughContext> {
    /**
     * Queried on each get call rather than at construction, so creating the factory resolves
     * nothing.
     */
    private final Provider<GetConfiguration> getConfigurationProvider;

    private final Provider<ObserveStartup> observeStartupProvider;

    public NetworkGetWalkthroughContext_Factory(Provider<GetConfiguration> getConfigurationProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        this.getConfigurationProvider = getConfigurationProvider;
        this.observeStartupProvider = observeStartupProvider;
    }

    @Override
    public NetworkGetWalkthroughContext get() {
        // Resolves configuration and then startup, and passes the resolved values, not the
        // providers, to a fresh NetworkGetWalkthroughContext.
        return newInstance(
                getConfigurationProvider.get(),
                observeStartupProvider.get()
        );
    }

    public static NetworkGetWalkthroughContext_Factory create(
            Provider<GetConfiguration> getConfigurationProvider,
            Provider<ObserveStartup> observeStartupProvider) {
        return new NetworkGetWalkthroughContext_Factory(getConfigurationProvider,
                observeStartupProvider);
    }

    public static NetworkGetWalkthroughContext_Factory createFromProviders(
            javax.inject.Provider<GetConfiguration> getConfigurationProvider,
            javax.inject.Provider<ObserveStartup> observeStartupProvider) {
        // Both javax.inject providers are wrapped into dagger Providers in the same order the
        // constructor declares them.
        return new NetworkGetWalkthroughContext_Factory(Providers.asDaggerProvider(getConfigurationProvider),
                Providers.asDaggerProvider(observeStartupProvider));
    }

    /**
     * Construction path that takes dependencies that are already resolved and bypasses providers.
     */
    public static NetworkGetWalkthroughContext newInstance(GetConfiguration getConfiguration,
            ObserveStartup observeStartup) {
        return new NetworkGetWalkthroughContext(getConfiguration, observeStartup);
    }
}
