/*
 * Builds MagicLinkViewModel instances for dependency injection by holding one provider per
 * constructor dependency and resolving all of them on each get call. Callers obtain the factory
 * through one of the two create overloads, which differ only in whether the incoming providers are
 * javax.inject ones that must first be adapted with Providers.asDaggerProvider. get then pulls a
 * value from every provider in constructor order and hands them to newInstance, the single place
 * the view model constructor is invoked. Each get always constructs a new view model, while
 * whether its dependencies are new objects depends on how each provider behaves.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.lib.error.ErrorMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagicLinkViewModel_Factory implements Factory<MagicLinkViewModel> {
	/**
	 * The seven provider fields are final and set once in the constructor, and their order matches
	 * the parameter order of newInstance and of the view model constructor.
	 */
	private final Provider<Application> applicationProvider;

	private final Provider<SavedStateHandle> savedStateHandleProvider;

	private final Provider<AccountRepository> accountRepositoryProvider;

	private final Provider<ErrorMapper> errorMapperProvider;

	private final Provider<RefreshUserSession> refreshUserSessionProvider;

	private final Provider<ReportLegalDocuments> reportLegalDocumentsProvider;

	private final Provider<GetOnboardingSnippets> onboardingSnippetsProvider;

	/**
	 * Only stores the providers without calling them, so no dependency is resolved until get runs;
	 * nothing here rejects a null provider, which would only surface as a NullPointerException
	 * inside get.
	 */
	public MagicLinkViewModel_Factory(Provider<Application> applicationProvider,
			Provider<SavedStateHandle> savedStateHandleProvider,
			Provider<AccountRepository> accountRepositoryProvider,
			Provider<ErrorMapper> errorMapperProvider,
			Provider<RefreshUserSession> refreshUserSessionProvider,
			Provider<ReportLegalDocuments> reportLegalDocumentsProvider,
			Provider<GetOnboardingSnippets> onboardingSnippetsProvider) {
		this.applicationProvider = applicationProvider;
		this.savedStateHandleProvider = savedStateHandleProvider;
		this.accountRepositoryProvider = accountRepositoryProvider;
		this.errorMapperProvider = errorMapperProvider;
		this.refreshUserSessionProvider = refreshUserSessionProvider;
		this.reportLegalDocumentsProvider = reportLegalDocumentsProvider;
		this.onboardingSnippetsProvider = onboardingSnippetsProvider;
	}

	@Override
	public MagicLinkViewModel get() {
		// Each provider is queried exactly once per call, left to right, so if one throws, the
		// view model is never built and the providers after it are never queried.
		return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), accountRepositoryProvider.get(), errorMapperProvider.get(), refreshUserSessionProvider.get(), reportLegalDocumentsProvider.get(), onboardingSnippetsProvider.get());
	}

	/**
	 * Overload for javax.inject providers: each is wrapped by Providers.asDaggerProvider so the
	 * constructor only ever receives dagger.internal.Provider values.
	 */
	public static MagicLinkViewModel_Factory create(
			javax.inject.Provider<Application> applicationProvider,
			javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
			javax.inject.Provider<AccountRepository> accountRepositoryProvider,
			javax.inject.Provider<ErrorMapper> errorMapperProvider,
			javax.inject.Provider<RefreshUserSession> refreshUserSessionProvider,
			javax.inject.Provider<ReportLegalDocuments> reportLegalDocumentsProvider,
			javax.inject.Provider<GetOnboardingSnippets> onboardingSnippetsProvider) {
		return new MagicLinkViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(refreshUserSessionProvider), Providers.asDaggerProvider(reportLegalDocumentsProvider), Providers.asDaggerProvider(onboardingSnippetsProvider));
	}

	/**
	 * Overload for providers already of the dagger.internal type, which are passed through
	 * unchanged.
	 */
	public static MagicLinkViewModel_Factory create(Provider<Application> applicationProvider,
			Provider<SavedStateHandle> savedStateHandleProvider,
			Provider<AccountRepository> accountRepositoryProvider,
			Provider<ErrorMapper> errorMapperProvider,
			Provider<RefreshUserSession> refreshUserSessionProvider,
			Provider<ReportLegalDocuments> reportLegalDocumentsProvider,
			Provider<GetOnboardingSnippets> onboardingSnippetsProvider) {
		return new MagicLinkViewModel_Factory(applicationProvider, savedStateHandleProvider, accountRepositoryProvider, errorMapperProvider, refreshUserSessionProvider, reportLegalDocumentsProvider, onboardingSnippetsProvider);
	}

	/**
	 * Static, so a view model can be built from already-resolved values without a factory
	 * instance; every call creates a new MagicLinkViewModel.
	 */
	public static MagicLinkViewModel newInstance(Application application,
			SavedStateHandle savedStateHandle, AccountRepository accountRepository,
			ErrorMapper errorMapper, RefreshUserSession refreshUserSession,
			ReportLegalDocuments reportLegalDocuments, GetOnboardingSnippets onboardingSnippets) {
		return new MagicLinkViewModel(application, savedStateHandle, accountRepository, errorMapper, refreshUserSession, reportLegalDocuments, onboardingSnippets);
	}
}
