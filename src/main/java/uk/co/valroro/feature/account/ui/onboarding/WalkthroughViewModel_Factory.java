/*
 * Builds WalkthroughViewModel instances from six providers: saved state, the Application, the
 * walkthrough context lookup, step-seen marking, app events and error mapping. get asks every
 * provider for a value and forwards them to newInstance, which calls the constructor with the same
 * positional order. The factory is made through create, or through createWithJavaxProviders, which
 * adapts javax.inject providers one by one.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.onboarding.GetWalkthroughContext;
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen;
import uk.co.valroro.lib.appevents.AppEvents;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WalkthroughViewModel_Factory implements Factory<WalkthroughViewModel> {
    private final Provider<AppEvents> appEventsProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<MarkStepAsSeen> markStepAsSeenProvider;
    /**
     * The saved-state provider is the constructor's first argument even though this field is
     * declared fifth. Fields are ordered by name, not by argument position.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<GetWalkthroughContext> walkthroughContextProvider;

    /**
     * Parameter order is SavedStateHandle, Application, GetWalkthroughContext, MarkStepAsSeen,
     * AppEvents, ErrorMapper, and get and newInstance must keep that same order.
     */
    public WalkthroughViewModel_Factory(Provider<SavedStateHandle> provider, Provider<Application> provider2, Provider<GetWalkthroughContext> provider3, Provider<MarkStepAsSeen> provider4, Provider<AppEvents> provider5, Provider<ErrorMapper> provider6) {
        this.savedStateHandleProvider = provider;
        this.applicationProvider = provider2;
        this.walkthroughContextProvider = provider3;
        this.markStepAsSeenProvider = provider4;
        this.appEventsProvider = provider5;
        this.errorMapperProvider = provider6;
    }

    @Override
    public WalkthroughViewModel get() {
        // All six providers are read on every call, so each new view model gets its own
        // SavedStateHandle value from the provider along with the other five dependencies. If a
        // provider fails, construction stops there.
        return newInstance((SavedStateHandle) this.savedStateHandleProvider.get(), (Application) this.applicationProvider.get(), (GetWalkthroughContext) this.walkthroughContextProvider.get(), (MarkStepAsSeen) this.markStepAsSeenProvider.get(), (AppEvents) this.appEventsProvider.get(), (ErrorMapper) this.errorMapperProvider.get());
    }

    public static WalkthroughViewModel_Factory create(Provider<SavedStateHandle> provider, Provider<Application> provider2, Provider<GetWalkthroughContext> provider3, Provider<MarkStepAsSeen> provider4, Provider<AppEvents> provider5, Provider<ErrorMapper> provider6) {
        return new WalkthroughViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static WalkthroughViewModel_Factory createWithJavaxProviders(javax.inject.Provider<SavedStateHandle> provider, javax.inject.Provider<Application> provider2, javax.inject.Provider<GetWalkthroughContext> provider3, javax.inject.Provider<MarkStepAsSeen> provider4, javax.inject.Provider<AppEvents> provider5, javax.inject.Provider<ErrorMapper> provider6) {
        // Each javax provider passes through Providers.a individually, keeping create's argument
        // order, so the resulting factory behaves the same whichever entry point built it.
        return new WalkthroughViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6));
    }

    public static WalkthroughViewModel newInstance(SavedStateHandle savedStateHandle, Application application, GetWalkthroughContext getWalkthroughContext, MarkStepAsSeen markStepAsSeen, AppEvents appEvents, ErrorMapper errorMapper) {
        // Static, so tests or other code can construct the view model from explicit arguments
        // without going through any provider.
        return new WalkthroughViewModel(savedStateHandle, application, getWalkthroughContext, markStepAsSeen, appEvents, errorMapper);
    }
}
