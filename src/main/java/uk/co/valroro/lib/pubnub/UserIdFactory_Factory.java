/*
 * Supplies UserIdFactory instances built from an ObserveAccount and a GetConfiguration. The
 * providers captured at construction are resolved only when get() runs, so wiring this factory
 * builds neither dependency, and each get() then creates a fresh UserIdFactory. The same
 * UserIdFactory type is also consumed by the PubNubContext.Factory and PubNubGetChannelPresence
 * factories in this package.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserIdFactory_Factory implements Factory<UserIdFactory> {
    private final Provider<ObserveAccount> accountProvider;

    private final Provider<GetConfiguration> configurationProvider;

    public UserIdFactory_Factory(
            Provider<ObserveAccount> accountProvider,
            Provider<GetConfiguration> configurationProvider) {
        this.accountProvider = accountProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public UserIdFactory get() {
        // The account source is resolved before the configuration source, matching the parameter
        // order of newInstance and the UserIdFactory constructor.
        return newInstance(accountProvider.get(), configurationProvider.get());
    }

    public static UserIdFactory_Factory create(
            Provider<ObserveAccount> accountProvider,
            Provider<GetConfiguration> configurationProvider) {
        return new UserIdFactory_Factory(accountProvider, configurationProvider);
    }

    public static UserIdFactory_Factory createFromJavaxProvider(
            javax.inject.Provider<ObserveAccount> accountProvider,
            javax.inject.Provider<GetConfiguration> configurationProvider) {
        return new UserIdFactory_Factory(
                Providers.asDaggerProvider(accountProvider),
                Providers.asDaggerProvider(configurationProvider));
    }

    /**
     * This is the direct construction path for callers that already hold both dependencies and
     * need no providers.
     */
    public static UserIdFactory newInstance(
            ObserveAccount account, GetConfiguration configuration) {
        return new UserIdFactory(account, configuration);
    }
}
