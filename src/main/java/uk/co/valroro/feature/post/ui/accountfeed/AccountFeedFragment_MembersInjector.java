/*
 * Fills six injected fields of an AccountFeedFragment from Dagger providers. create or
 * createWithJavaxProviders builds the injector with the six providers. injectMembers then requests
 * a value from each provider and writes it to the matching fragment field through the static
 * inject methods. Values are requested on every injectMembers call, so whether a fragment receives
 * shared or fresh objects depends on each provider's own scoping. The static setters also work on
 * their own, for example to fill one field directly.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class AccountFeedFragment_MembersInjector implements MembersInjector<AccountFeedFragment> {
  /**
   * Like the other provider fields, this is read only in injectMembers. Nothing is requested at
   * construction, so a failing provider only throws once injection runs.
   */
  private final Provider<AnalyticsClient> analyticsClient;

  private final Provider<INavigationHandler> navigationHandler;

  private final Provider<FiltersDataSource> filtersDataSource;

  private final Provider<ErrorMapper> errorMapper;

  private final Provider<PostOnWallNavigation> postOnWallNavigation;

  private final Provider<FeedLoadStateFactories> feedLoadStateFactories;

  /**
   * Stores the providers as given, with no null checks. A null provider shows up as a
   * NullPointerException inside injectMembers.
   */
  public AccountFeedFragment_MembersInjector(Provider<AnalyticsClient> analyticsClient,
      Provider<INavigationHandler> navigationHandler,
      Provider<FiltersDataSource> filtersDataSource, Provider<ErrorMapper> errorMapper,
      Provider<PostOnWallNavigation> postOnWallNavigation,
      Provider<FeedLoadStateFactories> feedLoadStateFactories) {
    this.analyticsClient = analyticsClient;
    this.navigationHandler = navigationHandler;
    this.filtersDataSource = filtersDataSource;
    this.errorMapper = errorMapper;
    this.postOnWallNavigation = postOnWallNavigation;
    this.feedLoadStateFactories = feedLoadStateFactories;
  }

  /**
   * Same result as calling the constructor directly. It exists as the static entry point that
   * takes Dagger's own Provider type.
   */
  public static MembersInjector<AccountFeedFragment> create(
      Provider<AnalyticsClient> analyticsClient, Provider<INavigationHandler> navigationHandler,
      Provider<FiltersDataSource> filtersDataSource, Provider<ErrorMapper> errorMapper,
      Provider<PostOnWallNavigation> postOnWallNavigation,
      Provider<FeedLoadStateFactories> feedLoadStateFactories) {
    return new AccountFeedFragment_MembersInjector(analyticsClient, navigationHandler, filtersDataSource, errorMapper, postOnWallNavigation, feedLoadStateFactories);
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so both provider flavours
   * reach the same constructor and behave the same.
   */
  public static MembersInjector<AccountFeedFragment> createWithJavaxProviders(
      javax.inject.Provider<AnalyticsClient> analyticsClient,
      javax.inject.Provider<INavigationHandler> navigationHandler,
      javax.inject.Provider<FiltersDataSource> filtersDataSource,
      javax.inject.Provider<ErrorMapper> errorMapper,
      javax.inject.Provider<PostOnWallNavigation> postOnWallNavigation,
      javax.inject.Provider<FeedLoadStateFactories> feedLoadStateFactories) {
    return new AccountFeedFragment_MembersInjector(Providers.asDaggerProvider(analyticsClient), Providers.asDaggerProvider(navigationHandler), Providers.asDaggerProvider(filtersDataSource), Providers.asDaggerProvider(errorMapper), Providers.asDaggerProvider(postOnWallNavigation), Providers.asDaggerProvider(feedLoadStateFactories));
  }

  @Override
  public void injectMembers(AccountFeedFragment instance) {
    injectAnalyticsClient(instance, analyticsClient.get());
    injectNavigationHandler(instance, navigationHandler.get());
    injectFiltersDataSource(instance, filtersDataSource.get());
    injectErrorMapper(instance, errorMapper.get());
    injectPostOnWallNavigation(instance, postOnWallNavigation.get());
    injectFeedLoadStateFactories(instance, feedLoadStateFactories.get());
  }

  /**
   * The annotation string names the exact fragment field this setter writes. Renaming that field
   * in AccountFeedFragment requires changing this string to match.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.analyticsClient")
  public static void injectAnalyticsClient(AccountFeedFragment instance,
      AnalyticsClient analyticsClient) {
    // This is a plain assignment, so analyticsClient must be visible to this package from
    // AccountFeedFragment. The same holds for the other five fields.
    instance.analyticsClient = analyticsClient;
  }

  /**
   * Sets a single field with no other side effect, so calling it again simply overwrites the
   * previous value.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.errorMapper")
  public static void injectErrorMapper(AccountFeedFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.feedLoadStateFactories")
  public static void injectFeedLoadStateFactories(AccountFeedFragment instance,
      FeedLoadStateFactories feedLoadStateFactories) {
    instance.feedLoadStateFactories = feedLoadStateFactories;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.filtersDataSource")
  public static void injectFiltersDataSource(AccountFeedFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.navigationHandler")
  public static void injectNavigationHandler(AccountFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.postOnWallNavigation")
  public static void injectPostOnWallNavigation(AccountFeedFragment instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }
}
