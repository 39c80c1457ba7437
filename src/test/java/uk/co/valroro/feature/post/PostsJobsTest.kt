/*
 * Runs the whole app under Robolectric on a tall screen, signed in as alice, from the launcher to
 * the home tab. It drives the home feed, the composer, post cards, the image viewer and the
 * saved-items list through their views. Each test opens its own servers with
 * AppHarness.startServers().use, and the upload tests also start a local S3Server and point
 * AmazonS3Factory.endpoint at it so images and files go up there. Helpers call the backend
 * directly as alice, both to seed posts and to read back what it stored. Popup menus are found as
 * the newest window, and results are checked on screen through AppHarness.screenTexts.
 */
package uk.co.valroro.feature.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.view.MenuItem
import android.widget.ListView
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.R as GlideR
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.s3.S3Server
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.attachment.R as AttachmentR
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.feature.post.ui.image.ImageViewActivity
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.feature.upload.data.AmazonS3Factory
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signInToken

/**
 * P1, P3 (with P21's preview list and P22's link card), P10/P26, P14 and P27 in the running app: signed in as alice, from the launcher to the
 * home tab (a tall screen, so the carousels and the feed's cards are laid out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PostsJobsTest {

    /**
     * Depth first, parent before children, so first() finds the topmost match in layout order. A
     * plain View yields only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    private fun openHome(): FragmentActivity {
        // The wait for "Welcome" in the screen's texts marks that home has loaded its feed.
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        assertTrue(AppHarness.settleUntil { "Welcome" in AppHarness.screenTexts(home) })
        return home
    }

    /** The home's create button, then the "General" group picked: the composer for its wall. */
    /** Taps the composer's image button and hands back an image file of [size] bytes (20 KB by default) named [name] from the picker. */
    private fun pickImage(home: FragmentActivity, name: String, size: Int = 20_000) {
        home.findViewById<View>(R.id.post_attach_image_button).performClick()
        // The picker never runs. Its started intent is answered at once with RESULT_OK and the
        // file's Uri, a plain file Uri with no provider behind it to report a name or size.
        val picker = shadowOf(home).nextStartedActivityForResult.intent
        // Writes size bytes of repeating content into the cache dir, so the upload has a body of
        // that length.
        val file = File(home.cacheDir, name).apply { writeBytes(ByteArray(size) { (it % 251).toByte() }) }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun openComposer(): FragmentActivity {
        val home = openHome()
        // The create button opens a group picker activity. After General is tapped, the code and
        // intent the picker set are handed back to home by hand with receiveResult.
        home.findViewById<View>(R.id.floating_button).performClick()
        val picker = AppHarness.follow(home)
        assertTrue(AppHarness.settleUntil { "General" in AppHarness.screenTexts(picker) })
        AppHarness.click(picker, "General")
        shadowOf(home).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHarness.settle()
        // Picking the group leaves the composer as home's current screen.
        assertTrue(AppHarness.homeScreen(home) is PostOnWallFragment)
        return home
    }

    /** The feed's card that shows [text]. */
    /** A post with an image and a file, opened for editing from its card's menu. */
    private fun editTrackSession(servers: AppHarness.Servers): FragmentActivity {
        // The post is made over HTTP first, with an image id and a file id, so the composer opens
        // on an existing post that has both.
        call(servers, "api/v1/walls/general/posts", """{"body":"Track session","imageIds":["uploads/1/track.jpg"],"attachmentIds":["uploads/1/plan.pdf"]}""")
        val home = openHome()
        assertTrue(AppHarness.settleUntil { "Track session" in AppHarness.screenTexts(home) })
        // The menu is a popup in its own window. The window manager's newest view holds its
        // ListView, and Edit is found by title.
        card(home, "Track session").menuButton.performClick()
        AppHarness.settle()
        val menu = views(Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.last()).filterIsInstance<ListView>().first()
        val edit = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == "Edit" }
        menu.performItemClick(menu.getChildAt(edit), edit, menu.adapter.getItemId(edit))
        return home
    }

    /**
     * The first card in layout order whose texts include text. If none does, first() throws and
     * the test fails.
     */
    private fun card(home: FragmentActivity, text: String): WallWidget =
        views(home.window.decorView).filterIsInstance<WallWidget>().first { text in AppHarness.screenTexts(it) }

    /** Alice's call on the backend stand-in, as another device of hers would make it. */
    private fun call(servers: AppHarness.Servers, path: String, json: String) {
        // Posts the JSON with alice's token, and fails the test on any answer outside 2xx.
        val request = Request.Builder().url(servers.backend.url() + path)
            .header("Authorization", "Bearer " + signInToken(servers.backend.url()))
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    /** The post of the General wall with [body], as the backend holds it. */
    private fun wallPost(servers: AppHarness.Servers, body: String): JsonObject =
        JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/walls/general/posts")
            .header("Authorization", "Bearer " + signInToken(servers.backend.url(), "alice@example.com", "alice-pass-1")).build())
            .execute().use { it.body!!.string() }).asJsonObject["data"].asJsonArray.map { it.asJsonObject }.single { it["body"].asString == body }

    @Test
    fun homeShowsTheCarouselsTheFeedAndTheCreateButton() {
        AppHarness.startServers().use {
            val home = openHome()
            assertTrue(AppHarness.homeScreen(home) is HomeFragment)
            val texts = AppHarness.screenTexts(home)
            // Events, recent posts and groups carousels, each under its header, then the one-feed wall.
            val order = listOf(home.getString(R.string.home_events_title), "Spring Meetup", home.getString(R.string.home_recent_posts_title),
                home.getString(R.string.home_my_groups_title), "General",
                "Community Admin · General\u2009 Founder", "Welcome to the community! Say hello below #welcome")
            assertEquals(order, texts.filter { it in order }.distinct())
            assertTrue(home.findViewById<FloatingActionButton>(R.id.floating_button).isShown)
        }
    }

    @Test
    fun theCreateButtonPostsOnTheChosenGroupsWall() {
        AppHarness.startServers().use {
            val home = openComposer()
            // The poll's options go into a single field, one per line.
            home.findViewById<EditText>(R.id.post_text_input).setText("Hello from the composer")
            home.findViewById<EditText>(R.id.post_poll_question_input).setText("Tea or coffee?")
            home.findViewById<EditText>(R.id.post_poll_options_input).setText("Tea\nCoffee")
            home.findViewById<View>(R.id.post_send_button).performClick()
            // The post is on the group's wall, which opens once it is sent.
            val sent = AppHarness.settleUntil {
                AppHarness.homeScreen(home) !is PostOnWallFragment && "Hello from the composer" in AppHarness.screenTexts(home)
            }
            assertTrue("${AppHarness.homeScreen(home)?.javaClass} ${AppHarness.screenTexts(home)}", sent)
            // The new poll shows each option with its count, which is 0 at first.
            assertTrue(AppHarness.screenTexts(home).toString(),
                AppHarness.screenTexts(home).containsAll(listOf("Tea or coffee?", "Tea (0)", "Coffee (0)")))
        }
    }

    @Test
    fun aCardLikesVotesSavesSharesAndReports() {
        AppHarness.startServers().use {
            val home = openHome()
            val poll = "Which day suits the next meetup? #meetup"
            // Tapping an option votes, and its label's count goes from 0 to 1.
            AppHarness.click(card(home, poll), "Sunday (0)")
            assertTrue(AppHarness.settleUntil { "Sunday (1)" in AppHarness.screenTexts(card(home, poll)) })
            card(home, poll).likeButton.performClick()
            // The like button's text is its count.
            assertTrue(AppHarness.settleUntil { card(home, poll).likeButton.text == "1" })
            // A long press on the counter lists who likes the post (C25).
            card(home, poll).likeButton.performLongClick()
            // The likes screen's title carries the count, checked to contain "1". Back returns to
            // home with the poll card in view.
            home.shows("Alice Member", home.getString(R.string.likes_title, 1).also { assertTrue(it, "1" in it) })
            home.onBackPressedDispatcher.onBackPressed()
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is HomeFragment && poll in AppHarness.screenTexts(home) })

            /** The card's menu opened: its list, in the popup window it shows in. */
            fun openMenu(): ListView {
                // Each call looks the card up again, because the feed may have redrawn it since
                // the last action.
                card(home, poll).menuButton.performClick()
                AppHarness.settle()
                return views(Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.last()).filterIsInstance<ListView>().first()
            }
            fun titles(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() }
            fun menu(item: String) {
                // Picks an item by title, then lets the app settle before the next step.
                val list = openMenu()
                val position = titles(list).indexOf(item)
                list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
                AppHarness.settle()
            }
            // Alice wrote the poll: she may also edit and delete it.
            assertEquals(listOf("Bookmark", "Share", "Report", "Edit", "Delete"), titles(openMenu()))
            menu("Bookmark")
            // Saved: the card's menu now offers to take the bookmark off (P26).
            assertTrue(AppHarness.settleUntil { titles(openMenu()).first() == "Remove bookmark" })

            menu("Share")
            // Share starts a chooser, and the intent it wraps has text that begins with the post's
            // text and " - ".
            assertTrue(AppHarness.settleUntil { shadowOf(home).peekNextStartedActivity() != null })
            val shared = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("$poll - "))

            menu("Report")
            // Report opens a dialog whose first field takes the reason. The app then confirms with
            // a message on home.
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            views(dialog).filterIsInstance<EditText>().first().setText("Spam")
            AppHarness.click(dialog, "ea")
            assertTrue(AppHarness.settleUntil { "Thanks, the post was reported." in AppHarness.screenTexts(home) })

            // Edit: the composer holds the post's text; once sent, the card shows the new one (P3).
            menu("Edit")
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is PostOnWallFragment })
            val text = home.findViewById<EditText>(R.id.post_text_input)
            // The composer opens filled with the post's current text.
            assertEquals(poll, text.text.toString())
            text.setText("Which evening suits the next meetup?")
            home.findViewById<View>(R.id.post_send_button).performClick()
            val edited = "Which evening suits the next meetup?"
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is HomeFragment && edited in AppHarness.screenTexts(home) })
            card(home, edited).menuButton.performClick()
            AppHarness.settle()
            val list = views(Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views.last()).filterIsInstance<ListView>().first()
            // Delete is fifth in the menu, after the bookmark item, Share, Report and Edit, as
            // listed above. Tapping it removes the card with no further dialog.
            list.performItemClick(list.getChildAt(4), 4, list.adapter.getItemId(4))
            assertTrue(AppHarness.settleUntil { edited !in AppHarness.screenTexts(home) })
        }
    }

    @Test
    fun aPostsImageOpensTheViewer() {
        AppHarness.startServers().use { servers ->
            call(servers, "api/v1/walls/general/posts", """{"body":"Look at this","imageIds":["img-1.jpg"]}""")
            val home = openHome()
            assertTrue(AppHarness.settleUntil { "Look at this" in AppHarness.screenTexts(home) })
            // Tapping the card's first visible image opens the viewer activity, which follow()
            // then brings in front.
            views(card(home, "Look at this")).first { it is android.widget.ImageView && it.isShown }.performClick()
            val viewer = AppHarness.follow(home)
            assertTrue(viewer is ImageViewActivity)
            // The pager has one page, for the post's one image.
            assertEquals(1, viewer.findViewById<ViewPager>(R.id.image_pager).adapter!!.count)
            // Its page loads the post's image.
            val page = { viewer.findViewById<View>(R.id.touch_image)?.getTag(GlideR.id.glide_custom_view_target_tag).toString() }
            assertTrue(page(), AppHarness.settleUntil { "img-1.jpg" in page() })
            viewer.findViewById<View>(R.id.close_button).performClick()
            // Tapping Close finishes the viewer.
            assertTrue(viewer.isFinishing)
        }
    }

    @Test
    fun theMenusSavedItemsListsTheSavedPosts() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("menuItems", JsonParser.parseString("""[{"type": "deeplink", "title": "Saved", "url": "deeplink://bookmarks"}]"""))
            // Post 102 is bookmarked over HTTP before the app opens.
            call(servers, "api/v1/bookmarks", """{"bookmarkableType":"Post","bookmarkableId":"102"}""")
            val home = openHome()
            // Selecting the bottom bar's menu item switches to the menu tab.
            home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
            assertTrue(AppHarness.settleUntil { "Saved" in AppHarness.screenTexts(home) })
            AppHarness.click(home, "Saved")
            // A saved post's row: its text over its author.
            assertTrue(AppHarness.settleUntil { "Which day suits the next meetup? #meetup\nAlice Member" in AppHarness.screenTexts(home) })
            assertTrue(AppHarness.homeScreen(home) is BookmarkListFragment)
            // A long press takes it off; with nothing left, the placeholder card says so.
            var row: View = views(home.window.decorView).filterIsInstance<android.widget.TextView>()
                .first { it.text.toString() == "Which day suits the next meetup? #meetup\nAlice Member" }
            // The row's text view need not take long presses itself, so the loop climbs to the
            // nearest ancestor that does.
            while (!row.isLongClickable) row = row.parent as View
            row.performLongClick()
            assertTrue(AppHarness.settleUntil { home.getString(R.string.saved_items_empty) in AppHarness.screenTexts(home) })
        }
    }

    @Test
    fun p21AFilePickedInTheComposerShowsItsNameAndSizeAndGoesWithThePost() {
        // A local S3Server; setting AmazonS3Factory.endpoint sends uploads to it, and the endpoint
        // is set back to null after the servers close.
        val s3 = S3Server.start(0)
        AppHarness.startServers().use { servers ->
            AmazonS3Factory.endpoint = s3.endpoint()
            val home = openComposer()
            home.findViewById<View>(R.id.post_attach_file_button).performClick()
            val picker = shadowOf(home).nextStartedActivityForResult.intent
            // A document picked comes from its app's provider, which tells its name and size.
            val file = File(home.cacheDir, "captures/agenda.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(20_000) { (it % 251).toByte() }) }
            val uri = FileProvider.getUriForFile(home, home.packageName + ".provider", file)
            shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
            // The file's row: its name and size over its upload, done.
            assertTrue(AppHarness.screenTexts(home).toString(), AppHarness.settleUntil { AppHarness.screenTexts(home).containsAll(listOf("agenda.pdf", "20 kB")) })
            val row = home.findViewById<RecyclerView>(R.id.post_attachments_list).getChildAt(0)
            // Sending waits until the row's progress bar reaches 100, that is, until the upload is
            // done.
            assertTrue(AppHarness.settleUntil { row.findViewById<ProgressBar>(AttachmentR.id.attachmentProgress).progress == 100 })
            home.findViewById<EditText>(R.id.post_text_input).setText("The agenda")
            home.findViewById<View>(R.id.post_send_button).performClick()
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) !is PostOnWallFragment })
            // The backend's attachment name ends with the picked file's name.
            assertTrue(wallPost(servers, "The agenda")["attachments"].asJsonArray.single().asJsonObject["name"].asString.endsWith("agenda.pdf"))
        }
        AmazonS3Factory.endpoint = null
        s3.stop()
    }

    @Test
    fun p3AnEditKeepsThePostsImagesAndFiles() {
        AppHarness.startServers().use { servers ->
            val home = editTrackSession(servers)
            // The composer lists the post's image and file; they go with the edited text.
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).containsAll(listOf("track.jpg 100%", "plan.pdf")) })
            home.findViewById<EditText>(R.id.post_text_input).setText("Track session on Friday")
            home.findViewById<View>(R.id.post_send_button).performClick()
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) !is PostOnWallFragment })
            val post = wallPost(servers, "Track session on Friday")
            // After sending, the backend's post still holds the original image id and file name.
            assertEquals("uploads/1/track.jpg", post["images"].asJsonArray.single().asJsonObject["id"].asString)
            assertEquals("plan.pdf", post["attachments"].asJsonArray.single().asJsonObject["name"].asString)
        }
    }

    @Test
    fun p3AnImageAddedToAnEditGoesWithItOnceItsUploadReports() {
        val s3 = S3Server.start(0)
        AppHarness.startServers().use { servers ->
            AmazonS3Factory.endpoint = s3.endpoint()
            val home = editTrackSession(servers)
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).containsAll(listOf("track.jpg 100%", "plan.pdf")) })
            // The new image's provider is slow to describe it: its upload has told nothing yet when Send is tapped.
            val described = CountDownLatch(1)
            // A cursor for lane.jpg's file Uri. Its moveToFirst blocks until the latch is
            // released, for up to 20 seconds, then reports no row, so the upload has nothing to
            // report until then.
            shadowOf(home.contentResolver).setCursor(Uri.fromFile(File(home.cacheDir, "lane.jpg")), object : BaseCursor() {
                override fun moveToFirst() = described.await(20, TimeUnit.SECONDS).let { false }
                override fun close() = Unit
            })
            pickImage(home, "lane.jpg")
            home.findViewById<View>(R.id.post_send_button).performClick()
            // A settle of 3 passes without the composer closing, so Send waits on the pending
            // image.
            assertFalse(AppHarness.settleUntil(3) { AppHarness.homeScreen(home) !is PostOnWallFragment })
            // Once released, the image uploads and Send goes through with both images.
            described.countDown()
            assertTrue(AppHarness.settleUntil { "lane.jpg 100%" in AppHarness.screenTexts(home) })
            home.findViewById<View>(R.id.post_send_button).performClick()
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) !is PostOnWallFragment })
            assertEquals(2, wallPost(servers, "Track session")["images"].asJsonArray.size())
        }
        AmazonS3Factory.endpoint = null
        s3.stop()
    }

    @Test
    fun c20ImagesPickedKeepTheirOrderWhicheverUploadReportsFirst() {
        val s3 = S3Server.start(0)
        AppHarness.startServers().use {
            AmazonS3Factory.endpoint = s3.endpoint()
            val home = openComposer()
            // The first image's provider is slow to describe it: the other two report first.
            val described = CountDownLatch(1)
            // Only rye.jpg's cursor blocks, so spelt and oat reach 100% while it waits.
            shadowOf(home.contentResolver).setCursor(Uri.fromFile(File(home.cacheDir, "rye.jpg")), object : BaseCursor() {
                override fun moveToFirst() = described.await(20, TimeUnit.SECONDS).let { false }
                override fun close() = Unit
            })
            listOf("rye.jpg", "spelt.jpg", "oat.jpg").forEach { pickImage(home, it) }
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).containsAll(listOf("spelt.jpg 100%", "oat.jpg 100%")) })
            described.countDown()
            val picked = listOf("rye.jpg 100%", "spelt.jpg 100%", "oat.jpg 100%")
            // Once all three are done, the rows read in the order the images were picked, not the
            // order their uploads finished.
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).filter { it in picked } == picked })
        }
        AmazonS3Factory.endpoint = null
        s3.stop()
    }

    @Test
    fun p3TheComposersAttachmentsComeBackWhenItsProcessEnded() {
        val s3 = S3Server.start(0)
        AppHarness.startServers().use {
            AmazonS3Factory.endpoint = s3.endpoint()
            val home = openComposer()
            pickImage(home, "kept.jpg")
            assertTrue(AppHarness.settleUntil { "kept.jpg 100%" in AppHarness.screenTexts(home) })
            // Android ends the process in the background and starts the screen again from its saved state.
            val saved = Bundle()
            // The old activity is paused, stopped, saved into the bundle and destroyed. A new
            // activity of the same class and intent is then set up from that bundle.
            AppHarness.controller(home).pause().stop().saveInstanceState(saved).destroy()
            val again = Robolectric.buildActivity(home.javaClass, home.intent).setup(saved).get()
            // The new activity shows the composer again, with the uploaded image's row.
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(again) is PostOnWallFragment && "kept.jpg 100%" in AppHarness.screenTexts(again) })
        }
        AmazonS3Factory.endpoint = null
        s3.stop()
    }

    @Test
    fun c19AnUploadThatFailedIsToldAndThePostWaitsUntilItIsTakenOff() {
        val s3 = S3Server.start(0)
        AppHarness.startServers().use { servers ->
            AmazonS3Factory.endpoint = s3.endpoint()
            val home = openComposer()
            // A 1.5 MB image from a picker that tells no size goes up whole.
            pickImage(home, "dunes.jpg", 1_500_000)
            assertTrue(AppHarness.settleUntil { "dunes.jpg 100%" in AppHarness.screenTexts(home) })
            // The storage can no longer be reached: the next image's upload fails, and the composer says so.
            s3.stop()
            pickImage(home, "cliffs.jpg")
            // The snackbar's text view appearing, within a settle of 30, is how the failed upload
            // shows.
            assertTrue(AppHarness.settleUntil(30) { home.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null })
            // Send does not post without it; taken off, the post goes with the image that went up.
            home.findViewById<EditText>(R.id.post_text_input).setText("The coast")
            home.findViewById<View>(R.id.post_send_button).performClick()
            // While the failed row is still listed, Send leaves the composer open.
            assertFalse(AppHarness.settleUntil(3) { AppHarness.homeScreen(home) !is PostOnWallFragment })
            // The second row is cliffs.jpg's, and its action icon takes it off.
            home.findViewById<RecyclerView>(R.id.post_attachments_list).getChildAt(1).findViewById<View>(AttachmentR.id.attachmentActionIcon).performClick()
            home.findViewById<View>(R.id.post_send_button).performClick()
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) !is PostOnWallFragment })
            // The post holds only the image that went up, dunes.jpg.
            assertTrue(wallPost(servers, "The coast")["images"].asJsonArray.single().asJsonObject["id"].asString.endsWith("dunes.jpg"))
        }
        AmazonS3Factory.endpoint = null
    }

    @Test
    fun p21AnImagePickedInTheComposerShowsInItsListUntilRemoved() {
        val s3 = S3Server.start(0)
        AppHarness.startServers().use {
            AmazonS3Factory.endpoint = s3.endpoint()
            val home = openComposer()
            pickImage(home, "beach.jpg")
            // The image's row: its name and its upload done.
            assertTrue(AppHarness.settleUntil { "beach.jpg 100%" in AppHarness.screenTexts(home) })
            val list = home.findViewById<RecyclerView>(R.id.post_attachments_list)
            // The row's action icon removes it, and the list ends up empty.
            list.getChildAt(0).findViewById<View>(AttachmentR.id.attachmentActionIcon).performClick()
            assertTrue(AppHarness.settleUntil { list.childCount == 0 })
        }
        s3.stop()
    }

    @Test
    fun p22ALinkTypedInTheComposerShowsTheCardOfItsPage() {
        AppHarness.startServers().use { servers ->
            // The community's real-time channels, on which the preview comes back.
            servers.backend.set("pubNub.subscribeKey", "sub-key").set("pubNub.prefix", "community")
            val home = openComposer()
            // A page this machine serves: the backend's privacy policy, read by the backend.
            home.findViewById<EditText>(R.id.post_link_input).setText(servers.backend.url() + "legal/privacy_policy")
            val card = home.findViewById<LinkPreviewCard>(R.id.post_link_preview)
            // A fixed settle whose condition never holds, giving the preview time to be requested.
            AppHarness.settleUntil(3) { false }
            // The card shows once the preview arrives. Its texts hold "privacy policy", and the
            // next line checks the page's description.
            assertTrue(AppHarness.screenTexts(home).toString(), AppHarness.settleUntil(20) { card.isShown && "privacy policy" in AppHarness.screenTexts(card) })
            assertTrue("Stand-in legal text served by the local backend." in AppHarness.screenTexts(card))
            // A tap on the card opens its page.
            card.performClick()
            // Tapping the card starts an activity for the page's URL.
            assertEquals(servers.backend.url() + "legal/privacy_policy", shadowOf(home).nextStartedActivity?.dataString)
            // The ✕ hides the card.
            AppHarness.click(card, "✕")
            assertFalse(card.isShown)
        }
    }

    @Test
    fun p22TheLinkCardShowsInAComposerBackFromAnotherScreen() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("pubNub.subscribeKey", "sub-key").set("pubNub.prefix", "community")
            val home = openComposer()
            // Kept so the composer can be compared by identity after coming back.
            val composer = AppHarness.homeScreen(home)
            // Another screen over the composer, then back: the same composer, with its view made again.
            NavigationExt.getNavController(home)!!.navigate(R.id.action_to_membersFragment,
                MembersFragment.buildArguments("general", MembersFragment.MembersType.GROUP, "General"))
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is MembersFragment })
            home.onBackPressedDispatcher.onBackPressed()
            // === holds only for the very same fragment instance, not for a new one.
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) === composer })
            // A link typed into the remade view still brings up the preview card.
            home.findViewById<EditText>(R.id.post_link_input).setText(servers.backend.url() + "legal/privacy_policy")
            val card = home.findViewById<LinkPreviewCard>(R.id.post_link_preview)
            assertTrue(AppHarness.screenTexts(home).toString(), AppHarness.settleUntil(20) { card.isShown && "privacy policy" in AppHarness.screenTexts(card) })
        }
    }
}
