/*
 * Fills four injected fields of a SubSearchPostsFragment: the error mapper, the account
 * repository, the navigation handler and the analytics client. One provider is kept per field.
 * injectMembers calls injectSubSearchPostsFragment, which resolves each provider once per call and
 * assigns the value. The static setters can be called on their own. The error mapper is set
 * through SubSearchFragment_MembersInjector, while the other three fields are assigned here.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class SubSearchPostsFragment_MembersInjector implements MembersInjector<SubSearchPostsFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public SubSearchPostsFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  public static MembersInjector<SubSearchPostsFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new SubSearchPostsFragment_MembersInjector(errorMapperProvider, accountRepositoryProvider, navigationHandlerProvider, analyticsClientProvider);
  }

  public static MembersInjector<SubSearchPostsFragment> create(
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider) {
    // Both create overloads end in the same constructor. This one first adapts the javax.inject
    // providers with Providers.asDaggerProvider.
    return new SubSearchPostsFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(analyticsClientProvider));
  }

  @Override
  public void injectMembers(SubSearchPostsFragment instance) {
    injectSubSearchPostsFragment(instance);
  }

  public void injectSubSearchPostsFragment(SubSearchPostsFragment instance) {
    // Fields are assigned in a fixed order: error mapper, account repository, navigation handler,
    // analytics client. Each provider is resolved just before its field is set, so an exception
    // thrown by, say, the account repository provider leaves the navigation handler and analytics
    // client fields unassigned. Every call resolves the providers again, so injecting the same
    // fragment twice may replace the fields with different objects, depending on provider scoping.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchPostsFragment.accountRepository")
  public static void injectAccountRepository(SubSearchPostsFragment instance,
      AccountRepository accountRepository) {
    // Assigns the package-visible field directly. The InjectedFieldSignature string must name this
    // exact field, or the field will not be matched to its setter.
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchPostsFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchPostsFragment instance,
      INavigationHandler navigationHandler) {
    // Sets the navigation handler field directly, with no check of the value.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchPostsFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchPostsFragment instance,
      AnalyticsClient analyticsClient) {
    // Sets the analytics client field directly, in the same way as the other setters.
    instance.analyticsClient = analyticsClient;
  }
}
