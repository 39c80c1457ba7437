/*
 * Dagger factory for DeletePageDialogs, which needs a view model, a BackNavigation and a
 * LogOutAction. The view model is passed on as its provider rather than resolved, so building the
 * dialogs never calls get on it. The other two dependencies are resolved fresh on every get.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeletePageDialogs_Factory implements Factory<DeletePageDialogs> {

    private final Provider<DeleteAccountViewModel> viewModelProvider;
    private final Provider<BackNavigation> backNavigationProvider;
    private final Provider<LogOutAction> logOutActionProvider;

    public DeletePageDialogs_Factory(Provider<DeleteAccountViewModel> provider, Provider<BackNavigation> provider2, Provider<LogOutAction> provider3) {
        this.viewModelProvider = provider;
        this.backNavigationProvider = provider2;
        this.logOutActionProvider = provider3;
    }

    public static DeletePageDialogs_Factory create(Provider<DeleteAccountViewModel> provider, Provider<BackNavigation> provider2, Provider<LogOutAction> provider3) {
        return new DeletePageDialogs_Factory(provider, provider2, provider3);
    }

    public static DeletePageDialogs_Factory create(javax.inject.Provider<DeleteAccountViewModel> provider, javax.inject.Provider<BackNavigation> provider2, javax.inject.Provider<LogOutAction> provider3) {
        return new DeletePageDialogs_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    /**
     * This takes a javax.inject.Provider, yet get passes the stored dagger.internal.Provider
     * directly. That compiles because the dagger type is a javax.inject.Provider.
     */
    public static DeletePageDialogs newInstance(javax.inject.Provider<DeleteAccountViewModel> provider, BackNavigation backNavigation, LogOutAction logOutAction) {
        return new DeletePageDialogs(provider, backNavigation, logOutAction);
    }

    @Override
    public DeletePageDialogs get() {
        // Only backNavigationProvider and logOutActionProvider are called here, once each per get.
        return newInstance(this.viewModelProvider, this.backNavigationProvider.get(), this.logOutActionProvider.get());
    }
}
