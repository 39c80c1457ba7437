/*
 * Fills GroupFeedFragment's injectable fields from four Dagger providers. The constructor or
 * either static factory captures the providers. injectMembers then takes one value from each
 * provider and writes it straight into the fragment's fields. Each static inject method sets a
 * single field, so it can also be called on its own with a ready-made value.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class GroupFeedFragment_MembersInjector implements MembersInjector<GroupFeedFragment> {
  /**
   * Providers are asked for a value on every injectFields call and nothing is cached here. Whether
   * two fragments share an instance therefore depends only on the scoping of the provider itself.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<GroupFeedPresenter.Factory> presenterFactoryProvider;

  public GroupFeedFragment_MembersInjector(Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<GroupFeedPresenter.Factory> presenterFactoryProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<GroupFeedFragment> create(
      Provider<ErrorMapper> errorMapperProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<GroupFeedPresenter.Factory> presenterFactoryProvider) {
    // Does not read any provider yet; values are fetched only when injectMembers runs.
    return new GroupFeedFragment_MembersInjector(errorMapperProvider, navigationHandlerProvider, postOnWallNavigationProvider, presenterFactoryProvider);
  }

  public static MembersInjector<GroupFeedFragment> createFromJavax(
      javax.inject.Provider<ErrorMapper> errorMapperProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      javax.inject.Provider<GroupFeedPresenter.Factory> presenterFactoryProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so callers holding the
    // older Provider type get an injector that behaves the same as the one from create.
    return new GroupFeedFragment_MembersInjector(Providers.asDaggerProvider(errorMapperProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(postOnWallNavigationProvider), Providers.asDaggerProvider(presenterFactoryProvider));
  }

  @Override
  public void injectMembers(GroupFeedFragment instance) {
    injectFields(instance);
  }

  /**
   * Fields are set in the order errorMapper, navigationHandler, postOnWallNavigation,
   * presenterFactory, and none of them relies on an earlier one. If a provider throws, the fields
   * after it keep whatever value they had before.
   */
  public void injectFields(GroupFeedFragment instance) {
    injectErrorMapper(instance, errorMapperProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.errorMapper")
  public static void injectErrorMapper(GroupFeedFragment instance, ErrorMapper errorMapper) {
    // Assigns the field directly, so on GroupFeedFragment this field and the three below must be
    // visible to this package rather than private.
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.presenterFactory")
  public static void injectPresenterFactory(GroupFeedFragment instance,
      GroupFeedPresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.navigationHandler")
  public static void injectNavigationHandler(GroupFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(GroupFeedFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }
}
