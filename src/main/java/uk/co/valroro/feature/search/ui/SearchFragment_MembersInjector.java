/*
 * Sets SearchFragment's navigationHandler field from a provider, either through a MembersInjector
 * instance or through the static setter that writes the field directly.
 */
package uk.co.valroro.feature.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<INavigationHandler> navigationHandlerProvider;

  public SearchFragment_MembersInjector(Provider<INavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider) {
    return new SearchFragment_MembersInjector(navigationHandlerProvider);
  }

  public static MembersInjector<SearchFragment> createFromJavax(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
    // The javax.inject.Provider is adapted to Dagger's Provider type before it is stored, so both
    // factory methods yield the same kind of injector.
    return new SearchFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider));
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The provider is asked on every call, so each injected fragment gets whatever the binding
    // supplies at that moment.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SearchFragment.navigationHandler")
  public static void injectNavigationHandler(SearchFragment instance,
      INavigationHandler navigationHandler) {
    // The field is assigned directly from this package, so navigationHandler must not be private.
    instance.navigationHandler = navigationHandler;
  }
}
