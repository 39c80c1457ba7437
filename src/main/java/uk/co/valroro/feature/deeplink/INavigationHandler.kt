package uk.co.valroro.feature.deeplink

/**
 * In-app navigation of the home activity: nav-graph destinations, deep links, other activities.
 * NavigationHandler implements it (installed in the activity component by NavigationHandler.Module).
 */
interface INavigationHandler {
  fun navigateToOneFeed()
  fun navigateToMembersDirectory()
  fun navigateToScheduledFeed()
  fun navigateToEvents()
  fun navigateToEvent(id: String)
  fun navigateToMusic()
  fun navigateToGroupImmersive(groupId: String?)
  fun navigateToSearch()
  fun navigateToGroup(groupKey: String)
  fun navigateToGroupInfo(groupKey: String)
  fun navigateToGroupSearch()
  fun navigateToWebUrl(url: String, showToolbar: Boolean, showShareAction: Boolean, showTitle: Boolean)
  /** A web page of content in the web view: [title] shows its title; a [modal] one offers no share; [forceWht] asks for a light page. */
  fun openWebPage(url: String, title: Boolean, modal: Boolean, forceWht: Boolean)
  fun navigateToMessages(userId: Long)
  fun openConversation(id: Long)
  fun navigateToEditAccount()
  fun navigateToArticle(id: String, shareTitle: String, shareText: String?)
  fun navigateToArticleComments(articleFileId: String)
  fun navigateToFriendFeed(userId: String, following: Boolean = false, title: String? = null)
  fun navigateToMembers(groupKey: String?, requests: Boolean, title: String?)
  fun startInviteFriends()
  fun navigateToFriendsAndFollowers(userId: Long, username: String, following: Boolean)
  fun navigateToProfile(tab: String? = null)
  fun navigateToEventMembers(eventId: String, title: String?)
  fun navigateToLikes(postId: String, count: Int)
  fun navigateUp()
  fun navigateToNotifications()
  fun selectHomeTab()
  fun navigateToPost(id: String)
  fun navigateToPostDetails(postId: String)
  fun navigateToPostOnWall(groupKey: String, title: String?)
  /** The player of [videoId]; with the [postId] of the post that holds it, the post's like, comment and share too. */
  fun navigateToVideoPlayer(videoId: String, title: String?, postId: String? = null)
  fun navigateToSettings()
  fun navigateToArchiveFolder(folderId: String?, title: String?)
  fun navigateToAuthorProfile(authorId: String)
  fun openImageUrl(url: String)
  fun openImageViewer(urls: List<String>, startIndex: Int)
  fun navigateToPasswordReset(token: String?)
  fun startHomeActivity()
  fun navigateToDeepLink(deeplink: DeepLinkArguments?)
}
