/*
 * Builds SearchViewModel instances from nineteen providers: the application and saved state,
 * hashtag search, analytics, group observation, configuration, six network search sources and
 * seven page element factories. The constructor and create only store the providers. get resolves
 * each one and passes the values to newInstance, which calls the view model constructor with the
 * same argument order. createFromJavax lets callers holding javax.inject providers build the same
 * factory, and newInstance serves callers that already have the values.
 */
package uk.co.valroro.feature.search.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.feature.hashtag.domain.SearchHashtags;
import uk.co.valroro.feature.search.data.NetworkSearchArticles;
import uk.co.valroro.feature.search.data.NetworkSearchEvents;
import uk.co.valroro.feature.search.data.NetworkSearchFolders;
import uk.co.valroro.feature.search.data.NetworkSearchGroups;
import uk.co.valroro.feature.search.data.NetworkSearchMembers;
import uk.co.valroro.feature.search.data.NetworkSearchPosts;
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory;
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory;
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory;
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory;
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory;
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory;
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory;

/**
 * Implements Dagger's Factory, so a component can hold one instance and call get whenever it needs
 * a SearchViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Nothing is resolved when the factory is built; each provider is asked for a value only inside
  // get, once per view model created.
  private final Provider<Application> applicationProvider;

  // Asked for on each get, so every new view model receives the handle the provider gives at that
  // moment, not one held by the factory.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Hashtag search and configuration come from other feature packages; like the network sources,
  // they are stored as providers and resolved only in get.
  private final Provider<SearchHashtags> searchHashtagsProvider;

  // Analytics and group observation are handed to the view model unchanged; the factory never
  // calls them itself.
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<ObserveGroups> observeGroupsProvider;

  // The six network search sources each have a distinct type, so a slip in the argument lists
  // below fails to compile rather than passing the wrong source.
  private final Provider<NetworkSearchGroups> networkSearchGroupsProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<NetworkSearchArticles> networkSearchArticlesProvider;

  private final Provider<NetworkSearchFolders> networkSearchFoldersProvider;

  private final Provider<NetworkSearchPosts> networkSearchPostsProvider;

  private final Provider<NetworkSearchMembers> networkSearchMembersProvider;

  private final Provider<NetworkSearchEvents> networkSearchEventsProvider;

  // The seven page element bindings are the nested Factory type of each page element factory, not
  // the element factory class itself, and the view model receives them in that form.
  private final Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider;

  private final Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider;

  private final Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider;

  private final Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider;

  private final Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider;

  private final Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider;

  // Last provider; it sits at the end of every argument list below.
  private final Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider;

  public SearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ObserveGroups> observeGroupsProvider,
      Provider<NetworkSearchGroups> networkSearchGroupsProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<NetworkSearchPosts> networkSearchPostsProvider,
      Provider<NetworkSearchMembers> networkSearchMembersProvider,
      Provider<NetworkSearchEvents> networkSearchEventsProvider,
      Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider,
      Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider,
      Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider,
      Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider) {
    // Only stores the references and calls none of them, so building this factory creates no
    // dependency.
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.searchHashtagsProvider = searchHashtagsProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.observeGroupsProvider = observeGroupsProvider;
    this.networkSearchGroupsProvider = networkSearchGroupsProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.networkSearchArticlesProvider = networkSearchArticlesProvider;
    this.networkSearchFoldersProvider = networkSearchFoldersProvider;
    this.networkSearchPostsProvider = networkSearchPostsProvider;
    this.networkSearchMembersProvider = networkSearchMembersProvider;
    this.networkSearchEventsProvider = networkSearchEventsProvider;
    this.postPageElementFactoryProvider = postPageElementFactoryProvider;
    this.memberPageElementFactoryProvider = memberPageElementFactoryProvider;
    this.hashtagPageElementFactoryProvider = hashtagPageElementFactoryProvider;
    this.articlePageElementFactoryProvider = articlePageElementFactoryProvider;
    this.folderPageElementFactoryProvider = folderPageElementFactoryProvider;
    this.groupPageElementFactoryProvider = groupPageElementFactoryProvider;
    this.eventPageElementFactoryProvider = eventPageElementFactoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call resolves all nineteen providers in declaration order, from application to
    // eventPageElementFactory, and returns a new SearchViewModel; a provider that throws stops
    // construction before the view model exists.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), searchHashtagsProvider.get(), analyticsClientProvider.get(), observeGroupsProvider.get(), networkSearchGroupsProvider.get(), getConfigurationProvider.get(), networkSearchArticlesProvider.get(), networkSearchFoldersProvider.get(), networkSearchPostsProvider.get(), networkSearchMembersProvider.get(), networkSearchEventsProvider.get(), postPageElementFactoryProvider.get(), memberPageElementFactoryProvider.get(), hashtagPageElementFactoryProvider.get(), articlePageElementFactoryProvider.get(), folderPageElementFactoryProvider.get(), groupPageElementFactoryProvider.get(), eventPageElementFactoryProvider.get());
  }

  // Equivalent to calling the constructor, as a static entry point with the same shape as the
  // other factories in this package.
  public static SearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SearchHashtags> searchHashtagsProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<ObserveGroups> observeGroupsProvider,
      Provider<NetworkSearchGroups> networkSearchGroupsProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      Provider<NetworkSearchPosts> networkSearchPostsProvider,
      Provider<NetworkSearchMembers> networkSearchMembersProvider,
      Provider<NetworkSearchEvents> networkSearchEventsProvider,
      Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider,
      Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider,
      Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider,
      Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider,
      Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider) {
    return new SearchViewModel_Factory(applicationProvider, savedStateHandleProvider, searchHashtagsProvider, analyticsClientProvider, observeGroupsProvider, networkSearchGroupsProvider, getConfigurationProvider, networkSearchArticlesProvider, networkSearchFoldersProvider, networkSearchPostsProvider, networkSearchMembersProvider, networkSearchEventsProvider, postPageElementFactoryProvider, memberPageElementFactoryProvider, hashtagPageElementFactoryProvider, articlePageElementFactoryProvider, folderPageElementFactoryProvider, groupPageElementFactoryProvider, eventPageElementFactoryProvider);
  }

  // Accepts javax.inject providers and wraps each with Providers.asDaggerProvider before passing
  // them to the constructor, so get behaves the same whichever provider kind a caller started
  // from.
  public static SearchViewModel_Factory createFromJavax(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<SearchHashtags> searchHashtagsProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider,
      javax.inject.Provider<ObserveGroups> observeGroupsProvider,
      javax.inject.Provider<NetworkSearchGroups> networkSearchGroupsProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<NetworkSearchArticles> networkSearchArticlesProvider,
      javax.inject.Provider<NetworkSearchFolders> networkSearchFoldersProvider,
      javax.inject.Provider<NetworkSearchPosts> networkSearchPostsProvider,
      javax.inject.Provider<NetworkSearchMembers> networkSearchMembersProvider,
      javax.inject.Provider<NetworkSearchEvents> networkSearchEventsProvider,
      javax.inject.Provider<PostPageElementFactory.Factory> postPageElementFactoryProvider,
      javax.inject.Provider<MemberPageElementFactory.Factory> memberPageElementFactoryProvider,
      javax.inject.Provider<HashtagPageElementFactory.Factory> hashtagPageElementFactoryProvider,
      javax.inject.Provider<ArticlePageElementFactory.Factory> articlePageElementFactoryProvider,
      javax.inject.Provider<FolderPageElementFactory.Factory> folderPageElementFactoryProvider,
      javax.inject.Provider<GroupPageElementFactory.Factory> groupPageElementFactoryProvider,
      javax.inject.Provider<EventPageElementFactory.Factory> eventPageElementFactoryProvider) {
    // One wrap per argument, in parameter order; adding a dependency means adding it here and also
    // in create, the constructor, the fields, get and newInstance.
    return new SearchViewModel_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(searchHashtagsProvider), Providers.asDaggerProvider(analyticsClientProvider), Providers.asDaggerProvider(observeGroupsProvider), Providers.asDaggerProvider(networkSearchGroupsProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(networkSearchArticlesProvider), Providers.asDaggerProvider(networkSearchFoldersProvider), Providers.asDaggerProvider(networkSearchPostsProvider), Providers.asDaggerProvider(networkSearchMembersProvider), Providers.asDaggerProvider(networkSearchEventsProvider), Providers.asDaggerProvider(postPageElementFactoryProvider), Providers.asDaggerProvider(memberPageElementFactoryProvider), Providers.asDaggerProvider(hashtagPageElementFactoryProvider), Providers.asDaggerProvider(articlePageElementFactoryProvider), Providers.asDaggerProvider(folderPageElementFactoryProvider), Providers.asDaggerProvider(groupPageElementFactoryProvider), Providers.asDaggerProvider(eventPageElementFactoryProvider));
  }

  // Static and provider-free: given values that are already resolved, it only calls the
  // SearchViewModel constructor, so any caller with the values at hand can build a view model.
  public static SearchViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SearchHashtags searchHashtags,
      AnalyticsClient analyticsClient, ObserveGroups observeGroups,
      NetworkSearchGroups networkSearchGroups, GetConfiguration getConfiguration,
      NetworkSearchArticles networkSearchArticles, NetworkSearchFolders networkSearchFolders,
      NetworkSearchPosts networkSearchPosts, NetworkSearchMembers networkSearchMembers,
      NetworkSearchEvents networkSearchEvents, PostPageElementFactory.Factory postPageElementFactory,
      MemberPageElementFactory.Factory memberPageElementFactory,
      HashtagPageElementFactory.Factory hashtagPageElementFactory,
      ArticlePageElementFactory.Factory articlePageElementFactory,
      FolderPageElementFactory.Factory folderPageElementFactory,
      GroupPageElementFactory.Factory groupPageElementFactory,
      EventPageElementFactory.Factory eventPageElementFactory) {
    // The argument order mirrors the SearchViewModel constructor; for example, the ninth value is
    // networkSearchFolders and the thirteenth is postPageElementFactory, matching their positions
    // in the parameter list.
    return new SearchViewModel(application, savedStateHandle, searchHashtags, analyticsClient, observeGroups, networkSearchGroups, getConfiguration, networkSearchArticles, networkSearchFolders, networkSearchPosts, networkSearchMembers, networkSearchEvents, postPageElementFactory, memberPageElementFactory, hashtagPageElementFactory, articlePageElementFactory, folderPageElementFactory, groupPageElementFactory, eventPageElementFactory);
  }
}
