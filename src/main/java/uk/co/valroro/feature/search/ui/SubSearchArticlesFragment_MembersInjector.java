/*
 * Fills SubSearchArticlesFragment's three injected fields, an error mapper, a navigation handler
 * and an analytics client, each from its own provider. injectMembers resolves the providers and
 * hands each value to a static setter that assigns the field directly. The error mapper uses
 * SubSearchFragment_MembersInjector's setter rather than one of its own.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubSearchArticlesFragment_MembersInjector implements MembersInjector<SubSearchArticlesFragment> {
  // Stored unresolved; get is called only in injectMembers, once per injected fragment.
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public SubSearchArticlesFragment_MembersInjector(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  public static MembersInjector<SubSearchArticlesFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new SubSearchArticlesFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider, analyticsClientProvider);
  }

  public static MembersInjector<SubSearchArticlesFragment> createFromJavax(
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider, in the same order as the
    // constructor parameters.
    return new SubSearchArticlesFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(analyticsClientProvider));
  }

  @Override
  public void injectMembers(SubSearchArticlesFragment instance) {
    // The error mapper goes first, through SubSearchFragment_MembersInjector, whose static setter
    // accepts this fragment type, so that field has one setter shared between the two injectors.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    // If a provider throws, the fields set before it stay set and the ones after it stay unset.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.analyticsClient")
  public static void injectAnalyticsClient(SubSearchArticlesFragment instance,
      AnalyticsClient analyticsClient) {
    // Direct assignment from this package; analyticsClient must not be private for this setter to
    // compile.
    instance.analyticsClient = analyticsClient;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchArticlesFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchArticlesFragment instance,
      INavigationHandler navigationHandler) {
    // Same direct write for navigationHandler; calling it again replaces the value.
    instance.navigationHandler = navigationHandler;
  }
}
