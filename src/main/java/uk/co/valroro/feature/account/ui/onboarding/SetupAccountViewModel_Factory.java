/*
 * Builds SetupAccountViewModel instances from seven providers covering configuration, the account
 * repository, app events, onboarding state, file upload, avatar upload and account update. get
 * pulls one value from every provider and passes them to newInstance, which calls the constructor
 * in the same order. The factory is created through create, or through createWithJavaxProviders,
 * which adapts each javax.inject provider first.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.UpdateAccount;
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.upload.domain.FileUpload;
import uk.co.valroro.lib.appevents.AppEvents;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetupAccountViewModel_Factory implements Factory<SetupAccountViewModel> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<AppEvents> appEventsProvider;
    private final Provider<FileUpload> fileUploadProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<OnAvatarUpload> onAvatarUploadProvider;
    /**
     * Holds the GetOnBoardingState provider, which supplies the fourth constructor argument.
     */
    private final Provider<GetOnBoardingState> onBoardingStateProvider;
    private final Provider<UpdateAccount> updateAccountProvider;

    /**
     * Arguments arrive in constructor order: GetConfiguration, AccountRepository, AppEvents,
     * GetOnBoardingState, FileUpload, OnAvatarUpload, UpdateAccount. The fields above are declared
     * alphabetically instead, so match each field to its parameter by type, not by position, when
     * editing.
     */
    public SetupAccountViewModel_Factory(Provider<GetConfiguration> provider, Provider<AccountRepository> provider2, Provider<AppEvents> provider3, Provider<GetOnBoardingState> provider4, Provider<FileUpload> provider5, Provider<OnAvatarUpload> provider6, Provider<UpdateAccount> provider7) {
        this.getConfigurationProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.appEventsProvider = provider3;
        this.onBoardingStateProvider = provider4;
        this.fileUploadProvider = provider5;
        this.onAvatarUploadProvider = provider6;
        this.updateAccountProvider = provider7;
    }

    @Override
    public SetupAccountViewModel get() {
        // Every provider is queried on each call, in constructor order, so each view model
        // receives whatever the providers hand out at that moment. If any provider throws, no view
        // model is built.
        return newInstance((GetConfiguration) this.getConfigurationProvider.get(), (AccountRepository) this.accountRepositoryProvider.get(), (AppEvents) this.appEventsProvider.get(), (GetOnBoardingState) this.onBoardingStateProvider.get(), (FileUpload) this.fileUploadProvider.get(), (OnAvatarUpload) this.onAvatarUploadProvider.get(), (UpdateAccount) this.updateAccountProvider.get());
    }

    public static SetupAccountViewModel_Factory create(Provider<GetConfiguration> provider, Provider<AccountRepository> provider2, Provider<AppEvents> provider3, Provider<GetOnBoardingState> provider4, Provider<FileUpload> provider5, Provider<OnAvatarUpload> provider6, Provider<UpdateAccount> provider7) {
        return new SetupAccountViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static SetupAccountViewModel_Factory createWithJavaxProviders(javax.inject.Provider<GetConfiguration> provider, javax.inject.Provider<AccountRepository> provider2, javax.inject.Provider<AppEvents> provider3, javax.inject.Provider<GetOnBoardingState> provider4, javax.inject.Provider<FileUpload> provider5, javax.inject.Provider<OnAvatarUpload> provider6, javax.inject.Provider<UpdateAccount> provider7) {
        // Each javax provider is adapted separately with Providers.a, keeping the same positional
        // order as create, so swapping two arguments of the same outer type would go unnoticed
        // only if their types matched.
        return new SetupAccountViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7));
    }

    public static SetupAccountViewModel newInstance(GetConfiguration getConfiguration, AccountRepository accountRepository, AppEvents appEvents, GetOnBoardingState getOnBoardingState, FileUpload fileUpload, OnAvatarUpload onAvatarUpload, UpdateAccount updateAccount) {
        // Static, so a view model can be built from explicit arguments without a factory instance
        // or any providers.
        return new SetupAccountViewModel(getConfiguration, accountRepository, appEvents, getOnBoardingState, fileUpload, onAvatarUpload, updateAccount);
    }
}
