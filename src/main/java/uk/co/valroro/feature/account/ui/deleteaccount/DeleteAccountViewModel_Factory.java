/*
 * Dagger factory that builds DeleteAccountViewModel from DeleteAccountPageFactory, GetPaywall and
 * DeleteAccount. Each get resolves the three providers in that order and passes the results to
 * newInstance, producing a new view model per call. Two create overloads accept dagger.internal or
 * javax.inject providers, and the latter are wrapped so both routes reach the same constructor.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {

    private final Provider<DeleteAccountPageFactory> pageFactoryProvider;
    private final Provider<GetPaywall> getPaywallProvider;
    private final Provider<DeleteAccount> deleteAccountProvider;

    public DeleteAccountViewModel_Factory(Provider<DeleteAccountPageFactory> provider, Provider<GetPaywall> provider2, Provider<DeleteAccount> provider3) {
        this.pageFactoryProvider = provider;
        this.getPaywallProvider = provider2;
        this.deleteAccountProvider = provider3;
    }

    public static DeleteAccountViewModel_Factory create(Provider<DeleteAccountPageFactory> provider, Provider<GetPaywall> provider2, Provider<DeleteAccount> provider3) {
        return new DeleteAccountViewModel_Factory(provider, provider2, provider3);
    }

    public static DeleteAccountViewModel_Factory create(javax.inject.Provider<DeleteAccountPageFactory> provider, javax.inject.Provider<GetPaywall> provider2, javax.inject.Provider<DeleteAccount> provider3) {
        return new DeleteAccountViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    /**
     * The argument order must match the DeleteAccountViewModel constructor: page factory, then
     * GetPaywall, then DeleteAccount.
     */
    public static DeleteAccountViewModel newInstance(DeleteAccountPageFactory deleteAccountPageFactory, GetPaywall getPaywall, DeleteAccount deleteAccount) {
        return new DeleteAccountViewModel(deleteAccountPageFactory, getPaywall, deleteAccount);
    }

    @Override
    public DeleteAccountViewModel get() {
        // Arguments are evaluated left to right. If a later provider throws, the earlier ones have
        // already been called, and no view model is built.
        return newInstance(this.pageFactoryProvider.get(), this.getPaywallProvider.get(), this.deleteAccountProvider.get());
    }
}
