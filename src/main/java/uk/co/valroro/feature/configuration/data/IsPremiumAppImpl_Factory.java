/*
 * Dagger factory that creates an IsPremiumAppImpl around a GetConfiguration. Each get resolves the
 * configuration provider once and passes the value to newInstance, which calls the constructor.
 * Because the factory holds nothing but that provider, every call yields a separate
 * IsPremiumAppImpl.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class IsPremiumAppImpl_Factory implements Factory<IsPremiumAppImpl> {
    private final Provider<GetConfiguration> configurationProvider;

    public IsPremiumAppImpl_Factory(Provider<GetConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public IsPremiumAppImpl get() {
        return newInstance(configurationProvider.get());
    }

    public static IsPremiumAppImpl_Factory create(Provider<GetConfiguration> configurationProvider) {
        return new IsPremiumAppImpl_Factory(configurationProvider);
    }

    public static IsPremiumAppImpl_Factory createFromJavax(
            javax.inject.Provider<GetConfiguration> configurationProvider) {
        // The javax provider is adapted with Providers.asDaggerProvider so both creation paths
        // store the same field type.
        return new IsPremiumAppImpl_Factory(Providers.asDaggerProvider(configurationProvider));
    }

    public static IsPremiumAppImpl newInstance(GetConfiguration configuration) {
        return new IsPremiumAppImpl(configuration);
    }
}
