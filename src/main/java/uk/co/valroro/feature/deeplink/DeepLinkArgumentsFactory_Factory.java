/*
 * Builds DeepLinkArgumentsFactory objects from a single String provider named origin. Each get()
 * reads the provider again and passes the String unchanged to the constructor, so every call
 * produces a new DeepLinkArgumentsFactory.
 */
package uk.co.valroro.feature.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkArgumentsFactory_Factory implements Factory<DeepLinkArgumentsFactory> {
    private final Provider<String> originProvider;

    public DeepLinkArgumentsFactory_Factory(Provider<String> originProvider) {
        this.originProvider = originProvider;
    }

    @Override
    public DeepLinkArgumentsFactory get() {
        // The origin value is fetched at build time, not stored, so each built object carries
        // whatever the provider returned for that call.
        return newInstance(originProvider.get());
    }

    public static DeepLinkArgumentsFactory_Factory create(Provider<String> originProvider) {
        return new DeepLinkArgumentsFactory_Factory(originProvider);
    }

    public static DeepLinkArgumentsFactory_Factory createFromJavax(
            javax.inject.Provider<String> originProvider) {
        // Providers.asDaggerProvider wraps the javax.inject provider, so this route yields the
        // same kind of factory as create().
        return new DeepLinkArgumentsFactory_Factory(Providers.asDaggerProvider(originProvider));
    }

    public static DeepLinkArgumentsFactory newInstance(String origin) {
        return new DeepLinkArgumentsFactory(origin);
    }
}
