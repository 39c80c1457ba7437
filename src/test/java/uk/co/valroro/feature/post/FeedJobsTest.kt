package uk.co.valroro.feature.post

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signInToken

/** The feeds (P4-P9) from the launcher, as a member reaches them: the server's links, menu links and the profile tab. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    private lateinit var servers: AppHarness.Servers

    @Before
    fun start() {
        servers = AppHarness.startServers()
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() = servers.close()

    /** The home opened by a link of the server ("group/general"). */
    private fun open(path: String) =
        AppHarness.follow(AppHarness.launch(Uri.parse(servers.backend.url() + path)).get()) as FragmentActivity

    @Test
    fun p5TheOneFeedShowsEveryWallsPosts() {
        val home = AppHarness.openFromMenu(servers, "All posts", "deeplink://onefeed")
        home.shows("Alice Member · General", "Great read about communities", "Community Admin · Supporters\u2009 Founder")
    }

    @Test
    fun p6AHashtagFeedShowsItsPosts() {
        val home = AppHarness.openFromMenu(servers, "Meetups", "deeplink://hashtag/meetup")
        home.shows("Which day suits the next meetup? #meetup")
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun p4AGroupLinkShowsTheGroupAndItsPostsAndAPullShowsNewOnes() {
        val home = open("group/general")
        home.shows("General", "Leave group", "Great read about communities")
        // The supporters' wall's post is not on the general one.
        home.showsNone("Behind the scenes")

        // Posted from another device of alice's: pulling the wall down loads it.
        postElsewhere("Fresh from the phone")
        pull(home.findViewById<View>(R.id.wall_feed_recycler).parent as SwipeRefreshLayout)
        assertTrue(AppHarness.settleUntil { "Fresh from the phone" in AppHarness.screenTexts(home) })
    }

    /** A post on the general wall from another device of alice's. */
    private fun postElsewhere(text: String) {
        val request = Request.Builder().url(servers.backend.url() + "api/v1/walls/general/posts")
            .header("Authorization", "Bearer " + signInToken(servers.backend.url()))
            .post("""{"body":"$text"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    /** The end of a pull on [list], as the widget reports it (its pull animation does not run here): its refresh listener. */
    private fun pull(list: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun p11TheImmersiveWallShowsAPostAPageAndATapOpensIt() {
        servers.backend.set("pubNub.prefix", "community").set("pubNub.subscribeKey", "sub-c").set("pubNub.channelControlV2", "control_v2")
        val home = AppHarness.openFromMenu(servers, "Immersive", "deeplink://groupImmersive/general")
        home.shows("Alice Member · General", "Great read about communities")
        val wall = home.findViewById<ViewPager2>(R.id.immersive_pager)

        // A post made elsewhere: once the server says on the control channel that it is processed, the wall holds it.
        val hereNow = Request.Builder().url("http://${servers.pubnub.origin()}/v2/presence/sub-key/sub-c/channel/control_v2").build()
        assertTrue(AppHarness.settleUntil { OkHttpClient().newCall(hereNow).execute().use { Regex("\"occupancy\":[1-9]") in it.body!!.string() } })
        val pages = wall.adapter!!.itemCount
        postElsewhere("Made on the phone")
        assertTrue(AppHarness.settleUntil { wall.adapter!!.itemCount > pages })

        AppHarness.click(home, "Great read about communities")
        assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.postDetailsFragment })

        // Back on the wall, the page of the post with a video plays it in the player.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.wallPagerImmersiveFragment })
        val pager = home.findViewById<ViewPager2>(R.id.immersive_pager)
        val play = home.getString(R.string.post_video_play)
        assertTrue(AppHarness.settleUntil { (pager.adapter?.itemCount ?: 0) > 2 })
        (0 until pager.adapter!!.itemCount).first { page -> pager.setCurrentItem(page, false); AppHarness.settle(); play in AppHarness.screenTexts(home) }
        AppHarness.click(home, play)
        assertTrue(AppHarness.settleUntil { NavigationExt.getNavController(home)?.currentDestination?.id == R.id.videoPlayerFragment })
    }

    @Test
    fun p9AMembersLinkShowsTheirPosts() {
        val home = open("user/2")
        home.shows("Community Admin", "Behind the scenes", "Intro video")
    }

    @Test
    fun p8TheProfileTabShowsTheAccountsPosts() {
        val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.profile
        home.shows("Alice Member", "Great read about communities")
        home.showsNone("Behind the scenes")
    }

    /** Once a feed shows its first posts, another wall's or author's post is not among them. */
    private fun FragmentActivity.showsNone(text: String) = assertFalse(text in AppHarness.screenTexts(this))

    @Test
    fun p7TheScheduledFeedShowsAPostWaitingForItsTime() {
        // Scheduled in the composer (the home's create button, the "General" group) for two days on.
        servers.backend.set("menuItems", JsonParser.parseString("""[{"type": "deeplink", "title": "Scheduled", "url": "deeplink://scheduledFeed"}]"""))
        val start = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        start.shows("Spring Meetup")
        start.findViewById<View>(R.id.floating_button).performClick()
        val picker = AppHarness.follow(start)
        picker.shows("General")
        AppHarness.click(picker, "General")
        shadowOf(start).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHarness.settle()
        start.findViewById<EditText>(R.id.post_text_input).setText("See you next week")
        val later = Date.from(Instant.now().plus(2, ChronoUnit.DAYS))
        start.findViewById<EditText>(R.id.post_publish_at_input).setText(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(later))
        start.findViewById<View>(R.id.post_send_button).performClick()
        assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(start) !is PostOnWallFragment })
        val home = AppHarness.openFromMenu(servers, "Scheduled", "deeplink://scheduledFeed")
        home.shows("See you next week")
    }
}
