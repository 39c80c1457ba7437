/*
 * Fills three fields of a SubSearchHashtagsFragment, all declared on that class:
 * navigationHandler, analyticsClient and errorMapper. The three providers are fixed at
 * construction through create or createWithJavaxProviders. Each injectMembers call reads every
 * provider once and writes the results through the static setters. Other code can also call these
 * setters to set a single field by hand. Injecting the same fragment again replaces all three
 * values.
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

@DaggerGenerated
@QualifierMetadata
public final class SubSearchHashtagsFragment_MembersInjector
    implements MembersInjector<SubSearchHashtagsFragment> {
  /**
   * Kept for the injector's lifetime; none is null-checked, so a null provider fails only when
   * injectMembers reaches it.
   */
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public SubSearchHashtagsFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<SubSearchHashtagsFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchHashtagsFragment_MembersInjector(navigationHandlerProvider, analyticsClientProvider, errorMapperProvider);
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider and keeps the
   * constructor's argument order.
   */
  public static MembersInjector<SubSearchHashtagsFragment> createWithJavaxProviders(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchHashtagsFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(analyticsClientProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  /**
   * Each setter assigns its field directly, so these fields must stay non-private within this
   * package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchHashtagsFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment.errorMapper")
  public static void injectErrorMapper(SubSearchHashtagsFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchHashtagsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @Override
  public void injectMembers(SubSearchHashtagsFragment instance) {
    // The order is navigation handler, analytics client, error mapper. For example, if the
    // analytics provider throws, navigationHandler is already set and errorMapper is left
    // untouched.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }
}
