/*
 * Turns the app's navigation requests into actions for one FragmentActivity: NavController moves
 * by deep-link URI or by action id with an argument Bundle, explicit activity launches, and system
 * intents. The navController getter fetches the controller again on every call, and each `?.` call
 * on it does nothing when no controller is found. The friend feed flow shares one piece of state,
 * the current destination's label: isOnSameWall reads it before navigating, and
 * ensureIsOnTheCorrectFeedFragment writes the user id into it afterwards. Instances come from
 * Hilt, with Module binding INavigationHandler, or from `from`, which pulls singleton dependencies
 * through the Dependencies entry point.
 */
package uk.co.valroro.feature.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordFragment
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.AnalyticsEvent
import uk.co.valroro.feature.article.ui.ArticleFragment
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.member.ui.follower.FriendsListType
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.feature.post.ui.image.ImageViewActivity
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.navigationui.NavigationExt.navigateDeepLink
import uk.co.valroro.lib.navigationui.NavigationExt.navigateSafely

/**
 * Scoped to the activity component, so injected callers in one activity share this instance and
 * the activity it holds.
 */
@ActivityScoped
class NavigationHandler @Inject constructor(
  private val activity: FragmentActivity,
  private val pushNotificationDeepLink: PushNotificationDeepLink,
  private val accountRepository: AccountRepository,
  private val analyticsClient: AnalyticsClient,
) : INavigationHandler {

  /**
   * Not cached, so each call sees the controller the activity has at that moment; when
   * NavigationExt returns null, the navigation silently does nothing.
   */
  private val navController: NavController?
    get() = NavigationExt.getNavController(activity)

  override fun navigateToOneFeed() {
    navController?.navigateDeepLink("deeplink://onefeed".toUri())
  }

  override fun navigateToMembersDirectory() {
    navController?.navigateSafely(R.id.action_to_membersDirectory, Bundle.EMPTY)
  }

  /**
   * Calls NavController.navigate(Uri) directly instead of the navigateDeepLink extension; the
   * plain call throws IllegalArgumentException when the graph has no matching deep link.
   */
  override fun navigateToScheduledFeed() {
    navController?.navigate("deeplink://scheduledFeed".toUri())
  }

  override fun navigateToEvents() {
    navController?.navigateDeepLink("deeplink://events".toUri())
  }

  override fun navigateToEvent(id: String) {
    navController?.navigateDeepLink("deeplink://event/$id".toUri())
  }

  override fun navigateToMusic() {
    navController?.navigateDeepLink("deeplink://music".toUri())
  }

  override fun navigateToGroupImmersive(groupId: String?) {
    navController?.navigateDeepLink("deeplink://groupImmersive/$groupId".toUri())
  }

  /**
   * The query parameter is present but empty, so search opens with no search text.
   */
  override fun navigateToSearch() {
    navController?.navigateDeepLink("deeplink://search?query=".toUri())
  }

  override fun navigateToGroup(groupKey: String) {
    navController?.navigateDeepLink(
      if (groupKey.contains("#")) {
        "deeplink://hashtag/${groupKey.replace("#", "")}".toUri()
      } else {
        "deeplink://group/$groupKey".toUri()
      },
    )
  }

  override fun navigateToGroupInfo(groupKey: String) {
    // Uses a graph action with the key under "ARG_GROUP_KEY" rather than a deep link.
    navController?.navigateSafely(R.id.action_to_groupInfoFragment, bundleOf("ARG_GROUP_KEY" to groupKey))
  }

  override fun navigateToGroupSearch() {
    navController?.navigateDeepLink("deeplink://search/groups?query=&suggested=true".toUri())
  }

  override fun navigateToWebUrl(url: String, showToolbar: Boolean, showShareAction: Boolean, showTitle: Boolean) {
    // The Args are flattened into a Bundle by buildArguments and then handed to the private Bundle
    // extension that runs action_to_webViewFragment.
    WebViewFragment.Args(
      url = url,
      showToolbar = showToolbar,
      showTitle = showTitle,
      showShareAction = showShareAction,
    ).let { WebViewFragment.buildArguments(it) }
      .navigateToWebViewFragment()
  }

  /** The web view has no dark pages: [forceWht] changes nothing. */
  override fun openWebPage(url: String, title: Boolean, modal: Boolean, forceWht: Boolean) =
    navigateToWebUrl(url, showToolbar = true, showShareAction = !modal, showTitle = title)

  override fun navigateToMessages(userId: Long) {
    navController?.navigateDeepLink("deeplink://messages/$userId".toUri())
  }

  override fun openConversation(id: Long) {
    navController?.navigateDeepLink("deeplink://conversation/$id".toUri())
  }

  override fun navigateToEditAccount() {
    navController?.navigateDeepLink("deeplink://edit_account".toUri())
  }

  /**
   * Same path as navigateToWebUrl, but the caller builds the Args itself.
   */
  fun navigateToWebView(args: WebViewFragment.Args) {
    WebViewFragment.buildArguments(args).navigateToWebViewFragment()
  }

  override fun navigateToArticle(id: String, shareTitle: String, shareText: String?) {
    ArticleFragment
      .buildArguments(
        id,
        shareTitle,
        shareText,
      )
      .navigateToArticleFragment()
  }

  override fun navigateToArticleComments(articleFileId: String) {
    ArticleCommentsFragment
      .buildArguments(articleFileId)
      .navigateToArticleCommentsFragment()
  }

  override fun navigateToFriendFeed(userId: String, following: Boolean, title: String?) {
    // Returns early when the friend feed already shows this user, so repeated taps do not stack
    // identical feeds.
    if (activity.isOnSameWall(userId)) return

    FriendFeedFragment
      .buildArguments(userId, following, title)
      .navigateToFriendFeedFragment()

    // Runs after the navigation so that the label is written onto the destination that is now
    // current, which is what isOnSameWall compares next time.
    ensureIsOnTheCorrectFeedFragment(userId)
  }

  override fun navigateToMembers(groupKey: String?, requests: Boolean, title: String?) {
    // Without a group key there is nothing to list, so nothing happens.
    if (groupKey == null) return

    navController?.navigateSafely(
      R.id.action_to_membersFragment,
      MembersFragment.buildArguments(
        groupId = groupKey,
        type = if (requests) MembersFragment.MembersType.REQUESTS else MembersFragment.MembersType.GROUP,
        title,
      ),
    )
  }

  override fun startInviteFriends() {
    // Sends an anonymous AnalyticsEvent with no members before the invite screen opens.
    analyticsClient.send(object : AnalyticsEvent {})
    navController?.navigateSafely(R.id.action_to_inviteFriendsFragment)
  }

  override fun navigateToFriendsAndFollowers(userId: Long, username: String, following: Boolean) {
    val type = if (following) FriendsListType.FOLLOWING else FriendsListType.FOLLOWERS

    // Uri.encode keeps the name in a single path segment by turning a space into %20 and '/' into
    // %2F, so "Jane Doe" with id 42 ends in /42/Jane%20Doe; $type is written using its toString.
    navController?.navigateDeepLink("deeplink://friendsAndFollowers/$type/$userId/${Uri.encode(username)}".toUri())
  }

  override fun navigateToProfile(tab: String?) {
    // Does nothing when the profile tab is already shown; otherwise tab, which may be null, goes
    // into the bundle under "badge".
    if (navController?.currentDestination?.id == R.id.navigation_profile) return

    navController?.navigateSafely(R.id.action_to_profile, bundleOf("badge" to tab))
  }

  override fun navigateToEventMembers(eventId: String, title: String?) {
    navController?.navigateSafely(
      R.id.action_to_membersFragment,
      MembersFragment.buildArguments(
        groupId = eventId,
        type = MembersFragment.MembersType.EVENT,
        title,
      ),
    )
  }

  override fun navigateToLikes(postId: String, count: Int) {
    // The title is the likes_title string formatted with count, and the post id is passed in the
    // groupId slot.
    navController?.navigateSafely(
      R.id.action_to_membersFragment,
      MembersFragment.buildArguments(
        groupId = postId,
        type = MembersFragment.MembersType.LIKES,
        title = activity.getString(uk.co.valroro.lib.resources.R.string.likes_title, count),
      ),
    )
  }

  override fun navigateUp() {
    navController?.navigateUp()
  }

  /** An app link of the graph, such as a walkthrough's finish link or a push message's link. */
  fun navigateToAppLink(link: String) {
    navController?.navigateDeepLink(link.toUri())
  }

  override fun navigateToNotifications() {
    navController?.navigateDeepLink("deeplink://notifcations".toUri())
  }

  override fun selectHomeTab() {
    // The view may not be found, for example in an activity without the bottom bar, so it is read
    // as nullable and a warning is logged instead of crashing.
    val bottomNavigation = activity.findViewById<BottomNavigationView?>(R.id.bottom_nav_view)
    if (bottomNavigation != null) {
      // Setting selectedItemId acts like tapping the item, so the bar's own selection listener
      // carries out the switch.
      bottomNavigation.selectedItemId = R.id.home
    } else {
      Timber.w("Bottom Navigation is NULL")
    }
  }

  override fun navigateToPost(id: String) {
    // Like navigateToScheduledFeed, this uses the plain navigate(Uri) call, which throws when no
    // deep link in the graph matches.
    navController?.navigate("deeplink://post/$id".toUri())
  }

  override fun navigateToPostDetails(postId: String) {
    navController?.navigateSafely(R.id.action_to_postDetails, PostDetailsFragment.buildArguments(postId))
  }

  override fun navigateToPostOnWall(groupKey: String, title: String?) {
    navController?.navigateSafely(
      R.id.action_to_postOnWallActivity,
      PostOnWallFragment.buildArguments(
        PostOnWallArgs(
          groupKey = groupKey,
          groupName = title,
        ),
      ),
    )
  }

  override fun navigateToVideoPlayer(videoId: String, title: String?, postId: String?) {
    // With a postId the arguments come from createArguments and title is dropped; without one,
    // buildArguments receives the video id and title.
    navController?.navigateSafely(
      R.id.action_to_videoPlayerFragment,
      if (postId != null) PostVideoPlayerFragment.createArguments(videoId, postId)
      else PostVideoPlayerFragment
        .buildArguments(
          preparedFileId = videoId,
          title = title,
        ),
    )
  }

  override fun navigateToSettings() {
    navController?.navigateSafely(R.id.action_to_settings)
  }

  override fun navigateToArchiveFolder(folderId: String?, title: String?) {
    ArchiveFolderFragment
      .buildArguments(folderId, title)
      .navigateToArchiveFolderFragment()
  }

  override fun navigateToAuthorProfile(authorId: String) {
    // A null account, or one whose id differs, counts as another author: account "7" with authorId
    // "7" opens the own profile, and authorId "9" opens friend feed 9.
    val account = accountRepository.currentAccount()
    when (account?.id == authorId) {
      true -> navigateToProfile()
      else -> navigateToFriendFeed(authorId)
    }
  }

  override fun openImageUrl(url: String) {
    launchActivity(ImageViewActivity::class.java, ImageViewActivity.buildArguments(url))
  }

  override fun openImageViewer(urls: List<String>, startIndex: Int) {
    launchActivity(ImageViewActivity::class.java, ImageViewActivity.buildGalleryArguments(urls, startIndex))
  }

  override fun navigateToPasswordReset(token: String?) {
    // Calls NavController.navigate with no NavOptions or extras; unlike the navigateSafely calls,
    // this throws IllegalArgumentException if the current destination cannot reach the action.
    navController?.navigate(
      R.id.action_to_password_reset,
      ForgotPasswordFragment.buildArguments(token),
      null,
      null,
    )
  }

  // The destination label holds the id of the user whose feed is shown.
  private fun ensureIsOnTheCorrectFeedFragment(userId: String) {
    // The label belongs to the graph node, so every back stack entry of that destination shares
    // it, and it keeps the last id written.
    navController?.currentDestination?.label = userId
  }

  private fun Bundle.navigateToFriendFeedFragment() {
    navController?.navigateSafely(R.id.action_to_friend_feed, this)
  }

  private fun Bundle.navigateToWebViewFragment() {
    navController?.navigateSafely(R.id.action_to_webViewFragment, this)
  }

  private fun Bundle.navigateToArticleFragment() {
    navController?.navigateSafely(R.id.action_to_articleFragment, this)
  }

  private fun Bundle.navigateToArticleCommentsFragment() {
    navController?.navigateSafely(R.id.action_to_articleComments, this)
  }

  private fun Bundle.navigateToArchiveFolderFragment() {
    navController?.navigateSafely(R.id.action_to_archiveFolderFragment, this)
  }

  /**
   * True only when the current destination is the target of action_to_friend_feed, as looked up
   * from that destination and its parent graphs, and when its label equals userId.
   */
  private fun FragmentActivity.isOnSameWall(userId: String) =
    navController?.currentDestination?.let { it.id == it.getAction(R.id.action_to_friend_feed)?.destinationId } == true &&
      navController?.currentDestination
        ?.label
        ?.equals(userId) == true

  override fun startHomeActivity() {
    activity.startActivity(createHomeIntent())
  }

  /**
   * NEW_TASK with CLEAR_TASK clears the existing task, so the home activity becomes the only
   * activity in a fresh task.
   */
  private fun createHomeIntent() = Intent(activity, MainActivity.EntryPoint::class.java)
    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }

  override fun navigateToDeepLink(deeplink: DeepLinkArguments?) {
    // The home intent is rebuilt and restarted, and PushNotificationDeepLink attaches the deep
    // link arguments to it.
    val homeActivityIntent = createHomeIntent()
    pushNotificationDeepLink.addToIntent(homeActivityIntent, deeplink)
    activity.startActivity(homeActivityIntent)
  }

  fun openFolderPlayback() {
    launchActivity(FolderPlaybackActivity::class.java, null)
  }

  /**
   * In this class finish is always left at its default of false, so only the intent's class and
   * extras are set; a null Bundle adds no extras.
   */
  private fun launchActivity(intentClass: Class<out Activity?>, extras: Bundle?, finish: Boolean = false) {
    val intent = Intent(activity, intentClass)
    if (finish) {
      intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
          Intent.FLAG_ACTIVITY_CLEAR_TASK,
      )
    }
    if (extras != null) intent.putExtras(extras)
    activity.startActivity(intent)
    if (finish) activity.finishAfterTransition()
  }

  fun openNotificationSettings() {
    activity.startActivity(
      Intent().apply {
        // Opens the system notification settings page; EXTRA_APP_PACKAGE selects this app's page.
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
      },
    )
  }

  fun restartToStartup() {
    val intent = Intent(activity, StartupActivity::class.java)
    // finishAffinity closes this activity and those below it with the same affinity in the task,
    // and StartupActivity is then started as a fresh entry.
    activity.setResult(Activity.RESULT_CANCELED)
    activity.finishAffinity()
    activity.startActivity(intent)
  }

  companion object {
    /**
     * Builds a new instance outside Hilt's activity injection, so it is not the activity-scoped
     * one; the dependencies come from the application's singleton component.
     */
    fun from(activity: FragmentActivity): NavigationHandler =
      EntryPoints.get(activity.applicationContext, Dependencies::class.java).let {
        NavigationHandler(
          activity = activity,
          pushNotificationDeepLink = it.pushNotificationDeepLink,
          accountRepository = it.accountRepository,
          analyticsClient = it.analyticsClient,
        )
      }
  }

  /**
   * Binds the injected NavigationHandler as INavigationHandler within the activity component.
   */
  @dagger.Module
  @InstallIn(ActivityComponent::class)
  object Module {
    @Provides
    fun provideNavigationHandler(impl: NavigationHandler): INavigationHandler = impl
  }

  /**
   * Exposes the singleton dependencies that `from` needs when the handler is built by hand.
   */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface Dependencies {
    val pushNotificationDeepLink: PushNotificationDeepLink

    val accountRepository: AccountRepository

    val analyticsClient: AnalyticsClient
  }
}
