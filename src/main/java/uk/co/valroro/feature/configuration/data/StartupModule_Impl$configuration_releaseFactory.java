/*
 * Dagger factory that obtains the ObserveStartup binding from
 * StartupModule.impl$configuration_release by handing it a NetworkGetStartup. The module is fixed
 * at construction, while the NetworkGetStartup comes from its provider on every get. The module's
 * result runs through Preconditions.b before it is returned.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StartupModule_Impl$configuration_releaseFactory implements Factory<ObserveStartup> {
    private final StartupModule module;

    private final Provider<NetworkGetStartup> startupProvider;

    public StartupModule_Impl$configuration_releaseFactory(StartupModule module,
            Provider<NetworkGetStartup> startupProvider) {
        this.module = module;
        this.startupProvider = startupProvider;
    }

    @Override
    public ObserveStartup get() {
        // Resolves a NetworkGetStartup before the module method runs, so its construction cost is
        // paid on every call unless the provider itself caches.
        return provideStartup(module, startupProvider.get());
    }

    public static StartupModule_Impl$configuration_releaseFactory create(StartupModule module,
                                                                         Provider<NetworkGetStartup> startupProvider) {
        return new StartupModule_Impl$configuration_releaseFactory(module, startupProvider);
    }

    public static StartupModule_Impl$configuration_releaseFactory createFromJavax(
            StartupModule module, javax.inject.Provider<NetworkGetStartup> startupProvider) {
        return new StartupModule_Impl$configuration_releaseFactory(module, Providers.asDaggerProvider(startupProvider));
    }

    /**
     * Static, taking an explicit module instance; the module method chooses the ObserveStartup,
     * and this method only forwards its argument and checks the result.
     */
    public static ObserveStartup provideStartup(StartupModule instance,
                                                NetworkGetStartup networkGetStartup) {
        ObserveStartup observeStartup = instance.impl$configuration_release(networkGetStartup);
        Preconditions.checkNotNullFromProvides(observeStartup);
        return observeStartup;
    }
}
