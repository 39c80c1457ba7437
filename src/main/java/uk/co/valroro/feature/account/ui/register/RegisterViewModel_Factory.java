/*
 * Builds RegisterViewModel instances for dependency injection. It holds nine providers, one for
 * each constructor argument. Each call to get() asks every provider for its current value and
 * passes the values, in constructor order, to newInstance, which calls the view model constructor.
 * create and createFromJavaxProviders are the two ways to build the factory; the second first
 * adapts javax.inject providers to Dagger's own Provider type. No state is kept beyond the
 * providers, so the factory adds no caching of its own and every get() yields a new view model.
 */
package uk.co.valroro.feature.account.ui.register;

import android.app.Application;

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
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.appevents.AppEvents;
import uk.co.valroro.lib.appevents.FacebookTracking;
import uk.co.valroro.lib.error.ErrorMapper;

/**
 * Implements Dagger's Factory so a component can use it as the source of RegisterViewModel; the
 * empty scope and qualifier metadata mean the binding is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  /**
   * Providers are only read inside get(), not at construction, so each dependency is requested
   * again every time a view model is built.
   */
  private final Provider<Application> application;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<AppEvents> appEvents;

  private final Provider<RefreshUserSession> refreshUserSession;

  private final Provider<ErrorMapper> errorMapper;

  private final Provider<ReportLegalDocuments> reportLegalDocuments;

  private final Provider<FacebookTracking> facebookTracking;

  private final Provider<GetConfiguration> configuration;

  private final Provider<GetOnboardingSnippets> onboardingSnippets;

  public RegisterViewModel_Factory(Provider<Application> application,
      Provider<AccountRepository> accountRepository, Provider<AppEvents> appEvents,
      Provider<RefreshUserSession> refreshUserSession, Provider<ErrorMapper> errorMapper,
      Provider<ReportLegalDocuments> reportLegalDocuments,
      Provider<FacebookTracking> facebookTracking, Provider<GetConfiguration> configuration,
      Provider<GetOnboardingSnippets> onboardingSnippets) {
    this.application = application;
    this.accountRepository = accountRepository;
    this.appEvents = appEvents;
    this.refreshUserSession = refreshUserSession;
    this.errorMapper = errorMapper;
    this.reportLegalDocuments = reportLegalDocuments;
    this.facebookTracking = facebookTracking;
    this.configuration = configuration;
    this.onboardingSnippets = onboardingSnippets;
  }

  @Override
  public RegisterViewModel get() {
    // The argument order here must match both newInstance and the RegisterViewModel constructor,
    // so adding or reordering a dependency means changing all three together.
    return newInstance(application.get(), accountRepository.get(), appEvents.get(), refreshUserSession.get(), errorMapper.get(), reportLegalDocuments.get(), facebookTracking.get(), configuration.get(), onboardingSnippets.get());
  }

  /**
   * Returns a new factory on every call, unlike the key-module factories, which share one
   * instance.
   */
  public static RegisterViewModel_Factory create(Provider<Application> application,
      Provider<AccountRepository> accountRepository, Provider<AppEvents> appEvents,
      Provider<RefreshUserSession> refreshUserSession, Provider<ErrorMapper> errorMapper,
      Provider<ReportLegalDocuments> reportLegalDocuments,
      Provider<FacebookTracking> facebookTracking, Provider<GetConfiguration> configuration,
      Provider<GetOnboardingSnippets> onboardingSnippets) {
    return new RegisterViewModel_Factory(application, accountRepository, appEvents, refreshUserSession, errorMapper, reportLegalDocuments, facebookTracking, configuration, onboardingSnippets);
  }

  public static RegisterViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AccountRepository> accountRepository,
      javax.inject.Provider<AppEvents> appEvents,
      javax.inject.Provider<RefreshUserSession> refreshUserSession,
      javax.inject.Provider<ErrorMapper> errorMapper,
      javax.inject.Provider<ReportLegalDocuments> reportLegalDocuments,
      javax.inject.Provider<FacebookTracking> facebookTracking,
      javax.inject.Provider<GetConfiguration> configuration,
      javax.inject.Provider<GetOnboardingSnippets> onboardingSnippets) {
    // Wraps each javax.inject.Provider with Providers.asDaggerProvider so callers holding the
    // older provider type reach the same constructor, keeping the argument order unchanged.
    return new RegisterViewModel_Factory(Providers.asDaggerProvider(application), Providers.asDaggerProvider(accountRepository), Providers.asDaggerProvider(appEvents), Providers.asDaggerProvider(refreshUserSession), Providers.asDaggerProvider(errorMapper), Providers.asDaggerProvider(reportLegalDocuments), Providers.asDaggerProvider(facebookTracking), Providers.asDaggerProvider(configuration), Providers.asDaggerProvider(onboardingSnippets));
  }

  /**
   * Takes already-resolved values, so it can build the view model without any providers at all.
   */
  public static RegisterViewModel newInstance(Application application,
      AccountRepository accountRepository, AppEvents appEvents, RefreshUserSession refreshUserSession,
      ErrorMapper errorMapper, ReportLegalDocuments reportLegalDocuments,
      FacebookTracking facebookTracking, GetConfiguration configuration,
      GetOnboardingSnippets onboardingSnippets) {
    return new RegisterViewModel(application, accountRepository, appEvents, refreshUserSession, errorMapper, reportLegalDocuments, facebookTracking, configuration, onboardingSnippets);
  }
}
