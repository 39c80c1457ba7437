/*
 * Supplies SubscriptionRepository instances that combine an AccountRepository and a GetPaywall,
 * both resolved from their providers before construction. Each get call produces a new repository
 * from whatever the two providers return at that time, so whether either dependency is shared is
 * decided by its binding, not here.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
    /**
     * Stored unresolved; nothing is fetched until get runs.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<GetPaywall> getPaywallProvider;

    public SubscriptionRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
            Provider<GetPaywall> getPaywallProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.getPaywallProvider = getPaywallProvider;
    }

    @Override
    public SubscriptionRepository get() {
        // The account repository is resolved before the paywall, matching the constructor's
        // argument order.
        return newInstance(
                accountRepositoryProvider.get(),
                getPaywallProvider.get()
        );
    }

    public static SubscriptionRepository_Factory create(
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<GetPaywall> getPaywallProvider) {
        return new SubscriptionRepository_Factory(accountRepositoryProvider, getPaywallProvider);
    }

    public static SubscriptionRepository_Factory createFromProviders(
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<GetPaywall> getPaywallProvider) {
        // Adapts both javax.inject providers to dagger Providers in constructor order, account
        // repository then paywall.
        return new SubscriptionRepository_Factory(Providers.asDaggerProvider(accountRepositoryProvider),
                Providers.asDaggerProvider(getPaywallProvider));
    }

    /**
     * Direct construction from resolved dependencies, for callers outside the provider graph.
     */
    public static SubscriptionRepository newInstance(AccountRepository accountRepository,
            GetPaywall getPaywall) {
        return new SubscriptionRepository(accountRepository, getPaywall);
    }
}
