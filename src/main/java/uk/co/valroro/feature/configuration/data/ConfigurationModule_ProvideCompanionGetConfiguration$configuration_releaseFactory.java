/*
 * Dagger factory for CompanionGetConfiguration that gathers five dependencies and forwards them,
 * with its ConfigurationModule, to provideCompanionGetConfiguration$configuration_release. Every
 * get asks each provider in turn for a value, in the order companion flag, configuration,
 * walkthrough step mapper, application, Retrofit, and keeps nothing between calls. The module
 * method's return value goes through Preconditions.b before it is returned. create and
 * createFromJavax take the same arguments in the same order, and the javax variant wraps each
 * provider with Providers.asDaggerProvider.
 */
package uk.co.valroro.feature.configuration.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory implements Factory<CompanionGetConfiguration> {
    /**
     * Fixed for the life of the factory; its
     * provideCompanionGetConfiguration$configuration_release method makes the final object.
     */
    private final ConfigurationModule module;

    private final Provider<IsCompanionApp> isCompanionAppProvider;

    private final Provider<GetConfiguration> configurationProvider;

    private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Only stores the references; no provider is called until get runs, so building the factory
     * creates no dependency.
     */
    public ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory(
            ConfigurationModule module, Provider<IsCompanionApp> isCompanionAppProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
            Provider<Application> applicationProvider, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.isCompanionAppProvider = isCompanionAppProvider;
        this.configurationProvider = configurationProvider;
        this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
        this.applicationProvider = applicationProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CompanionGetConfiguration get() {
        // Argument order must match the parameter list of provideCompanionGetConfiguration, and
        // all five providers are read on every call.
        return provideCompanionGetConfiguration(module, isCompanionAppProvider.get(),
                configurationProvider.get(), walkthroughStepMapperProvider.get(),
                applicationProvider.get(), retrofitProvider.get());
    }

    public static ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory create(
            ConfigurationModule module, Provider<IsCompanionApp> isCompanionAppProvider,
            Provider<GetConfiguration> configurationProvider,
            Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
            Provider<Application> applicationProvider, Provider<Retrofit> retrofitProvider) {
        return new ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory(module, isCompanionAppProvider, configurationProvider, walkthroughStepMapperProvider, applicationProvider, retrofitProvider);
    }

    public static ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory createFromJavax(
            ConfigurationModule module, javax.inject.Provider<IsCompanionApp> isCompanionAppProvider,
            javax.inject.Provider<GetConfiguration> configurationProvider,
            javax.inject.Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<Retrofit> retrofitProvider) {
        // Each of the five javax providers is wrapped separately; the module is passed through
        // unchanged because it is not a provider.
        return new ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory(module, Providers.asDaggerProvider(isCompanionAppProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(walkthroughStepMapperProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(retrofitProvider));
    }

    /**
     * Static entry point used by get; a caller that already holds all five values can build the
     * companion configuration without a factory.
     */
    public static CompanionGetConfiguration provideCompanionGetConfiguration(
            ConfigurationModule instance, IsCompanionApp isCompanionApp,
            GetConfiguration configuration, WalkthroughStepMapper walkthroughStepMapper,
            Application application, Retrofit retrofit) {
        CompanionGetConfiguration companionConfiguration = instance.provideCompanionGetConfiguration$configuration_release(isCompanionApp, configuration, walkthroughStepMapper, application, retrofit);
        Preconditions.checkNotNullFromProvides(companionConfiguration);
        return companionConfiguration;
    }
}
