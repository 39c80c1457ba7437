/*
 * Supplies GroupFeedViewModel to the Hilt view-model machinery. Ten providers are captured at
 * construction. Each get call resolves all ten in constructor-parameter order and hands them to
 * newInstance, which calls the GroupFeedViewModel constructor. The factory caches nothing, so
 * every get yields a new view model with its own SavedStateHandle and its own set of resolved
 * dependencies.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.GroupsRepository;
import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupFeedViewModel_Factory implements Factory<GroupFeedViewModel> {
  /**
   * Supplies the saved state of the screen the view model is built for. It is the first
   * constructor argument, and newInstance passes it in that same position.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<GetGroup> getGroupProvider;

  private final Provider<HasScheduledPosts> hasScheduledPostsProvider;

  private final Provider<MembersRepository> membersRepositoryProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<GetPosts> getPostsProvider;

  private final Provider<WallItem.Factory> wallItemFactoryProvider;

  private final Provider<MemberGroup.Factory> memberGroupFactoryProvider;

  private final Provider<ProcessingPosts> processingPostsProvider;

  /**
   * The parameter order here, in both create methods and in newInstance must stay in step, because
   * get passes values by position. Every parameter has a distinct type, so a mismatched order
   * would fail to compile rather than silently swap two dependencies.
   */
  public GroupFeedViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<GetGroup> getGroupProvider,
      Provider<HasScheduledPosts> hasScheduledPostsProvider,
      Provider<MembersRepository> membersRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider, Provider<GetPosts> getPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.getGroupProvider = getGroupProvider;
    this.hasScheduledPostsProvider = hasScheduledPostsProvider;
    this.membersRepositoryProvider = membersRepositoryProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.getPostsProvider = getPostsProvider;
    this.wallItemFactoryProvider = wallItemFactoryProvider;
    this.memberGroupFactoryProvider = memberGroupFactoryProvider;
    this.processingPostsProvider = processingPostsProvider;
  }

  @Override
  public GroupFeedViewModel get() {
    // Calls ten provider get methods for each view model. If any of them throws, no view model is
    // built and the exception reaches the caller of get.
    return newInstance(savedStateHandleProvider.get(), getConfigurationProvider.get(), getGroupProvider.get(), hasScheduledPostsProvider.get(), membersRepositoryProvider.get(), groupsRepositoryProvider.get(), getPostsProvider.get(), wallItemFactoryProvider.get(), memberGroupFactoryProvider.get(), processingPostsProvider.get());
  }

  public static GroupFeedViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> getConfigurationProvider, Provider<GetGroup> getGroupProvider,
      Provider<HasScheduledPosts> hasScheduledPostsProvider,
      Provider<MembersRepository> membersRepositoryProvider,
      Provider<GroupsRepository> groupsRepositoryProvider, Provider<GetPosts> getPostsProvider,
      Provider<WallItem.Factory> wallItemFactoryProvider,
      Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      Provider<ProcessingPosts> processingPostsProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new GroupFeedViewModel_Factory(savedStateHandleProvider, getConfigurationProvider, getGroupProvider, hasScheduledPostsProvider, membersRepositoryProvider, groupsRepositoryProvider, getPostsProvider, wallItemFactoryProvider, memberGroupFactoryProvider, processingPostsProvider);
  }

  public static GroupFeedViewModel_Factory createFromJavax(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetConfiguration> getConfigurationProvider,
      javax.inject.Provider<GetGroup> getGroupProvider,
      javax.inject.Provider<HasScheduledPosts> hasScheduledPostsProvider,
      javax.inject.Provider<MembersRepository> membersRepositoryProvider,
      javax.inject.Provider<GroupsRepository> groupsRepositoryProvider,
      javax.inject.Provider<GetPosts> getPostsProvider,
      javax.inject.Provider<WallItem.Factory> wallItemFactoryProvider,
      javax.inject.Provider<MemberGroup.Factory> memberGroupFactoryProvider,
      javax.inject.Provider<ProcessingPosts> processingPostsProvider) {
    // Same as create after each javax.inject provider is wrapped by Providers.asDaggerProvider. No
    // value is read at this point.
    return new GroupFeedViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getConfigurationProvider), Providers.asDaggerProvider(getGroupProvider), Providers.asDaggerProvider(hasScheduledPostsProvider), Providers.asDaggerProvider(membersRepositoryProvider), Providers.asDaggerProvider(groupsRepositoryProvider), Providers.asDaggerProvider(getPostsProvider), Providers.asDaggerProvider(wallItemFactoryProvider), Providers.asDaggerProvider(memberGroupFactoryProvider), Providers.asDaggerProvider(processingPostsProvider));
  }

  public static GroupFeedViewModel newInstance(SavedStateHandle savedStateHandle,
      GetConfiguration getConfiguration, GetGroup getGroup, HasScheduledPosts hasScheduledPosts,
      MembersRepository membersRepository, GroupsRepository groupsRepository, GetPosts getPosts,
      WallItem.Factory wallItemFactory, MemberGroup.Factory memberGroupFactory,
      ProcessingPosts processingPosts) {
    // Takes values that are already resolved and does no provider lookup of its own.
    return new GroupFeedViewModel(savedStateHandle, getConfiguration, getGroup, hasScheduledPosts, membersRepository, groupsRepository, getPosts, wallItemFactory, memberGroupFactory, processingPosts);
  }
}
