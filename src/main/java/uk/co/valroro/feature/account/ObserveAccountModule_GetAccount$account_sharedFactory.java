/*
 * Dagger factory that supplies `ObserveAccount` by delegating to
 * `ObserveAccountModule.getAccount`. It holds the module instance and a provider of
 * `NetworkObserveAccount`. Each `get` asks that provider for an instance and passes it to the
 * module method. The static `create` and `createFromJavax` methods construct the factory.
 * `createFromJavax` first adapts a `javax.inject.Provider` into Dagger's own provider type.
 */
package uk.co.valroro.feature.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.NetworkObserveAccount;
import uk.co.valroro.feature.account.domain.ObserveAccount;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ObserveAccountModule_GetAccount$account_sharedFactory implements Factory<ObserveAccount> {
    private final ObserveAccountModule module;

    private final Provider<NetworkObserveAccount> accountProvider;

    public ObserveAccountModule_GetAccount$account_sharedFactory(ObserveAccountModule module,
            Provider<NetworkObserveAccount> accountProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
    }

    public static ObserveAccountModule_GetAccount$account_sharedFactory create(
            ObserveAccountModule module, Provider<NetworkObserveAccount> accountProvider) {
        return new ObserveAccountModule_GetAccount$account_sharedFactory(module, accountProvider);
    }

    public static ObserveAccountModule_GetAccount$account_sharedFactory createFromJavax(
            ObserveAccountModule module, javax.inject.Provider<NetworkObserveAccount> accountProvider) {
        // Wraps the javax provider so the single constructor, which takes only Dagger providers,
        // can be reused.
        return new ObserveAccountModule_GetAccount$account_sharedFactory(module, Providers.asDaggerProvider(accountProvider));
    }

    /**
     * Static, so generated code that already holds a `NetworkObserveAccount` can build the result
     * without a factory instance. The module decides which implementation is returned.
     */
    public static ObserveAccount provideAccount(ObserveAccountModule instance,
            NetworkObserveAccount account) {
        ObserveAccount observeAccount = instance.getAccount(account);
        Preconditions.checkNotNullFromProvides(observeAccount);
        return observeAccount;
    }

    @Override
    public ObserveAccount get() {
        // Asks the provider again on every call. Whether the same `NetworkObserveAccount` comes
        // back depends on how that provider is scoped.
        return provideAccount(module, accountProvider.get());
    }
}
