/*
 * Fills three injected fields of a SubSearchMembersFragment: the error mapper, the navigation
 * handler and the analytics client. injectMembers routes to injectSubSearchMembersFragment, which
 * resolves each stored provider once per call and assigns the result. The static setters for
 * single fields can also be called on their own. The error mapper is set through
 * SubSearchFragment_MembersInjector rather than by a setter in this class.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class SubSearchMembersFragment_MembersInjector implements MembersInjector<SubSearchMembersFragment> {
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public SubSearchMembersFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  public static MembersInjector<SubSearchMembersFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new SubSearchMembersFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider, analyticsClientProvider);
  }

  public static MembersInjector<SubSearchMembersFragment> create(
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider) {
    // Providers.asDaggerProvider adapts the javax.inject arguments, so both overloads build the
    // same injector.
    return new SubSearchMembersFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(analyticsClientProvider));
  }

  @Override
  public void injectMembers(SubSearchMembersFragment instance) {
    injectSubSearchMembersFragment(instance);
  }

  public void injectSubSearchMembersFragment(SubSearchMembersFragment instance) {
    // Fields are assigned in this order: error mapper, navigation handler, analytics client. Each
    // provider's get runs just before its field is set, so if a provider throws, the fields after
    // it stay unassigned.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchMembersFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchMembersFragment instance,
      INavigationHandler navigationHandler) {
    // Writes the field directly, so the field must be visible within this package.
    // InjectedFieldSignature names the exact field that is written.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchMembersFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchMembersFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
