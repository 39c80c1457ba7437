/*
 * Robolectric end-to-end checks of the directory, followers pager, group info, group picker and
 * group wall, driven as a signed-in member would drive them. Each test gets a new server set from
 * AppHarness in start and closes it in stop. The backend is seeded first, through backend.set or
 * direct REST calls, and only then does home() sign in and launch the app. The test then clicks by
 * visible text, waits on screen texts or the navigation destination, and where the screen alone
 * proves too little it asks the backend over REST with a fresh bearer token. The h2000dp qualifier
 * gives a tall screen, and row() only sees rows the list has laid out, so a searched row must fit
 * on that screen.
 */
package uk.co.valroro.feature.member

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signInToken

/**
 * C21-C24, C26-C28 (and C25's group lists): members, followers and groups as a member reaches them from the home (C28's group data
 * serves the group info, the picker and the group's wall here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MembersJobsTest {
    /**
     * Assigned in start before every test; get, send and followersPager read servers.backend and
     * depend on that having run.
     */
    private lateinit var servers: AppHarness.Servers

    @Before
    fun start() {
        // A new server set per test method, because JUnit runs the @Before method before each
        // test.
        servers = AppHarness.startServers()
    }

    @After
    fun stop() = servers.close()

    /**
     * Signing in must happen before launch so the launched app starts signed in. follow turns the
     * launched activity into the activity it goes on to (the home), and the cast fails with
     * ClassCastException if that is not a FragmentActivity. The defaults sign in as Alice.
     */
    private fun home(email: String = "alice@example.com", password: String = "alice-pass-1"): FragmentActivity {
        AppHarness.signIn(email, password)
        return AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
    }

    /**
     * Null when the activity has no nav controller or the controller has no current destination,
     * so a comparison with an R.id value is then false and the wait goes on.
     */
    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    /**
     * If settleUntil gives up, the failure message lists what the screen showed, which makes a
     * stuck wait readable.
     */
    private fun await(activity: Activity, what: String, done: () -> Boolean) =
        assertTrue("$what; the screen shows ${AppHarness.screenTexts(activity)}", AppHarness.settleUntil(done = done))

    /**
     * Uses `in` on the collection from screenTexts, so it matches whole entries rather than
     * substrings.
     */
    private fun awaitText(activity: Activity, text: String) = await(activity, "'$text' shown") { text in AppHarness.screenTexts(activity) }

    /** The row of the list [listId] that shows [text]. */
    private fun row(home: FragmentActivity, listId: Int, text: String): View {
        // Only the list's current child views are searched.
        val list = home.findViewById<RecyclerView>(listId)
        // first throws NoSuchElementException when no attached row shows the text; rows recycled
        // off screen are not found.
        return (0 until list.childCount).map(list::getChildAt).first { text in AppHarness.screenTexts(it) }
    }

    /** The end of a pull on [layout], as the widget reports it (its pull animation does not run here): its refresh listener. */
    private fun pull(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * The menu tab lists links, including those set through the backend's menuItems, so a link is
     * reached by selecting the tab, waiting for its title and clicking it.
     */
    private fun menu(home: FragmentActivity, title: String) {
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        awaitText(home, title)
        AppHarness.click(home, title)
    }

    /** GET [path] on the backend as [email]. */
    private fun get(email: String, password: String, path: String): String {
        // Signs in again on every call, so the token always belongs to the account given.
        val token = signInToken(servers.backend.url(), email, password)
        val request = Request.Builder().url(servers.backend.url() + path).header("Authorization", "Bearer $token").build()
        // The body is returned whatever the status code is; use closes the response, and body!!
        // throws if the response has no body.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** [method] [path] on the backend as [email], with an empty body. */
    private fun send(method: String, email: String, password: String, path: String) {
        // Same token handling as get.
        val token = signInToken(servers.backend.url(), email, password)
        // OkHttp's Request.Builder.method rejects POST and PUT without a body, so an empty byte
        // body is sent for every method.
        val request = Request.Builder().url(servers.backend.url() + path).header("Authorization", "Bearer $token")
            .method(method, ByteArray(0).toRequestBody()).build()
        // The response is closed unread and its status is not checked.
        OkHttpClient().newCall(request).execute().close()
    }

    /**
     * Checks the directory's search, its profile links from both the name and the avatar, and its
     * message button, which must open a chat that the other side can see.
     */
    @Test
    fun c21_theDirectorySearchesMembersOpensAProfileAndStartsAConversation() {
        // A member who signed up has no username yet; the directory lists her with the others.
        OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/accounts")
            .post("""{"email":"newcomer@example.com","password":"newcomer-pass-1"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The new account is created before sign-in, so the directory loads with it already
        // present.
        val home = home()
        menu(home, "Friends")
        await(home, "directory") { home.destination() == R.id.membersDirectoryFragment }
        awaitText(home, "Community Admin")
        awaitText(home, "newcomer")

        // Typing into the search field drives the query; the wait passes once the admin's row is
        // gone.
        home.findViewById<EditText>(R.id.directory_search).setText("nobody")
        await(home, "no match") { "Community Admin" !in AppHarness.screenTexts(home) }
        home.findViewById<EditText>(R.id.directory_search).setText("adm")
        awaitText(home, "Community Admin")

        // The name opens the member's profile.
        AppHarness.click(home, "Community Admin")
        await(home, "the member's profile") { home.destination() == R.id.friendFeedFragment }
        // Going back must land on the directory again, or the avatar check below would start from
        // the wrong screen.
        home.onBackPressedDispatcher.onBackPressed()
        await(home, "back in the directory") { home.destination() == R.id.membersDirectoryFragment }
        // The row's avatar opens the profile too.
        awaitText(home, "Community Admin")
        // The click goes to the avatar view inside the admin's row, not to the row itself.
        row(home, R.id.directory_list, "Community Admin").findViewById<View>(R.id.directory_member_avatar).performClick()
        await(home, "the member's profile from the avatar") { home.destination() == R.id.friendFeedFragment }
        home.onBackPressedDispatcher.onBackPressed()
        await(home, "back in the directory") { home.destination() == R.id.membersDirectoryFragment }
        // The message button is found by its label, so the first view showing that label is the
        // one clicked.
        AppHarness.click(home, home.getString(R.string.directory_message))
        await(home, "the conversation") { home.destination() == R.id.chatFragment }
        // Read as the admin over REST, so the test proves the conversation exists on the backend
        // and not only on Alice's screen.
        assertTrue(get("admin@example.com", "admin-pass-2", "api/v1/conversations?page=1").contains("Alice Member"))
    }

    @Test
    fun c22_aFilterChosenOnTheFiltersScreenNarrowsTheDirectory() {
        // Signed in as the admin, so Alice is listed and can then be filtered out.
        val home = home("admin@example.com", "admin-pass-2")
        menu(home, "Friends")
        awaitText(home, "Alice Member")

        // The filters screen is a separate activity, reached through follow.
        AppHarness.click(home, home.getString(R.string.member_filters_title))
        val filters = AppHarness.follow(home)
        awaitText(filters, "Admins only")
        AppHarness.click(filters, "Admins only")
        AppHarness.click(filters, home.getString(R.string.member_filters_done))
        // Done must finish the filters activity; the directory then reloads with the chosen
        // filter.
        assertTrue(filters.isFinishing)
        await(home, "Alice filtered out") { "Alice Member" !in AppHarness.screenTexts(home) }
    }

    /** Alice, followed by the admin, opens the followers of [username] (account [userId]) from a menu link. */
    private fun followersPager(userId: String = "1", username: String = "alice"): FragmentActivity {
        // The deeplink carries the pager's tab, the account id and the username; with the defaults
        // it reads FOLLOWERS/1/alice.
        servers.backend.set("menuItems", JsonParser.parseString(
            """[{"type": "deeplink", "title": "My followers", "url": "deeplink://friendsAndFollowers/FOLLOWERS/$userId/$username"}]"""))
        // The admin (account 2) follows account 1, so Alice's followers list holds the admin.
        send("PUT", "admin@example.com", "admin-pass-2", "api/v2/followed_users/1")
        val home = home()
        // The menu link is clicked after the home has loaded menuItems from the backend.
        menu(home, "My followers")
        await(home, "the pager") { home.destination() == R.id.friendsPagerFragment }
        return home
    }

    /**
     * Checks that the pager lists the followers of the account in the link, shows both tabs, and
     * opens the signed-in member's own profile for her own row.
     */
    @Test
    fun c23_aFollowersLinkOpensThePagerWithBothTabsAndAFollowerOpensTheirProfile() {
        // The link names the admin's followers, Alice among them: the pager lists the link's account, not the signed-in one.
        send("PUT", "alice@example.com", "alice-pass-1", "api/v2/followed_users/2")
        // With userId 2 and username admin, the link is for the admin's followers; Alice is among
        // them through the follow sent above.
        val home = followersPager("2", "admin")
        awaitText(home, "Alice Member")
        val texts = AppHarness.screenTexts(home)
        // Every entry of friends_tab_titles must be on screen; the assertion message prints what
        // was shown.
        assertTrue(texts.toString(), texts.containsAll(home.resources.getStringArray(uk.co.valroro.lib.resources.R.array.friends_tab_titles).toList()))
        // The link's username appears on the pager.
        assertTrue("admin" in texts)
        // The admin's display name is absent because the list holds the admin's followers and the
        // admin is not one of them.
        assertFalse("Community Admin" in texts)

        // Alice is the signed-in member, so her row leads to navigation_profile rather than
        // friendFeedFragment.
        AppHarness.click(home, "Alice Member")
        await(home, "her own profile") { home.destination() == R.id.navigation_profile }
    }

    /**
     * Checks that follow toggles to unfollow and back on the followers list, and that a friend
     * request sent from it reaches the admin.
     */
    @Test
    fun c24_theListsFollowBackUnfollowAndSendAFriendRequest() {
        // Alice's followers, in which the admin is the only row awaited.
        val home = followersPager()
        awaitText(home, "Community Admin")
        // Following the admin back switches the button's label to friends_unfollow, which is what
        // the next wait looks for.
        AppHarness.click(home, home.getString(R.string.friends_follow))
        await(home, "followed back") { home.getString(R.string.friends_unfollow) in AppHarness.screenTexts(home) }
        AppHarness.click(home, home.getString(R.string.friends_unfollow))
        await(home, "unfollowed") { home.getString(R.string.friends_unfollow) !in AppHarness.screenTexts(home) }

        AppHarness.click(home, home.getString(R.string.friends_add))
        // The friend request asks for confirmation first; Robolectric's ShadowDialog hands back
        // the latest dialog so its positive button can be pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polled over REST until the admin's received requests list Alice.
        await(home, "the request received") {
            get("admin@example.com", "admin-pass-2", "api/v1/friend_requests/received").contains("Alice Member")
        }
    }

    /**
     * Checks the restricted group's info sections and their counts, pull-to-refresh on the info
     * and on the requests list, and a group members list with name search.
     */
    @Test
    fun c26_aRestrictedGroupOpensItsInfoWithItsListsAndRequestsForAdmins() {
        // Alice asks to join inner-circle before the admin signs in, so the info first shows one
        // request.
        send("POST", "alice@example.com", "alice-pass-1", "api/v1/groups/inner-circle/membership")
        val home = home("admin@example.com", "admin-pass-2")
        // The group is reached from the admin's home by its name.
        awaitText(home, "Inner Circle")
        AppHarness.click(home, "Inner Circle")
        await(home, "the group info") { home.destination() == R.id.groupInfoFragment }
        // The header is formatted from a section name and a count; here it reads as requests with
        // a count of 1.
        val requests = home.getString(R.string.member_group_header, home.getString(R.string.member_group_requests), 1)
        awaitText(home, requests)
        // One admin, one new member and Alice's request row must all show.
        assertTrue(AppHarness.screenTexts(home).containsAll(listOf(
            home.getString(R.string.member_group_header, home.getString(R.string.member_group_admins), 1),
            home.getString(R.string.member_group_header, home.getString(R.string.member_group_new_members), 1),
            "Alice Member",
        )))
        // Pulled down, the info shows a request made meanwhile.
        OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/accounts")
            .post("""{"email":"newcomer@example.com","password":"newcomer-pass-1"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The newcomer's request is made after the info loaded, so only a refresh can show it.
        send("POST", "newcomer@example.com", "newcomer-pass-1", "api/v1/groups/inner-circle/membership")
        // pull invokes the layout's refresh listener directly, read from its private mListener
        // field, so the refresh runs without a gesture or animation.
        pull(home.findViewById(R.id.members_refresh))
        // Two requests now: Alice's and the newcomer's.
        val twoRequests = home.getString(R.string.member_group_header, home.getString(R.string.member_group_requests), 2)
        awaitText(home, twoRequests)
        // Alice takes hers back: pulled again, the section shows the one left.
        send("DELETE", "alice@example.com", "alice-pass-1", "api/v1/groups/inner-circle/membership")
        pull(home.findViewById(R.id.members_refresh))
        awaitText(home, requests)
        // The requests header opens the requests list on membersFragment.
        AppHarness.click(home, requests)
        await(home, "the requests list") { home.destination() == R.id.membersFragment }
        // Only the newcomer's request is left, so Alice must be absent.
        awaitText(home, "newcomer")
        assertFalse("Alice Member" in AppHarness.screenTexts(home))
        // C25: pulled down, the list shows the request made since.
        send("POST", "alice@example.com", "alice-pass-1", "api/v1/groups/inner-circle/membership")
        // This pull goes to the requests list's own members_refresh, not the info's.
        pull(home.findViewById(R.id.members_refresh))
        awaitText(home, "Alice Member")

        // C25: the members header lists the group's members (the admin), not its requests.
        home.onBackPressedDispatcher.onBackPressed()
        await(home, "back on the group info") { home.destination() == R.id.groupInfoFragment }
        // The members header counts 1 because a pending request is not membership.
        AppHarness.click(home, home.getString(R.string.member_group_header, home.getString(R.string.member_group_members), 1))
        await(home, "the members list") { home.destination() == R.id.membersFragment }
        awaitText(home, "Community Admin")
        assertFalse("Alice Member" in AppHarness.screenTexts(home))
        // A group's members are searched by name (as a mention is, the searcher aside); a cleared search shows them all again.
        NavigationExt.getNavController(home)!!.navigate(R.id.action_to_membersFragment,
            MembersFragment.buildArguments("general", MembersFragment.MembersType.GROUP, "General"))
        awaitText(home, "Alice Member")
        awaitText(home, "Community Admin")
        val search = home.findViewById<EditText>(R.id.members_search)
        search.setText("ali")
        // Both conditions must hold together: "ali" keeps Alice and drops the admin.
        await(home, "Alice found") { AppHarness.screenTexts(home).let { "Alice Member" in it && "Community Admin" !in it } }
        // An empty query must bring back the full list, shown by the admin returning.
        search.setText("")
        awaitText(home, "Community Admin")
    }

    /**
     * Checks that the new-post button opens a group picker listing only the member's groups, and
     * that the chosen group's key reaches the composer's arguments.
     */
    @Test
    fun c27_theNewPostButtonPicksOneOfMyGroupsForTheComposer() {
        val home = home()
        // The floating button starts the picker for a result.
        home.findViewById<android.view.View>(R.id.floating_button).performClick()
        AppHarness.settle()
        // The started intent is taken before follow so it can be matched to the result later.
        val launched = shadowOf(home).nextStartedActivityForResult
        val picker = AppHarness.follow(home)
        awaitText(picker, "General")
        // Alice does not belong to Running Club, so the picker must leave it out.
        assertFalse("Running Club" in AppHarness.screenTexts(picker))
        // The row shows the group's description and how many members it has.
        assertTrue(AppHarness.screenTexts(picker).containsAll(listOf("Everyone's first stop.", picker.getString(R.string.select_group_members, 2))))
        AppHarness.click(picker, "General")
        // Choosing a group finishes the picker with its result.
        assertTrue(picker.isFinishing)

        // Robolectric does not hand the picker's result to home by itself; receiveResult passes on
        // the picker's result code and intent for the captured launch.
        shadowOf(home).receiveResult(launched.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await(home, "the composer") { home.destination() == R.id.postOnWallFragment }
        // The composer's arguments are read from the current home screen; groupKey must be the key
        // of the picked group.
        val args = AppHarness.homeScreen(home)!!.requireArguments().getParcelable(PostOnWallNavigation.ARGS, PostOnWallArgs::class.java)
        assertEquals("general", args!!.groupKey)
    }

    /**
     * Checks that leaving a group from its wall, after confirming, updates the wall's button and
     * removes the groups section from the home.
     */
    @Test
    fun c28_leavingAGroupFromItsWallTakesItOffTheHomesGroups() {
        val home = home()
        val myGroups = home.getString(R.string.home_my_groups_title)
        // The home's groups section must be on screen before General can be clicked in it.
        awaitText(home, myGroups)
        AppHarness.click(home, "General")
        await(home, "the group's wall") { home.destination() == R.id.groupFeedFragment }
        // Alice is a member, so the wall offers to leave.
        awaitText(home, "Leave group")
        AppHarness.click(home, "Leave group")
        // The wall asks first; its dialog's button leaves.
        AppHarness.click(ShadowDialog.getLatestDialog().window!!.decorView, "Leave group")
        // The wall then offers to join again.
        awaitText(home, "Join group")
        home.onBackPressedDispatcher.onBackPressed()
        // The recent posts title shows that the home has loaded; the groups title must be gone
        // because General was Alice's only group.
        await(home, "the home without the group") {
            AppHarness.screenTexts(home).let { home.getString(R.string.home_recent_posts_title) in it && myGroups !in it }
        }
    }
}
