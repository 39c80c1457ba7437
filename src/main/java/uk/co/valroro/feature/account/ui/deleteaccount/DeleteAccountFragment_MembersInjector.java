/*
 * Dagger members injector that fills three fields of DeleteAccountFragment from providers given at
 * construction. injectMembers resolves BackNavigation and DeletePageDialogs immediately through
 * get. The fragment receives the view model provider itself, so no DeleteAccountViewModel is
 * obtained during injection. The static inject methods write straight to the fragment's fields and
 * work without an injector instance.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {

    /**
     * These are kept for the injector's lifetime. Every injectMembers call reads them again, so
     * repeated injections may receive different instances, depending on the providers.
     */
    private final Provider<DeleteAccountViewModel> viewModelProvider;
    private final Provider<BackNavigation> backNavigationProvider;
    private final Provider<DeletePageDialogs> dialogsProvider;

    public DeleteAccountFragment_MembersInjector(Provider<DeleteAccountViewModel> provider, Provider<BackNavigation> provider2, Provider<DeletePageDialogs> provider3) {
        this.viewModelProvider = provider;
        this.backNavigationProvider = provider2;
        this.dialogsProvider = provider3;
    }

    public static MembersInjector<DeleteAccountFragment> create(Provider<DeleteAccountViewModel> provider, Provider<BackNavigation> provider2, Provider<DeletePageDialogs> provider3) {
        return new DeleteAccountFragment_MembersInjector(provider, provider2, provider3);
    }

    /**
     * This overload accepts javax.inject providers and wraps each with Providers.asDaggerProvider,
     * so the instance only ever stores dagger.internal.Provider values.
     */
    public static MembersInjector<DeleteAccountFragment> create(javax.inject.Provider<DeleteAccountViewModel> provider, javax.inject.Provider<BackNavigation> provider2, javax.inject.Provider<DeletePageDialogs> provider3) {
        return new DeleteAccountFragment_MembersInjector(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3));
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.backNavigation")
    public static void injectBackNavigation(DeleteAccountFragment deleteAccountFragment, BackNavigation backNavigation) {
        deleteAccountFragment.backNavigation = backNavigation;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.dialogs")
    public static void injectDialogs(DeleteAccountFragment deleteAccountFragment, DeletePageDialogs deletePageDialogs) {
        deleteAccountFragment.dialogs = deletePageDialogs;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment.viewModel")
    public static void injectViewModel(DeleteAccountFragment deleteAccountFragment, javax.inject.Provider<DeleteAccountViewModel> provider) {
        // Stores the provider rather than an instance. The fragment decides when, and whether, to
        // call get on it.
        deleteAccountFragment.viewModel = provider;
    }

    @Override
    public void injectMembers(DeleteAccountFragment deleteAccountFragment) {
        // The view model field is filled without calling get. The other two fields call get once
        // each, in this order, so a failing dialogs provider leaves backNavigation already set on
        // the fragment.
        injectViewModel(deleteAccountFragment, this.viewModelProvider);
        injectBackNavigation(deleteAccountFragment, this.backNavigationProvider.get());
        injectDialogs(deleteAccountFragment, this.dialogsProvider.get());
    }
}
