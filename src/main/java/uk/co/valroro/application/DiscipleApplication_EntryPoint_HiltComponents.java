/*
 * The component types of DiscipleApplication.EntryPoint, in the shape Hilt's processor gives them:
 * the singleton component and its subcomponents (activity-retained, activity, fragment, view,
 * view-with-fragment, view-model, service), each with the builder Hilt's component managers ask
 * for. Each component implements the entry points and injectors installed in it; the
 * implementation is DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.
 */
package uk.co.valroro.application;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Singleton;
import uk.co.valroro.feature.message.ui.ChatFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ConversationCreateFragment_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ConversationMembersFragment_GeneratedInjector;
import uk.co.valroro.feature.event.ui.EventListFragment_EventListEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.event.ui.EventViewFragment_EventViewEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ConversationsFragment_GeneratedInjector;
import uk.co.valroro.feature.member.ui.list.MembersFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment_EntryPoint_GeneratedInjector;

public final class DiscipleApplication_EntryPoint_HiltComponents {
  private DiscipleApplication_EntryPoint_HiltComponents() {
  }

  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      dagger.hilt.components.SingletonComponent,
      // region START (entry points and injectors, each followed by a comma)
      DiscipleApplication_EntryPoint_GeneratedInjector,
      DiscipleApplication.Dependencies,
      uk.co.valroro.feature.home.ui.RefreshStartupInfo.Dependencies,
      uk.co.valroro.feature.theme.ToolbarInterceptor.ToolbarEntryPoint,
      uk.co.valroro.lib.theme.aggregator.ViewInterceptorComponent,
      uk.co.valroro.feature.home.ui.AppStateViewObserver.Dependencies,
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.AccountEntryPoint,
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.analytics.SendBatchEventsRxWorker.Dependencies,
      uk.co.valroro.feature.webview.WebViewFragment.Dependencies,
      uk.co.valroro.feature.deeplink.NavigationHandler.Dependencies,
      uk.co.valroro.feature.event.data.EventReminderReceiver_GeneratedInjector,
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.comment.ui.CommentInputPresenter.Dependencies,
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.paywall.ui.PaywallNavigationApi.Dependencies,
      uk.co.valroro.feature.paywall.ui.PaywallFragment.PolicyLinks,
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection.EntryPoint,
      uk.co.valroro.feature.folder.ui.player.MediaBrowserController.EntryPoint,
      uk.co.valroro.feature.media.MediaViewActivity.Dependencies,
      uk.co.valroro.feature.lms.ui.members.MembersListFragment.Dependencies,
      // endregion COMMUNITY
      GeneratedComponent {
  }

  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      // region START (entry points and injectors, each followed by a comma)
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      // region START (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.account.ui.startup.StartupActivity_GeneratedInjector,
      uk.co.valroro.feature.home.ui.MainActivity_EntryPoint_GeneratedInjector,
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector,
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.post.ui.image.ImageViewActivity_GeneratedInjector,
      uk.co.valroro.feature.gif.ui.GiphyActivity_GeneratedInjector,
      uk.co.valroro.feature.gif.ui.GiphyDetailActivity_GeneratedInjector,
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.paywall.ui.PaywallActivity_GeneratedInjector,
      uk.co.valroro.feature.member.ui.filter.FiltersActivity_GeneratedInjector,
      uk.co.valroro.feature.livestream.ui.LivestreamActivity_GeneratedInjector,
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity_GeneratedInjector,
      uk.co.valroro.feature.group.ui.SelectGroupActivity_GeneratedInjector,
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      // region START (entry points and injectors, each followed by a comma)
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      // region START (entry points and injectors, each followed by a comma)
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment_GeneratedInjector,
      uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment_GeneratedInjector,
      uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment_EditAccountEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment_GeneratedInjector,
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.invite.ui.InviteFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.licenses.ui.LicensesListFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.livestream.LivestreamSettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.webview.WebViewFragment_GeneratedInjector,
      uk.co.valroro.lib.dialog.TextSwitchDialogFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.email.EmailsSettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.notification.ui.NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.menu.ui.MenuFragment_GeneratedInjector,
      uk.co.valroro.feature.settings.ui.SettingsFragment_EntryPoint_GeneratedInjector,
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_GeneratedInjector,
      uk.co.valroro.feature.article.ui.ArticleFragment_ArticleEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.home.HomeFragment_HomeEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SearchFragment_SearchEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchArticlesFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchEventsFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchFoldersFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchGroupsFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchMembersFragment_GeneratedInjector,
      uk.co.valroro.feature.search.ui.SubSearchPostsFragment_GeneratedInjector,
      uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment_ScheduledFeedEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_EntryPoint_GeneratedInjector,
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.paywall.ui.PaywallFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.bookmark.ui.BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.follower.FriendsPagerFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.member.ui.follower.FriendsListFragment_EntryPoint_GeneratedInjector,
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment_EntryPoint_GeneratedInjector,
      ConversationsFragment_GeneratedInjector,
      ChatFragment_EntryPoint_GeneratedInjector,
      ConversationCreateFragment_GeneratedInjector,
      ConversationMembersFragment_GeneratedInjector,
      EventListFragment_EventListEntryPoint_GeneratedInjector,
      EventViewFragment_EventViewEntryPoint_GeneratedInjector,
      MembersFragment_EntryPoint_GeneratedInjector,
      MembersDirectoryFragment_EntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.courses.CourseListFragment_CourseListEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector,
      uk.co.valroro.feature.music.ui.MusicAlbumsFragment_GeneratedInjector,
      uk.co.valroro.feature.music.ui.MusicTrackFragment_GeneratedInjector,
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      // region START (entry points and injectors, each followed by a comma)
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      // region START (entry points and injectors, each followed by a comma)
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      // region START (entry points and injectors, each followed by a comma)
      // endregion START
      // region ACCOUNT-UI (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_GeneratedInjector,
      // endregion ACCOUNT-UI
      // region SETTINGS (entry points and injectors, each followed by a comma)
      // endregion SETTINGS
      // region POSTS (entry points and injectors, each followed by a comma)
      // endregion POSTS
      // region PAYWALL-LIVESTREAM (entry points and injectors, each followed by a comma)
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY (entry points and injectors, each followed by a comma)
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackService_GeneratedInjector,
      // endregion COMMUNITY
      GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
