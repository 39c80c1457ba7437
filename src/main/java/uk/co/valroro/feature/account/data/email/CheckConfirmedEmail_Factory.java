/*
 * Supplies CheckConfirmedEmail instances built around an AccountRepository taken from its
 * provider.
 */
package uk.co.valroro.feature.account.data.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CheckConfirmedEmail_Factory implements Factory<CheckConfirmedEmail> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    public CheckConfirmedEmail_Factory(Provider<AccountRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public CheckConfirmedEmail get() {
        // The repository is fetched from the provider on each call, and each call constructs a new
        // CheckConfirmedEmail, so whether the repository is shared depends on how that provider is
        // bound.
        return newInstance(accountRepositoryProvider.get());
    }

    public static CheckConfirmedEmail_Factory create(Provider<AccountRepository> accountRepositoryProvider) {
        return new CheckConfirmedEmail_Factory(accountRepositoryProvider);
    }

    public static CheckConfirmedEmail_Factory createFromProviders(
            javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
        // Adapts a javax.inject provider to the dagger Provider type the constructor expects.
        return new CheckConfirmedEmail_Factory(Providers.asDaggerProvider(accountRepositoryProvider));
    }

    /**
     * Static path that skips providers entirely, for callers already holding a repository.
     */
    public static CheckConfirmedEmail newInstance(AccountRepository accountRepository) {
        return new CheckConfirmedEmail(accountRepository);
    }
}
