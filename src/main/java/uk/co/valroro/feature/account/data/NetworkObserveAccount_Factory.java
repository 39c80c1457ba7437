/*
 * Dagger factory for `NetworkObserveAccount`, which depends on `AccountApi` and `AccountMapper`.
 * The two dependencies are handled differently: the mapper is resolved when `get` runs, while the
 * API is passed in as its provider. As a result, `AccountApi` is obtained only when
 * `NetworkObserveAccount` itself asks for it. `createFromJavax` adapts both javax providers first.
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
public final class NetworkObserveAccount_Factory implements Factory<NetworkObserveAccount> {
    private final Provider<AccountApi> apiProvider;

    private final Provider<AccountMapper> mapperProvider;

    public NetworkObserveAccount_Factory(Provider<AccountApi> apiProvider,
            Provider<AccountMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static NetworkObserveAccount_Factory create(Provider<AccountApi> apiProvider,
            Provider<AccountMapper> mapperProvider) {
        return new NetworkObserveAccount_Factory(apiProvider, mapperProvider);
    }

    public static NetworkObserveAccount_Factory createFromJavax(
            javax.inject.Provider<AccountApi> apiProvider,
            javax.inject.Provider<AccountMapper> mapperProvider) {
        return new NetworkObserveAccount_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(mapperProvider));
    }

    /**
     * Takes a provider for the API, not an instance, which matches the `NetworkObserveAccount`
     * constructor it calls.
     */
    public static NetworkObserveAccount newInstance(
            javax.inject.Provider<AccountApi> apiProvider, AccountMapper mapper) {
        return new NetworkObserveAccount(apiProvider, mapper);
    }

    @Override
    public NetworkObserveAccount get() {
        // Passes `apiProvider` unresolved, which compiles only because Dagger's provider type is
        // also a `javax.inject.Provider`. `mapperProvider` is resolved immediately.
        return newInstance(apiProvider, mapperProvider.get());
    }
}
