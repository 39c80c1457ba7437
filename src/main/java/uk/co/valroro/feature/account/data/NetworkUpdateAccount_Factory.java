/*
 * Dagger factory for `NetworkUpdateAccount`, built the same way as the observe-account factory.
 * `AccountMapper` is fetched from its provider on each `get`. `AccountApi` is handed over as a
 * provider, so its retrieval is left to `NetworkUpdateAccount`. Both static constructors yield the
 * same factory, and the javax variant wraps its providers first.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class NetworkUpdateAccount_Factory implements Factory<NetworkUpdateAccount> {
    private final Provider<AccountApi> apiProvider;

    private final Provider<AccountMapper> mapperProvider;

    public NetworkUpdateAccount_Factory(Provider<AccountApi> apiProvider,
            Provider<AccountMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static NetworkUpdateAccount_Factory create(Provider<AccountApi> apiProvider,
            Provider<AccountMapper> mapperProvider) {
        return new NetworkUpdateAccount_Factory(apiProvider, mapperProvider);
    }

    public static NetworkUpdateAccount_Factory createFromJavax(
            javax.inject.Provider<AccountApi> apiProvider,
            javax.inject.Provider<AccountMapper> mapperProvider) {
        return new NetworkUpdateAccount_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(mapperProvider));
    }

    /**
     * The first parameter is a provider so that `AccountApi` creation can be deferred to the
     * constructed object.
     */
    public static NetworkUpdateAccount newInstance(
            javax.inject.Provider<AccountApi> apiProvider, AccountMapper mapper) {
        return new NetworkUpdateAccount(apiProvider, mapper);
    }

    @Override
    public NetworkUpdateAccount get() {
        // Only the mapper is resolved here. The API provider is passed on unchanged.
        return newInstance(apiProvider, mapperProvider.get());
    }
}
