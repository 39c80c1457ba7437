/*
 * Builds RefreshUserSession instances for injection from an account repository, a configuration
 * getter, a subscription restorer, a GCM manager, on-disk server URL storage and a default server
 * URL. Five of these dependencies are resolved from their providers on each get(). The default URL
 * String provider is passed through unresolved, leaving RefreshUserSession to read it when needed.
 * Both create and createFromJavax end in the same constructor, and newInstance is the one place
 * the target constructor is called.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.GcmManager;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.lib.network.OnDiskServerUrlStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefreshUserSession_Factory implements Factory<RefreshUserSession> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<GcmManager> gcmManagerProvider;
    private final Provider<OnDiskServerUrlStorage> serverUrlStorageProvider;
    /**
     * Held as a provider of String rather than a String, and this factory never reads its value.
     */
    private final Provider<String> serviceDefaultServerUrlProvider;
    private final Provider<RestoreOwnedSubscriptions> subscriptionRepositoryProvider;

    /**
     * Argument order is repository, configuration, subscriptions, GCM manager, URL storage,
     * default URL. Note that subscriptionRepositoryProvider holds RestoreOwnedSubscriptions and
     * configurationProvider holds GetConfiguration.
     */
    public RefreshUserSession_Factory(Provider<AccountRepository> provider, Provider<GetConfiguration> provider2, Provider<RestoreOwnedSubscriptions> provider3, Provider<GcmManager> provider4, Provider<OnDiskServerUrlStorage> provider5, Provider<String> provider6) {
        this.accountRepositoryProvider = provider;
        this.configurationProvider = provider2;
        this.subscriptionRepositoryProvider = provider3;
        this.gcmManagerProvider = provider4;
        this.serverUrlStorageProvider = provider5;
        this.serviceDefaultServerUrlProvider = provider6;
    }

    @Override
    public RefreshUserSession get() {
        // Each call creates a new RefreshUserSession, and the five get() calls run left to right
        // in argument order before construction.
        return newInstance(this.accountRepositoryProvider.get(), this.configurationProvider.get(), this.subscriptionRepositoryProvider.get(), this.gcmManagerProvider.get(), this.serverUrlStorageProvider.get(), this.serviceDefaultServerUrlProvider);
    }

    public static RefreshUserSession_Factory createFromJavax(javax.inject.Provider<AccountRepository> provider, javax.inject.Provider<GetConfiguration> provider2, javax.inject.Provider<RestoreOwnedSubscriptions> provider3, javax.inject.Provider<GcmManager> provider4, javax.inject.Provider<OnDiskServerUrlStorage> provider5, javax.inject.Provider<String> provider6) {
        // Each javax.inject provider is converted with Providers.asDaggerProvider in the same
        // position, so the argument order must match the main constructor.
        return new RefreshUserSession_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6));
    }

    public static RefreshUserSession_Factory create(Provider<AccountRepository> provider, Provider<GetConfiguration> provider2, Provider<RestoreOwnedSubscriptions> provider3, Provider<GcmManager> provider4, Provider<OnDiskServerUrlStorage> provider5, Provider<String> provider6) {
        return new RefreshUserSession_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static RefreshUserSession newInstance(AccountRepository accountRepository, GetConfiguration getConfiguration, RestoreOwnedSubscriptions restoreOwnedSubscriptions, GcmManager gcmManager, OnDiskServerUrlStorage onDiskServerUrlStorage, javax.inject.Provider<String> provider) {
        return new RefreshUserSession(accountRepository, getConfiguration, restoreOwnedSubscriptions, gcmManager, onDiskServerUrlStorage, provider);
    }
}
