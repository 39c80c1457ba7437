/*
 * Builds EditAccountViewModel instances for the Dagger graph from a single AccountRepository
 * provider. Each get call asks the provider for a repository and passes it to newInstance, which
 * calls the constructor directly. The factory is built through create, or through
 * createWithJavaxProvider, which adapts a javax.inject provider first.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditAccountViewModel_Factory implements Factory<EditAccountViewModel> {
    private final Provider<AccountRepository> accountRepositoryProvider;

    public EditAccountViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider2) {
        this.accountRepositoryProvider = accountRepositoryProvider2;
    }

    @Override
    public EditAccountViewModel get() {
        // A new view model is built on every call. Whether the repository instance is shared
        // depends only on how its provider is scoped.
        return newInstance((AccountRepository) this.accountRepositoryProvider.get());
    }

    public static EditAccountViewModel_Factory create(Provider<AccountRepository> accountRepositoryProvider2) {
        return new EditAccountViewModel_Factory(accountRepositoryProvider2);
    }

    public static EditAccountViewModel_Factory createWithJavaxProvider(javax.inject.Provider<AccountRepository> accountRepositoryProvider2) {
        // The javax provider goes through Providers.a, so both creation paths leave a
        // dagger.internal.Provider in the field.
        return new EditAccountViewModel_Factory(Providers.asDaggerProvider(accountRepositoryProvider2));
    }

    public static EditAccountViewModel newInstance(AccountRepository accountRepository) {
        return new EditAccountViewModel(accountRepository);
    }
}
