/*
 * Runs end-to-end checks of the app's feeds under Robolectric against local servers started by
 * AppHarness. Each test signs in, reaches a screen by a server link, a menu item or the bottom
 * navigation, then drives views and checks the texts shown. call and postElsewhere change backend
 * state with authenticated HTTP requests, as another device would, so the screen must pick up the
 * change by a pull, a return or a realtime message. Waits go through AppHarness.settleUntil.
 * views, pick and destination find widgets, popup items and the current navigation destination.
 */
package uk.co.valroro.feature.post

import java.time.ZoneOffset
import java.time.LocalDate
import org.robolectric.shadows.ShadowDialog
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signInToken

/** The feeds (P4-P9) from the launcher, as a member reaches them: the server's links, menu links and the profile tab. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    /**
     * Sign-in pairs of the two seeded accounts; call uses one to get a bearer token for that
     * account.
     */
    private companion object {
        val ALICE = "alice@example.com" to "alice-pass-1"
        val ADMIN = "admin@example.com" to "admin-pass-2"
    }

    /**
     * Started before each test and closed after it, so no test sees another's backend changes.
     */
    private lateinit var servers: AppHarness.Servers

    @Before
    fun start() {
        servers = AppHarness.startServers()
        // Every test starts signed in as the member; a test that needs the admin's view signs in
        // again.
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() = servers.close()

    /** The home opened by a link of the server ("group/general"). */
    private fun open(path: String) =
        AppHarness.follow(AppHarness.launch(Uri.parse(servers.backend.url() + path)).get()) as FragmentActivity

    /**
     * The one feed mixes posts from several walls. Its digest card appears while the account's
     * digest preference is off, and subscribing through the card sets that preference on the
     * server.
     */
    @Test
    fun p5TheOneFeedShowsEveryWallsPostsAndOffersTheEmailDigest() {
        // Alice turned the digest off (in the e-mail settings of another device).
        call("PUT", "api/v2/account/marketing_preferences", """{"emails":true,"digest":false}""", ALICE)
        // openFromMenu reaches the feed through the menu item with this title and deeplink.
        val home = AppHarness.openFromMenu(servers, "All posts", "deeplink://onefeed")
        home.shows("Alice Member · General", "Great read about communities", "Community Admin · Supporters\u2009 Founder")
        // The card shows only because the call above set digest to false.
        home.shows(home.getString(R.string.email_digest_card_text))
        AppHarness.click(home, home.getString(R.string.email_digest_card_subscribe))
        // The card turns to its done text in place once the server accepts.
        assertTrue(AppHarness.settleUntil { home.getString(R.string.email_digest_card_done) in AppHarness.screenTexts(home) })
        home.showsNone(home.getString(R.string.email_digest_card_text))
        // Reads marketingPreferences.digest from the JSON answer; true shows the card's subscribe
        // reached the server.
        assertTrue(JsonParser.parseString(call("GET", "api/v2/account/marketing_preferences", null, ALICE)).asJsonObject["marketingPreferences"].asJsonObject["digest"].asBoolean)
    }

    /**
     * The tall screen qualifier keeps the seeded cards laid out at once, so they can be found
     * without scrolling.
     */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun p10ACardOpenedShowsItsPostAsItIsOnReturn() {
        val home = AppHarness.openFromMenu(servers, "All posts", "deeplink://onefeed")
        home.shows("Great read about communities")
        // A lambda, not a value: the card is looked up afresh each time, since the list may rebind
        // or replace its widget after navigation.
        val card = { views(home.window.decorView).filterIsInstance<WallWidget>().first { "Great read about communities" in AppHarness.screenTexts(it) } }
        // The seeded post starts with one comment.
        assertEquals("1", card().commentButton.text.toString())
        card().performClick()
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.postDetailsFragment })
        // Commented on meanwhile: back on the feed, the card counts it.
        call("POST", "api/v1/posts/105/comments", """{"text":"Nice one"}""", ADMIN)
        home.onBackPressedDispatcher.onBackPressed()
        // The card reads 2 only if the feed reflects, on return, the comment the admin added while
        // the details screen was open.
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.wallFeedFragment && card().commentButton.text.toString() == "2" })
    }

    @Test
    fun p6AHashtagFeedShowsItsPosts() {
        val home = AppHarness.openFromMenu(servers, "Meetups", "deeplink://hashtag/meetup")
        home.shows("Which day suits the next meetup? #meetup")
    }

    @Test
    fun p6AHashtagFeedsPullThatFailedTellsWhyAndEnds() {
        val home = AppHarness.openFromMenu(servers, "Meetups", "deeplink://hashtag/meetup")
        home.shows("Which day suits the next meetup? #meetup")
        // The recycler's parent is the SwipeRefreshLayout whose listener pull calls.
        val list = home.findViewById<View>(R.id.wall_feed_recycler).parent as SwipeRefreshLayout
        // No snackbar exists before the failing pull, so one found later comes from it.
        assertEquals(null, home.findViewById<View>(com.google.android.material.R.id.snackbar_text))
        servers.backend.set("server.unavailable", true)
        pull(list)
        // With the backend's server.unavailable setting on, the pull must both end its refreshing
        // state and show a snackbar.
        assertTrue(AppHarness.settleUntil { !list.isRefreshing && home.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null })
    }

    @Test
    fun p5APullOnTheOneFeedOffersThePostsScheduledMeanwhile() {
        val home = AppHarness.openFromMenu(servers, "All posts", "deeplink://onefeed")
        home.shows("Great read about communities")
        // The button is absent before the scheduled post exists.
        home.showsNone(home.getString(R.string.group_feed_scheduled_posts))
        // Two days ahead, as an ISO-8601 instant, so the post is scheduled rather than published.
        val later = Instant.now().plus(2, ChronoUnit.DAYS).toString()
        call("POST", "api/v1/walls/general/posts", """{"body":"Next week's plan","publishAt":"$later"}""", ALICE)
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wall_feed_recycler)
        // Only the pull makes the feed ask again, so the button shows the new scheduled post.
        pull(list.parent as SwipeRefreshLayout)
        // The button comes in above the first card: scrolled up to, it shows.
        assertTrue(AppHarness.settleUntil { list.scrollToPosition(0); home.getString(R.string.group_feed_scheduled_posts) in AppHarness.screenTexts(home) })
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun p4AGroupLinkShowsTheGroupAndItsPostsAndAPullShowsNewOnes() {
        // The server's group/general link opens the General group's wall.
        val home = open("group/general")
        home.shows("General", "Leave group", "Great read about communities")
        // The supporters' wall's post is not on the general one.
        home.showsNone("Behind the scenes")

        // Posted from another device of alice's: pulling the wall down loads it.
        postElsewhere("Fresh from the phone")
        // Fires the refresh listener directly; the new post appears only after that reload.
        pull(home.findViewById<View>(R.id.wall_feed_recycler).parent as SwipeRefreshLayout)
        assertTrue(AppHarness.settleUntil { "Fresh from the phone" in AppHarness.screenTexts(home) })
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun p4AGroupsWallShowsItsMembersCardsAndScheduledPostsAndItsMenuSortsAndOpensOtherViews() {
        // Waiting for its time on the general wall: the wall offers the scheduled posts.
        val later = Instant.now().plus(2, ChronoUnit.DAYS).toString()
        // Scheduled before the wall opens, so the first load already offers the scheduled posts.
        call("POST", "api/v1/walls/general/posts", """{"body":"Next week's plan","publishAt":"$later"}""", ALICE)
        val home = open("group/general")
        home.shows("General", home.getString(R.string.member_group_new_members), home.getString(R.string.group_feed_scheduled_posts))
        // group_feed_members is formatted with an empty first argument and a count of 2, and the
        // screen text must end with the result, so only the part from the count on is compared.
        assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).any { it.endsWith(home.getString(R.string.group_feed_members, "", 2)) } })
        // Each post shown is counted once as seen on the group's wall.
        assertTrue(AppHarness.settleUntil { AnalyticsDbHelper(home.application).getPendingEvents().any { it.name == "post-feed-view" && it.attributes["feed_key"] == "general" } })

        // Opens the wall's more menu and picks an item by its exact title.
        fun menu(item: String) {
            AppHarness.click(home, home.getString(R.string.group_feed_more))
            pick(home, item)
        }
        val latest = home.getString(R.string.group_feed_sort_recent)
        val hottest = home.getString(R.string.group_feed_sort_hottest)
        menu(hottest)
        // pick throws NoSuchElementException when no item has the title, so this step proves the
        // menu labels hottest as the current sort.
        menu(home.getString(R.string.group_feed_current, hottest))
        // The menu ticks the sort now shown.
        menu(latest)
        // The same check after switching back to latest.
        menu(home.getString(R.string.group_feed_current, latest))

        menu(home.getString(R.string.group_feed_info))
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.groupInfoFragment })
        home.onBackPressedDispatcher.onBackPressed()
        // Waiting for the more button confirms the wall is back before the menu is used again.
        assertTrue(AppHarness.settleUntil { home.getString(R.string.group_feed_more) in AppHarness.screenTexts(home) })
        menu(home.getString(R.string.group_feed_immersive))
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.wallPagerImmersiveFragment })
        home.onBackPressedDispatcher.onBackPressed()
        // settle with no condition: only pending work has to finish before the next click.
        AppHarness.settle()
        AppHarness.click(home, home.getString(R.string.group_feed_scheduled_posts))
        // The scheduled posts button leads to the scheduled feed, which lists the post made above.
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.scheduledFeedFragment && "Next week's plan" in AppHarness.screenTexts(home) })
    }

    @Test
    fun p4AGroupsAdminsSeeItsRequestsToJoinOnItsWall() {
        // The member asks to join inner-circle before the admin signs in, so the admin's wall
        // shows exactly one pending request.
        call("POST", "api/v1/groups/inner-circle/membership", """{"message":"Let me in"}""", ALICE)
        AppHarness.signIn("admin@example.com", "admin-pass-2")
        val home = open("group/inner-circle")
        // Quantity 1 selects the singular form, and the second 1 fills its count.
        val requests = home.resources.getQuantityString(R.plurals.group_feed_requests, 1, 1)
        home.shows("Inner Circle", requests)
        AppHarness.click(home, home.getString(R.string.group_feed_requests_review))
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.membersFragment && "Alice Member" in AppHarness.screenTexts(home) })
    }

    @Test
    fun p4AGroupWithoutSeededPostsTakesANewPostOnItsWall() {
        // runners has no seeded posts, and the new-post button shows only after joining.
        val home = open("group/runners")
        home.shows(home.getString(R.string.group_feed_join))
        AppHarness.click(home, home.getString(R.string.group_feed_join))
        home.shows(home.getString(R.string.group_feed_new_post))
        AppHarness.click(home, home.getString(R.string.group_feed_new_post))
        // homeScreen is compared with PostOnWallFragment, the composer reached from the wall.
        assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is PostOnWallFragment })
        home.findViewById<EditText>(R.id.post_text_input).setText("Morning run at seven")
        home.findViewById<View>(R.id.post_send_button).performClick()
        // Sending leaves the composer, and the wall lists the new post.
        assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) !is PostOnWallFragment && "Morning run at seven" in AppHarness.screenTexts(home) })
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun p14TheImageViewerHidesItsBarsOnATapAndShowsThemOnTheNext() {
        // A post with one image id, so its card shows a single image.
        call("POST", "api/v1/walls/general/posts", """{"body":"Look at this","imageIds":["img-1.jpg"]}""", ALICE)
        val home = open("group/general")
        assertTrue(AppHarness.settleUntil { "Look at this" in AppHarness.screenTexts(home) })
        val card = views(home.window.decorView).filterIsInstance<WallWidget>().first { "Look at this" in AppHarness.screenTexts(it) }
        // Clicks the first visible ImageView inside that card.
        views(card).first { it is ImageView && it.isShown }.performClick()
        // The viewer is another activity, reached through follow.
        val viewer = AppHarness.follow(home)
        val bar = viewer.findViewById<View>(R.id.top_bar)
        viewer.findViewById<View>(R.id.touch_image).performClick()
        // One tap on the image hides the top bar, and the next shows it again.
        assertEquals(View.GONE, bar.visibility)
        viewer.findViewById<View>(R.id.touch_image).performClick()
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun p9AMembersFieldHoldingAWebAddressIsAButtonThatOpensIt() {
        // The admin sets custom field 1, the one labelled Home town below, to a web address.
        call("PUT", "api/v2/account/custom_fields", """{"values":{"1":"https://example.org/leeds"}}""", ADMIN)
        val home = open("user/2")
        home.shows("Community Admin", "Home town")
        // The address itself is not shown as text; the field's label acts as the button.
        home.showsNone("https://example.org/leeds")
        AppHarness.click(home, "Home town")
        // Tapping the label opens the in-app web view destination.
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.webViewFragment })
    }

    /**
     * The tall qualifier and native graphics mode let the card measure its text as drawn, so the
     * long body is really cut short.
     */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a long text is cut short
    fun p10ACardsImagesShowSideBySideEachOpeningTheViewerAtItAndALongTextShowsWholeOnATap() {
        // 150 sentences build a body long enough to be clamped on the card.
        val long = (1..150).joinToString(" ") { "Line $it of the long post about the club's history." }
        call("POST", "api/v1/walls/general/posts", """{"body":"$long","imageIds":["img-1.jpg","img-2.jpg"]}""", ALICE)
        val home = open("group/general")
        assertTrue(AppHarness.settleUntil { long in AppHarness.screenTexts(home) })
        val card = views(home.window.decorView).filterIsInstance<WallWidget>().first { long in AppHarness.screenTexts(it) }
        val body = views(card).filterIsInstance<TextView>().first { it.text.toString() == long }
        // maxLines below Int.MAX_VALUE shows the text is clamped before the tap.
        assertTrue(body.maxLines < Int.MAX_VALUE)
        body.performClick()
        AppHarness.settle()
        assertEquals(Int.MAX_VALUE, body.maxLines)
        // The tap expands the text in place; the destination stays groupFeedFragment, so no
        // details screen opened.
        assertEquals(destination(home), R.id.groupFeedFragment)

        // single requires exactly one visible RecyclerView in the card, the image row; both images
        // are laid out side by side in it.
        val images = views(card).filterIsInstance<RecyclerView>().single { it.isShown }.let { row -> views(row).filterIsInstance<ImageView>() }
        assertEquals(2, images.size)
        images[1].performClick()
        val viewer = AppHarness.follow(home)
        // Tapping the second image starts the viewer at index 1, with both URLs passed.
        assertEquals(1, viewer.intent.getIntExtra("start_index", -1))
        assertEquals(2, viewer.intent.getStringArrayListExtra("urls")?.size)
    }

    @Test
    fun p10ACardsFailureIsToldUntilATapClosesIt() {
        val home = open("group/general")
        home.shows("Great read about communities")
        // Deleted meanwhile on another device: the like fails.
        call("DELETE", "api/v1/posts/105", null, ALICE)
        // The like on a post deleted on the server fails and is told by a snackbar.
        views(home.window.decorView).filterIsInstance<WallWidget>().first { "Great read about communities" in AppHarness.screenTexts(it) }.likeButton.performClick()
        // Lists the visible snackbar layouts anywhere in the window.
        fun told() = views(home.window.decorView).filterIsInstance<Snackbar.SnackbarLayout>().filter { it.isShown }
        assertTrue(AppHarness.settleUntil { told().isNotEmpty() })
        // single also proves only one message is shown; tapping it closes it.
        told().single().performClick()
        assertTrue(AppHarness.settleUntil { told().isEmpty() })
    }

    @Test
    fun p11AnImmersivePagesImageOpensTheImageViewer() {
        call("POST", "api/v1/walls/general/posts", """{"body":"Our new banner","imageIds":["img-1.jpg"]}""", ALICE)
        val home = AppHarness.openFromMenu(servers, "Immersive", "deeplink://groupImmersive/general")
        val pager = home.findViewById<ViewPager2>(R.id.immersive_pager)
        // Waits for the pager to have pages before looking through them.
        assertTrue(AppHarness.settleUntil { (pager.adapter?.itemCount ?: 0) > 0 })
        (0 until pager.adapter!!.itemCount).first { page -> pager.setCurrentItem(page, false); AppHarness.settle(); "Our new banner" in AppHarness.screenTexts(home) }
        // Only the current page's image is shown, so the first visible ImageView belongs to the
        // page with the post.
        views(pager).filterIsInstance<ImageView>().first { it.isShown }.performClick()
        // The viewer gets the post's single image URL.
        assertEquals(1, AppHarness.follow(home).intent.getStringArrayListExtra("urls")?.size)
    }

    @Test
    fun p8APostBookmarkedOnTheProfileShowsOnItsCard() {
        // Opened without a link, the home lands on its default screen; selecting the profile item
        // switches to the member's own profile.
        val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.profile
        home.shows("Alice Member", "Great read about communities")
        val card = { views(home.window.decorView).filterIsInstance<WallWidget>().first { "Great read about communities" in AppHarness.screenTexts(it) } }
        card().menuButton.performClick()
        pick(home, home.getString(R.string.bookmark))
        // The server's bookmark list now holds post 105.
        assertTrue(AppHarness.settleUntil { "105" in call("GET", "api/v1/bookmarks", null, ALICE) })
        card().menuButton.performClick()
        AppHarness.settle()
        // The reopened popup is the last view the window manager holds. Its first entry switching
        // to remove-bookmark shows the card took the new state.
        val list = views(Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.last()).filterIsInstance<ListView>().first()
        assertEquals(home.getString(R.string.post_menu_remove_bookmark), (list.adapter.getItem(0) as MenuItem).title.toString())
    }

    /** A post on the general wall from another device of alice's. */
    private fun postElsewhere(text: String) {
        // Posts as the member with a token from signInToken, outside the app's own session, like
        // another device.
        val request = Request.Builder().url(servers.backend.url() + "api/v1/walls/general/posts")
            .header("Authorization", "Bearer " + signInToken(servers.backend.url()))
            .post("""{"body":"$text"}""".toRequestBody("application/json".toMediaType())).build()
        // use closes the response; a failed status fails the test.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    /** The end of a pull on [list], as the widget reports it (its pull animation does not run here): its refresh listener. */
    private fun pull(list: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun p11TheImmersiveWallShowsAPostAPageAndATapOpensIt() {
        // Sets the realtime settings on the backend before the wall opens, so the app reads them
        // when it subscribes.
        servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.channelControlV2", "control_v2")
        val home = AppHarness.openFromMenu(servers, "Immersive", "deeplink://groupImmersive/general")
        home.shows("Alice Member · General", "Great read about communities")
        val wall = home.findViewById<ViewPager2>(R.id.immersive_pager)

        // A post made elsewhere: once the server says on the control channel that it is processed, the wall holds it.
        val hereNow = Request.Builder().url("http://${servers.pubnub.origin()}/v2/presence/sub-key/sub-c/channel/control_v2").build()
        // Polls the realtime server's presence endpoint until the control channel has at least one
        // occupant, so the app is listening before the post is made.
        assertTrue(AppHarness.settleUntil { OkHttpClient().newCall(hereNow).execute().use { Regex("\"occupancy\":[1-9]") in it.body!!.string() } })
        // The page count before the post; a higher count later shows the wall took it.
        val pages = wall.adapter!!.itemCount
        postElsewhere("Made on the phone")
        assertTrue(AppHarness.settleUntil { wall.adapter!!.itemCount > pages })

        // A tap on a page's text opens that post's details.
        AppHarness.click(home, "Great read about communities")
        assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.postDetailsFragment })

        // Back on the wall, the page of the post with a video plays it in the player.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.wallPagerImmersiveFragment })
        val pager = home.findViewById<ViewPager2>(R.id.immersive_pager)
        val play = home.getString(R.string.post_video_play)
        // More than two pages are needed, since the post made above adds one to the seeded ones.
        assertTrue(AppHarness.settleUntil { (pager.adapter?.itemCount ?: 0) > 2 })
        (0 until pager.adapter!!.itemCount).first { page -> pager.setCurrentItem(page, false); AppHarness.settle(); play in AppHarness.screenTexts(home) }
        // The page whose text includes the play label is the video post; tapping it opens the
        // player.
        AppHarness.click(home, play)
        assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.videoPlayerFragment })
    }

    @Test
    fun p11AnImmersivePagesActionButtonOpensItsLinkAndIsCounted() {
        // The same realtime settings as the test above are set before the wall opens.
        servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.channelControlV2", "control_v2")
        val home = AppHarness.openFromMenu(servers, "Immersive", "deeplink://groupImmersive/general")
        home.shows("Great read about communities")
        val pager = home.findViewById<ViewPager2>(R.id.immersive_pager)
        (0 until pager.adapter!!.itemCount).first { page -> pager.setCurrentItem(page, false); AppHarness.settle(); "Read more" in AppHarness.screenTexts(home) }
        // The page's action button leads to the one-feed wall it links to.
        AppHarness.click(home, "Read more")
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.wallFeedFragment })
        // Checked once, right after the navigation, with no wait: the click event for post 105
        // must already be stored by then.
        assertTrue(AnalyticsDbHelper(home.application).getPendingEvents().any { it.name == "post-feed-action-button-click" && it.attributes["post_id"] == "105" })
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun p9AMembersProfileShowsTheirFieldsBadgeAndPostsTakesAFriendRequestAndOpensAConversation() {
        // user/2 is the admin's profile, showing their post, video, field label and value.
        val home = open("user/2")
        home.shows("Community Admin", "Behind the scenes", "Intro video", "Home town", "Leeds")
        // One badge, so the badge count text uses 1.
        val badges = home.getString(R.string.friend_feed_badges, 1)
        assertTrue(AppHarness.settleUntil { badges in AppHarness.screenTexts(home) })
        AppHarness.click(home, badges)
        // The badge dialog names the badge; the ok button closes it.
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "Founder" in AppHarness.screenTexts(dialog()) })
        AppHarness.click(dialog(), home.getString(R.string.friend_feed_ok))
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        // The badge's icon in the row of badges opens it too.
        views(home.window.decorView).first { it.contentDescription == "Founder" }.performClick()
        // The icon's contentDescription is the badge name, and tapping it opens the same dialog.
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "Founder" in AppHarness.screenTexts(dialog()) })
        AppHarness.click(dialog(), home.getString(R.string.friend_feed_ok))
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing != true })

        AppHarness.click(home, home.getString(R.string.friends_add))
        assertTrue(AppHarness.settleUntil { home.getString(R.string.friend_feed_request_sent) in AppHarness.screenTexts(home) })
        // The admin's received requests now include the member.
        assertTrue("Alice Member" in call("GET", "api/v1/friend_requests/received", null, ADMIN))

        AppHarness.click(home, home.getString(R.string.friend_feed_message))
        // The message button opens a chat.
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.chatFragment })
    }

    @Test
    fun p9AMembersMenuFollowsReportsAndUnfriendsThemAndBackLeaves() {
        // Alice and the admin are friends: he accepted her request.
        val request = servers.backend.addFriendRequest("alice@example.com", "admin@example.com")
        call("POST", "api/v1/friend_requests/$request/accept", "{}", ADMIN)
        val home = open("user/2")
        home.shows("Community Admin")
        // Same as the wall's menu helper, but taking a string resource id.
        fun menu(item: Int) {
            AppHarness.click(home, home.getString(R.string.friend_feed_more))
            pick(home, home.getString(item))
        }
        // Waits for a confirmation text formatted with the profile's display name.
        fun told(text: Int) = assertTrue(AppHarness.settleUntil { home.getString(text, "Community Admin") in AppHarness.screenTexts(home) })

        menu(R.string.friends_follow)
        told(R.string.friend_feed_followed_text)
        // The server lists the member among the admin's followers.
        assertTrue("Alice Member" in call("GET", "api/v1/accounts/2/followers", null, ALICE))

        menu(R.string.friend_feed_report)
        // The report dialog's first EditText takes the reason, and its button with the
        // ResourcesR.string.ea label sends it.
        views(dialog()).filterIsInstance<EditText>().first().setText("Spam")
        AppHarness.click(dialog(), home.getString(ResourcesR.string.ea))
        told(R.string.friend_feed_reported_text)

        menu(R.string.friend_feed_unfriend)
        // Unfriending asks for confirmation in a dialog whose button has the same label.
        AppHarness.click(dialog(), home.getString(R.string.friend_feed_unfriend))
        told(R.string.friend_feed_unfriended_text)
        // The member's friend list no longer contains the admin.
        assertFalse("Community Admin" in call("GET", "api/v1/friends", null, ALICE))

        AppHarness.click(home, home.getString(R.string.friend_feed_back))
        // Any destination other than friendFeedFragment shows the back button left the profile.
        assertTrue(AppHarness.settleUntil { destination(home) != R.id.friendFeedFragment })
    }

    @Test
    fun p8TheProfileTabShowsTheAccountsFieldsAndPostsACardsButtonOpensItsLinkAndTheMenuEditsTheProfile() {
        // Gives the member's field 1 a value, so the profile shows a field row.
        call("PUT", "api/v2/account/custom_fields", """{"values":{"1":"York"}}""", ALICE)
        val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.profile
        home.shows("Alice Member", "Great read about communities", "Home town", "York")
        // Only the member's own posts appear; the admin's post is not among them.
        home.showsNone("Behind the scenes")

        // The card's action button opens the one-feed wall it links to.
        AppHarness.click(home, "Read more")
        // The card's button leads to the one-feed wall.
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.wallFeedFragment })
        home.onBackPressedDispatcher.onBackPressed()
        // Waits for the profile's more button to be back before using its menu.
        assertTrue(AppHarness.settleUntil { home.getString(R.string.account_feed_more) in AppHarness.screenTexts(home) })

        AppHarness.click(home, home.getString(R.string.account_feed_more))
        pick(home, home.getString(R.string.account_feed_edit))
        assertTrue(AppHarness.settleUntil { destination(home) == R.id.editAccountFragment })
        // A tap on the form beside its fields puts the keyboard away.
        val form = home.findViewById<ViewGroup>(R.id.edit_account_fields_container)
        // The form must be on screen before its views are used.
        assertTrue(AppHarness.settleUntil { form.isShown })
        val keyboard = home.getSystemService(InputMethodManager::class.java)
        // Focuses the first field and shows the keyboard through the IMM, whose shadow then
        // reports it visible.
        keyboard.showSoftInput(views(form).filterIsInstance<EditText>().first().apply { requestFocus() }, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        form.performClick()
        // A click on the container itself, not on a field, hides the keyboard.
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    /**
     * Null while the activity has no nav controller or no current destination.
     */
    private fun destination(home: FragmentActivity) = NavigationExt.getNavController(home)?.currentDestination?.id

    /**
     * The latest dialog's decor view; !! throws if no dialog has been shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /**
     * Depth-first list of root and all its descendants, root first; used to reach views that have
     * no id.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The item [title] of the popup menu open on [home]. */
    private fun pick(home: FragmentActivity, title: String) {
        // Lets the popup open before its window is looked up.
        AppHarness.settle()
        // The last view the window manager holds is taken as the popup, and its first ListView as
        // the menu.
        val list = views(Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.last()).filterIsInstance<ListView>().first()
        // first throws if no item has this exact title, so a missing item fails the test here.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == title }
        // performItemClick runs the list's item listener as a tap on that row would.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        AppHarness.settle()
    }

    /** [method] on the backend's [path] as [account] (e-mail and password); the answer's body. */
    private fun call(method: String, path: String, body: String?, account: Pair<String, String>): String {
        // Signs in again for each call to get a bearer token for the given account.
        val request = Request.Builder().url(servers.backend.url() + path)
            .header("Authorization", "Bearer " + signInToken(servers.backend.url(), account.first, account.second))
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // On a status outside 2xx, fails with the response's description; otherwise returns the
        // body text.
        return OkHttpClient().newCall(request).execute().use { assertTrue(it.toString(), it.isSuccessful); it.body!!.string() }
    }

    /** Once a feed shows its first posts, another wall's or author's post is not among them. */
    private fun FragmentActivity.showsNone(text: String) = assertFalse(text in AppHarness.screenTexts(this))

    /**
     * A post scheduled in the composer appears on the scheduled feed, which the menu reaches
     * through a menuItems entry set just for this test.
     */
    @Test
    fun p7TheScheduledFeedShowsAPostWaitingForItsTime() {
        // Scheduled in the composer (the home's create button, the "General" group) for two days on.
        servers.backend.set("menuItems", JsonParser.parseString("""[{"type": "deeplink", "title": "Scheduled", "url": "deeplink://scheduledFeed"}]"""))
        // menuItems now holds only the scheduled feed link, which openFromMenu uses at the end.
        val start = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        start.shows("Spring Meetup")
        // The floating create button opens a group picker activity.
        start.findViewById<View>(R.id.floating_button).performClick()
        val picker = AppHarness.follow(start)
        picker.shows("General")
        AppHarness.click(picker, "General")
        // Robolectric does not deliver results between activities, so the picker's result code and
        // data are handed back to the home with receiveResult.
        shadowOf(start).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHarness.settle()
        // The composer is now on the home screen with General chosen.
        start.findViewById<EditText>(R.id.post_text_input).setText("See you next week")
        // The time can be picked (a day, then a time of it): today and now are chosen first.
        start.findViewById<View>(R.id.post_publish_at_pick).performClick()
        // Confirms the date picker, then the time picker, waiting each time for that dialog's
        // button to exist.
        listOf(com.google.android.material.R.id.confirm_button, com.google.android.material.R.id.material_timepicker_ok_button).forEach { ok ->
            assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(ok) != null })
            ShadowDialog.getLatestDialog()!!.findViewById<View>(ok).performClick()
        }
        // The input starts with today's UTC date and a space, today being what the pickers offer
        // first.
        assertTrue(AppHarness.settleUntil { start.findViewById<EditText>(R.id.post_publish_at_input).text.startsWith(LocalDate.now(ZoneOffset.UTC).toString() + " ") })
        val later = Date.from(Instant.now().plus(2, ChronoUnit.DAYS))
        // Overwrites the input with a time two days ahead, in yyyy-MM-dd HH:mm, which
        // SimpleDateFormat writes in the default time zone.
        start.findViewById<EditText>(R.id.post_publish_at_input).setText(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(later))
        start.findViewById<View>(R.id.post_send_button).performClick()
        // Sending leaves the composer once the post is accepted.
        assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(start) !is PostOnWallFragment })
        val home = AppHarness.openFromMenu(servers, "Scheduled", "deeplink://scheduledFeed")
        // The scheduled feed lists the post waiting for its time.
        home.shows("See you next week")
    }
}
