/*
 * Fills four injected fields of a FriendFeedFragment from Dagger providers. The pattern matches
 * the account-feed injector, but there is no errorMapper or postOnWallNavigation. The injector is
 * built once through create or createWithJavaxProviders. injectMembers then requests one value per
 * provider and writes it to the fragment through the static setters. Providers are queried on each
 * injection, so repeated calls can hand the fragment different objects if the providers are
 * unscoped.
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
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;

@QualifierMetadata
@DaggerGenerated
public final class FriendFeedFragment_MembersInjector implements MembersInjector<FriendFeedFragment> {
  /**
   * Read only inside injectMembers. Building the injector does not touch any provider.
   */
  private final Provider<AnalyticsClient> analyticsClient;

  private final Provider<INavigationHandler> navigationHandler;

  private final Provider<FiltersDataSource> filtersDataSource;

  private final Provider<FeedLoadStateFactories> feedLoadStateFactories;

  /**
   * Stores the four providers unchecked. A null provider fails with NullPointerException only when
   * injectMembers calls get on it.
   */
  public FriendFeedFragment_MembersInjector(Provider<AnalyticsClient> analyticsClient,
      Provider<INavigationHandler> navigationHandler,
      Provider<FiltersDataSource> filtersDataSource,
      Provider<FeedLoadStateFactories> feedLoadStateFactories) {
    this.analyticsClient = analyticsClient;
    this.navigationHandler = navigationHandler;
    this.filtersDataSource = filtersDataSource;
    this.feedLoadStateFactories = feedLoadStateFactories;
  }

  public static MembersInjector<FriendFeedFragment> create(
      Provider<AnalyticsClient> analyticsClient, Provider<INavigationHandler> navigationHandler,
      Provider<FiltersDataSource> filtersDataSource,
      Provider<FeedLoadStateFactories> feedLoadStateFactories) {
    return new FriendFeedFragment_MembersInjector(analyticsClient, navigationHandler, filtersDataSource, feedLoadStateFactories);
  }

  /**
   * Converts each javax.inject.Provider with Providers.asDaggerProvider, so this path ends at the
   * same constructor as create.
   */
  public static MembersInjector<FriendFeedFragment> createWithJavaxProviders(
      javax.inject.Provider<AnalyticsClient> analyticsClient,
      javax.inject.Provider<INavigationHandler> navigationHandler,
      javax.inject.Provider<FiltersDataSource> filtersDataSource,
      javax.inject.Provider<FeedLoadStateFactories> feedLoadStateFactories) {
    return new FriendFeedFragment_MembersInjector(Providers.asDaggerProvider(analyticsClient), Providers.asDaggerProvider(navigationHandler), Providers.asDaggerProvider(filtersDataSource), Providers.asDaggerProvider(feedLoadStateFactories));
  }

  @Override
  public void injectMembers(FriendFeedFragment instance) {
    injectAnalyticsClient(instance, analyticsClient.get());
    injectNavigationHandler(instance, navigationHandler.get());
    injectFiltersDataSource(instance, filtersDataSource.get());
    injectFeedLoadStateFactories(instance, feedLoadStateFactories.get());
  }

  /**
   * The annotation string must name the real FriendFeedFragment field. Renaming that field means
   * updating this string and the assignment together.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.analyticsClient")
  public static void injectAnalyticsClient(FriendFeedFragment instance,
      AnalyticsClient analyticsClient) {
    // A direct field write, so analyticsClient cannot be private in FriendFeedFragment. The same
    // applies to the other three fields.
    instance.analyticsClient = analyticsClient;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.feedLoadStateFactories")
  public static void injectFeedLoadStateFactories(FriendFeedFragment instance,
      FeedLoadStateFactories feedLoadStateFactories) {
    instance.feedLoadStateFactories = feedLoadStateFactories;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.filtersDataSource")
  public static void injectFiltersDataSource(FriendFeedFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.navigationHandler")
  public static void injectNavigationHandler(FriendFeedFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
