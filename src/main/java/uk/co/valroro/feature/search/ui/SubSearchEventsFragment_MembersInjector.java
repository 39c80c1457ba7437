/*
 * Fills the two injectable fields of a SubSearchEventsFragment: the error mapper and the
 * navigation handler. Callers get an injector from create or createWithJavaxProviders, then call
 * injectMembers on each fragment instance. injectMembers pulls one value from each provider and
 * writes it straight into the fragment's fields. The error mapper goes through
 * SubSearchFragment_MembersInjector because that field is declared on SubSearchFragment, so both
 * injectors must agree on it.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@QualifierMetadata
public final class SubSearchEventsFragment_MembersInjector
    implements MembersInjector<SubSearchEventsFragment> {
  /**
   * Asked once per injectMembers call; nothing is cached here.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  public SubSearchEventsFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<SubSearchEventsFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new SubSearchEventsFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider);
  }

  public static MembersInjector<SubSearchEventsFragment> createWithJavaxProviders(
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    return new SubSearchEventsFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(navigationHandlerProvider));
  }

  /**
   * Writes the field directly, so navigationHandler must stay non-private and visible in this
   * package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchEventsFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchEventsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @Override
  public void injectMembers(SubSearchEventsFragment instance) {
    // Reuses the parent injector's static setter, which compiles only while
    // SubSearchEventsFragment is a SubSearchFragment.
    SubSearchFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }
}
