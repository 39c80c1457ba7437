/*
 * Fills the navigationHandler and errorMapper fields of a SubSearchGroupsFragment. The two
 * providers are stored at construction. Each injectMembers call reads both and assigns the values
 * through the static setters, navigation handler first. Unlike the events fragment's injector,
 * this one targets an errorMapper field declared on SubSearchGroupsFragment itself, so it uses its
 * own setter rather than the one in SubSearchFragment_MembersInjector.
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
public final class SubSearchGroupsFragment_MembersInjector implements MembersInjector<SubSearchGroupsFragment> {
  /**
   * Neither provider is null-checked; a null one fails with a NullPointerException only inside
   * injectMembers.
   */
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public SubSearchGroupsFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<SubSearchGroupsFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchGroupsFragment_MembersInjector(navigationHandlerProvider, errorMapperProvider);
  }

  public static MembersInjector<SubSearchGroupsFragment> createWithJavaxProviders(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new SubSearchGroupsFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  /**
   * These direct field writes require both fields to be non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchGroupsFragment.errorMapper")
  public static void injectErrorMapper(SubSearchGroupsFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.search.ui.SubSearchGroupsFragment.navigationHandler")
  public static void injectNavigationHandler(SubSearchGroupsFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @Override
  public void injectMembers(SubSearchGroupsFragment instance) {
    // Provider lookups run in this order, which matters only if a provider's get has side effects.
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }
}
