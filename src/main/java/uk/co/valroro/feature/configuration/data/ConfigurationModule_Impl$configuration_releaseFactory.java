/*
 * Dagger factory that produces the GetConfiguration binding by delegating to
 * ConfigurationModule.impl$configuration_release with a NetworkGetConfiguration. The module
 * instance is supplied once at construction and reused, while the network configuration is pulled
 * from its provider anew on every get. The module's result passes through Preconditions.b before
 * it is handed back.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ConfigurationModule_Impl$configuration_releaseFactory implements Factory<GetConfiguration> {
    /**
     * Its impl$configuration_release method decides which GetConfiguration is returned; it is held
     * directly, not behind a provider.
     */
    private final ConfigurationModule module;

    private final Provider<NetworkGetConfiguration> networkConfigurationProvider;

    public ConfigurationModule_Impl$configuration_releaseFactory(ConfigurationModule module,
            Provider<NetworkGetConfiguration> networkConfigurationProvider) {
        this.module = module;
        this.networkConfigurationProvider = networkConfigurationProvider;
    }

    @Override
    public GetConfiguration get() {
        return provideConfiguration(module, networkConfigurationProvider.get());
    }

    public static ConfigurationModule_Impl$configuration_releaseFactory create(ConfigurationModule module,
                                                                               Provider<NetworkGetConfiguration> networkConfigurationProvider) {
        return new ConfigurationModule_Impl$configuration_releaseFactory(module, networkConfigurationProvider);
    }

    public static ConfigurationModule_Impl$configuration_releaseFactory createFromJavax(ConfigurationModule module,
                                                                                        javax.inject.Provider<NetworkGetConfiguration> networkConfigurationProvider) {
        return new ConfigurationModule_Impl$configuration_releaseFactory(module, Providers.asDaggerProvider(networkConfigurationProvider));
    }

    /**
     * Being static, it needs no factory instance; get calls it with the stored module, and it only
     * forwards the argument and runs Preconditions.b on the result.
     */
    public static GetConfiguration provideConfiguration(ConfigurationModule instance,
                                                        NetworkGetConfiguration networkConfiguration) {
        GetConfiguration configuration = instance.impl$configuration_release(networkConfiguration);
        Preconditions.checkNotNullFromProvides(configuration);
        return configuration;
    }
}
