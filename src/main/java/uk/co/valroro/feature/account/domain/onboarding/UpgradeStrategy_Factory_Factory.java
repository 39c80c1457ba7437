/*
 * Supplies UpgradeStrategy.Factory for injection from a SemanticVersion.Factory, the configuration
 * getter and the bundled configuration getter. All three dependencies are resolved on each get(),
 * unlike factories in this package that pass a provider through. A new UpgradeStrategy.Factory is
 * built on every call.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpgradeStrategy_Factory_Factory implements Factory<UpgradeStrategy.Factory> {
    private final Provider<GetBundledConfiguration> bundledConfigurationProvider;
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<SemanticVersion.Factory> semanticVersionFactoryProvider;

    /**
     * The constructor order is version factory, configuration, bundled configuration, which is
     * also the order newInstance forwards; create and createFromJavax must keep it.
     */
    public UpgradeStrategy_Factory_Factory(Provider<SemanticVersion.Factory> provider, Provider<GetConfiguration> provider2, Provider<GetBundledConfiguration> provider3) {
        this.semanticVersionFactoryProvider = provider;
        this.configurationProvider = provider2;
        this.bundledConfigurationProvider = provider3;
    }

    @Override
    public UpgradeStrategy.Factory get() {
        // Dependencies are fetched in argument order before construction, so a provider that
        // throws stops creation before any UpgradeStrategy.Factory exists.
        return newInstance(this.semanticVersionFactoryProvider.get(), this.configurationProvider.get(), this.bundledConfigurationProvider.get());
    }

    /**
     * Converts each javax.inject provider to Dagger's Provider, keeping every position unchanged.
     */
    public static UpgradeStrategy_Factory_Factory createFromJavax(javax.inject.Provider<SemanticVersion.Factory> provider, javax.inject.Provider<GetConfiguration> provider2, javax.inject.Provider<GetBundledConfiguration> provider3) {
        return new UpgradeStrategy_Factory_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    public static UpgradeStrategy_Factory_Factory create(Provider<SemanticVersion.Factory> provider, Provider<GetConfiguration> provider2, Provider<GetBundledConfiguration> provider3) {
        return new UpgradeStrategy_Factory_Factory(provider, provider2, provider3);
    }

    public static UpgradeStrategy.Factory newInstance(SemanticVersion.Factory factory, GetConfiguration getConfiguration, GetBundledConfiguration getBundledConfiguration) {
        return new UpgradeStrategy.Factory(factory, getConfiguration, getBundledConfiguration);
    }
}
