/*
 * Drives the whole app under Robolectric against local test servers to check the post details
 * screen: each test starts the servers and signs alice in before it, and closes them after. Most
 * tests reach the screen through openWelcomePost, then find views by walking the shown view tree
 * with views(), type into the single EditText input bar, tap labelled controls through AppHarness,
 * and poll with AppHarness.settleUntil until the expected text shows. Server-side changes made as
 * another account go through asAdmin, whose JSON replies are parsed for ids or searched for
 * strings. Popup menus and the pull-to-refresh listener are reached by reflection into platform
 * and library internals.
 */
package uk.co.valroro.feature.post.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.File
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.giphy.GiphyServer
import stubs.s3.S3Server
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.gif.R as GifR
import uk.co.valroro.feature.gif.data.GiphyServerSetting
import uk.co.valroro.feature.gif.ui.GiphyViewHolder
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.upload.data.AmazonS3Factory
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signedInRetrofit

/**
 * P2, P16, P17, P18 (stickers) and P20 (GIFs) in the running app: signed in as alice, from the launcher to the home, a tap on
 * the "Welcome" post of the feed opens its details, where the comment thread and its input bar work.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PostDetailsJobsTest {
    /**
     * Set anew before each test and closed after it; asAdmin and the deep-link opens read the
     * backend through it.
     */
    private lateinit var servers: AppHarness.Servers
    /**
     * Set by openWelcomePost or directly by tests that open the app another way; views() defaults
     * to its decor view, so it must be set before any lookup.
     */
    private lateinit var home: FragmentActivity

    @Before
    fun start() {
        // Tests assume post 101 starts with no comments (the count test reads "0"), which this
        // fresh start per test provides.
        servers = AppHarness.startServers()
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() = servers.close()

    /** Another member's requests on the backend stand-in. */
    private fun asAdmin(method: String, path: String, json: String? = null): String {
        // With no json the body is null, as the GET and DELETE calls here need, since OkHttp
        // rejects a body on GET.
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(servers.backend.url() + path).method(method, body).build()
        // The call runs synchronously on the test thread with the admin account's session; the
        // reply body is read whole and closed by use, and a reply with no body throws at the !!.
        return signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").callFactory()
            .newCall(request).execute().use { it.body!!.string() }
    }

    /** The texts the screen shows, less what is typed in the input bar. */
    private fun texts() = views(TextView::class.java).filter { it !is EditText }.map { it.text.toString() }

    /**
     * On timeout the failure message lists the current screen texts; the match is against a whole
     * view's text, not a substring.
     */
    private fun waitFor(text: String) = assertTrue("$text not shown in ${texts()}", AppHarness.settleUntil { text in texts() })

    /** Home, then a tap on the post's text in the feed: its details show the post. */
    private fun openWelcomePost() {
        // follow yields the activity started from the launcher's, here the home, cast to
        // FragmentActivity so homeScreen can read its fragment.
        home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        val body = "Welcome to the community! Say hello below #welcome"
        // The feed loads asynchronously, so the tap waits until the post text is shown.
        waitFor(body)
        AppHarness.click(home, body)
        // The details show once the post is loaded, as the user sees it before writing.
        assertTrue(AppHarness.settleUntil {
            (AppHarness.homeScreen(home) as? PostDetailsFragment)?.view?.let { screen -> views(TextView::class.java, screen).any { it.text.toString() == body } } == true
        })
    }

    /**
     * Depth-first walk: a subtree whose root is not shown is skipped whole, so hidden screens and
     * gone rows never match; matches come in pre-order, root first. Example: a shown layout
     * holding a shown TextView and a gone EditText, asked for TextView, returns only that
     * TextView.
     */
    private fun <T : View> views(type: Class<T>, root: View = home.window.decorView): List<T> =
        if (!root.isShown) emptyList()
        else listOfNotNull(root.takeIf(type::isInstance)?.let(type::cast)) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(type, group.getChildAt(it)) } } ?: emptyList())

    /**
     * single() fails the test if zero or several editable fields are shown on the home window.
     */
    private fun input() = views(EditText::class.java).single()

    /**
     * Replaces the input's whole text, then taps the send button by its label.
     */
    private fun send(text: String) {
        input().setText(text)
        AppHarness.click(home, "➤")
    }

    /** The row of the comment showing [text]: the view holding both it and the comment's menu. */
    private fun row(text: String): View {
        // Starts at the first shown TextView whose whole text equals text and climbs parents until
        // one holds the menu button; with no such ancestor the climb reaches the decor view, whose
        // parent is not a View, and the cast throws.
        var view: View = views(TextView::class.java).first { it.text.toString() == text }
        while (view.findViewById<View>(R.id.comment_three_dots_menu) == null) view = view.parent as View
        return view
    }

    /** Taps the comment's menu button, then [item] in the menu that drops down. */
    private fun menu(text: String, item: String) = pick(row(text).findViewById(R.id.comment_three_dots_menu), item)

    /** Taps [button], then [item] in the menu that drops down. */
    private fun pick(button: View, item: String) {
        // The click opens the menu in a window of its own, which settle lets appear.
        button.performClick()
        AppHarness.settle()
        // The popup's window is outside home's view tree, so the process-wide list of root views
        // is read by reflection and its last entry taken as the newest window.
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val popup = (windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>).last()
        // The menu rows sit in the only list view of that window; the item is found by MenuItem
        // title, so the text must equal a title exactly.
        val list = views(AbsListView::class.java, popup).single()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == item }
        // A null view is passed; the menu's item listener still gets the position and id.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        AppHarness.settle()
    }

    /** A pull on the list, as the finger's gesture ends in the refresh layout's listener. */
    private fun pull() {
        // The listener is read from a private field and called directly, skipping the drag
        // gesture; this runs the same refresh a finished swipe would.
        val layout = views(SwipeRefreshLayout::class.java).single()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun aPostOfTheFeedOpensWithItsCommentThread() {
        // Posted before the app opens, so the comment arrives with the thread's first load.
        asAdmin("POST", "api/v1/posts/101/comments", """{"text":"Hello from the admin"}""")
        openWelcomePost()
        waitFor("Hello from the admin")
        assertTrue(texts().containsAll(listOf("Welcome", "Welcome to the community! Say hello below #welcome")))
        // The card counts the thread's comment, and shows its author's badge beside the name.
        assertEquals("1", views(WallWidget::class.java).single().commentButton.text.toString())
        assertTrue(texts().toString(), texts().any { it.startsWith("Community Admin · General") && it.endsWith("Founder") })
        // The post's card has the feed cards' menu: the post saved from it (P10, P26).
        pick(views(WallWidget::class.java).single().menuButton, "Bookmark")
        // Re-queries the bookmarks for post 101 on each poll, since the bookmark request is sent
        // asynchronously.
        val saved = { signedInRetrofit(servers.backend.url()).callFactory().newCall(Request.Builder()
            .url(servers.backend.url() + "api/v1/bookmarks/posts?ids[]=101").build()).execute().use { it.body!!.string() } }
        // A substring check on the raw JSON reply.
        assertTrue(AppHarness.settleUntil { "101" in saved() })
    }

    @Test
    fun theCardsCommentCountFollowsItsThread() {
        openWelcomePost()
        // Read on each call, so it reflects the card's current text.
        val count = { views(WallWidget::class.java).single().commentButton.text.toString() }
        assertEquals("0", count())
        send("One")
        waitFor("One")
        send("Two")
        waitFor("Two")
        // The count changes only after each send completes, hence the polling.
        assertTrue("count ${count()}", AppHarness.settleUntil { count() == "2" })
        // A pull on the list shows what was written elsewhere since, its count with it.
        asAdmin("POST", "api/v1/posts/101/comments", """{"text":"From elsewhere"}""")
        pull()
        waitFor("From elsewhere")
        assertTrue(AppHarness.settleUntil { count() == "3" })
    }

    @Test
    fun aCommentWithRepliesShowsTheirCountAndATapShowsThem() {
        // The new comment's id is read from data.id of the reply, so the replies can name it as
        // parent_id.
        val question = JsonParser.parseString(asAdmin("POST", "api/v1/posts/101/comments", """{"text":"Who is coming?"}"""))
            .asJsonObject["data"].asJsonObject["id"].asString
        listOf("Me", "Me too").forEach { asAdmin("POST", "api/v1/posts/101/comments", """{"text":"$it","parent_id":"$question"}""") }
        openWelcomePost()
        // Built from the app's own format string with "2", matching the label a comment with two
        // replies shows.
        val replies = home.getString(R.string.comment_view_replies, "2")
        waitFor(replies)
        // Replies start collapsed: only the count label shows until it is tapped.
        assertFalse("Me too" in texts())
        AppHarness.click(home, replies)
        waitFor("Me too")
        // After the tap the label is gone and both replies are listed.
        assertTrue("Me" in texts() && replies !in texts())
    }

    @Test
    fun aPostReportedWithItsAuthorBlockedSaysSo() {
        openWelcomePost()
        pick(views(WallWidget::class.java).single().menuButton, home.getString(R.string.post_menu_report))
        // The report form is the latest dialog; its decor view is the root for finding its one
        // text field and one checkbox.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        views(EditText::class.java, dialog).single().setText("Spam")
        // With the box ticked, the confirmation must read as author-blocked.
        views(CheckBox::class.java, dialog).single().isChecked = true
        AppHarness.click(dialog, home.getString(uk.co.valroro.lib.resources.R.string.ea))
        waitFor(home.getString(R.string.post_report_sent_author_blocked))
    }

    @Test
    fun anAdminOfThePostsGroupEditsItFromItsDetails() {
        // Alice neither wrote the post nor runs the community: only her admin role in its group lets her.
        servers.backend.addGroupAdmin("alice@example.com", "general")
        openWelcomePost()
        // The card learns the account's rights once the post is shown: from then on its menu offers the edit.
        assertTrue(AppHarness.settleUntil { runCatching { pick(views(WallWidget::class.java).single().menuButton, home.getString(R.string.post_menu_edit)) }.isSuccess })
        assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is PostOnWallFragment })
    }

    @Test
    fun aPostThatFailedToLoadLoadsAgainFromTheSnackbarsRetry() {
        // Opened without openWelcomePost because the details are expected not to load at first.
        home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        val body = "Welcome to the community! Say hello below #welcome"
        waitFor(body)
        // The backend goes unavailable only after the feed has loaded, so only the details load
        // fails.
        servers.backend.set("server.unavailable", true)
        AppHarness.click(home, body)
        val retry = home.getString(R.string.retry)
        waitFor(retry)
        // Setting null clears the flag before the retry.
        servers.backend.set("server.unavailable", null)
        AppHarness.click(home, retry)
        // A plain cast here, unlike openWelcomePost, so any other home screen fails the test at
        // once.
        assertTrue(AppHarness.settleUntil {
            (AppHarness.homeScreen(home) as PostDetailsFragment).view?.let { screen -> views(TextView::class.java, screen).any { it.text.toString() == body } } == true
        })
    }

    @Test
    fun aLinkToACommentOfALaterPageOpensThePostWithItsThreadUpToThatComment() {
        // 25 comments: the first page holds 20.
        val ids = (1..25).map { n ->
            JsonParser.parseString(asAdmin("POST", "api/v1/posts/101/comments", """{"text":"Comment $n"}"""))
                .asJsonObject["data"].asJsonObject["id"].asString
        }
        // ids[22] is the 23rd comment, past the first page of 20, so the screen must load further
        // pages to reach it.
        home = AppHarness.openFromMenu(servers, "That comment", "deeplink://post/101?comment=${ids[22]}")
        waitFor("Comment 23")
    }

    @Test
    fun p2AfterAPullTheThreadsFurtherPagesLoadAgain() {
        // 25 comments: the first page holds 20, the list's end reached loads the rest.
        repeat(25) { n -> asAdmin("POST", "api/v1/posts/101/comments", """{"text":"Comment ${n + 1}"}""") }
        home = AppHarness.openFromMenu(servers, "That post", "deeplink://post/101")
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        // Each poll scrolls to the last item, reaching the list's end and so asking for the next
        // page, until text shows.
        fun scrolledTo(text: String) = AppHarness.settleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); text in texts() }
        assertTrue(scrolledTo("Comment 25"))
        // A pull brings the first page back; the end reached again loads the next, with what was written since.
        asAdmin("POST", "api/v1/posts/101/comments", """{"text":"Comment 26"}""")
        // Comment 26 is written after the last page loaded, so it shows only if the pull resets
        // paging and reaching the end loads again.
        pull()
        assertTrue(scrolledTo("Comment 26"))
    }

    @Test
    fun p21APhotoPickedInTheInputBarIsUploadedAndSentAsAComment() {
        // The upload goes to this local S3 server; the endpoint is cleared and the server stopped
        // in finally so later tests don't use it.
        val s3 = S3Server.start(0)
        try {
            AmazonS3Factory.endpoint = s3.endpoint()
            openWelcomePost()
            AppHarness.click(home, home.getString(R.string.comment_attach_image))
            // The attach button starts an activity for result; its intent is read back so the
            // result can be delivered against it.
            val picker = shadowOf(home).nextStartedActivityForResult.intent
            // A 20,000-byte file in the cache dir; its name is what the uploaded URL must end
            // with.
            val file = File(home.cacheDir, "sunset.png").apply { writeBytes(ByteArray(20_000) { (it % 251).toByte() }) }
            shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            assertTrue(AppHarness.settleUntil { views(View::class.java).any { it.id == R.id.comment_content_image_container } })
            // single() also checks that exactly one comment was sent.
            val sent = JsonParser.parseString(asAdmin("GET", "api/v1/posts/101/comments")).asJsonObject["data"].asJsonArray.single()
            assertTrue(sent.asJsonObject["images"].asJsonArray.single().asJsonObject["url"].asString.endsWith("sunset.png"))
        } finally {
            AmazonS3Factory.endpoint = null
            s3.stop()
        }
    }

    @Test
    fun aPostDeletedSinceTheFeedLoadedOpensAsNotFound() {
        home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
        val body = "Welcome to the community! Say hello below #welcome"
        waitFor(body)
        // Deleted after the feed shows it, so the card is still there while the details load finds
        // nothing.
        asAdmin("DELETE", "api/v1/posts/101")
        AppHarness.click(home, body)
        waitFor(home.getString(R.string.post_not_found))
    }

    @Test
    fun aCommentIsAddedLikedEditedAndDeleted() {
        openWelcomePost()
        send("Hi all")
        waitFor("Hi all")
        // Sending clears the input.
        assertEquals("", input().text.toString())
        // Its date: written just now.
        assertEquals("· now", row("Hi all").findViewById<TextView>(R.id.comment_date).text.toString())

        // The like is checked both on the server and in the row's count.
        row("Hi all").findViewById<View>(R.id.comment_like_button).performClick()
        assertTrue(AppHarness.settleUntil { asAdmin("GET", "api/v1/posts/101/comments").contains("\"likes_count\":1") })
        assertTrue(AppHarness.settleUntil { row("Hi all").findViewById<TextView>(R.id.comment_likes_count).text.toString() == "1" })

        menu("Hi all", home.getString(R.string.comment_menu_edit))
        // Editing puts the comment's text back in the input; the next send changes that comment
        // rather than adding one.
        assertEquals("Hi all", input().text.toString())
        send("Hi everyone")
        waitFor("Hi everyone")
        assertFalse("Hi all" in texts())

        menu("Hi everyone", home.getString(R.string.comment_menu_delete))
        assertTrue(AppHarness.settleUntil { "Hi everyone" !in texts() })
        val onServer = JsonParser.parseString(asAdmin("GET", "api/v1/posts/101/comments")).asJsonObject["data"].asJsonArray
        // Deleting removes it on the server too, leaving the thread empty.
        assertEquals(0, onServer.size())
    }

    @Test
    fun aMemberIsMentionedFromTheInputBarSuggestions() {
        // A member outside the post's group ("general") is not offered.
        asAdmin("POST", "api/v1/accounts", """{"email":"commuter@example.com","password":"commuter-pass-1"}""")
        openWelcomePost()
        // The caret is moved to the end, right after the partial mention, as when typed.
        input().setText("Thanks @Commu")
        input().setSelection(input().text.length)
        waitFor("Community Admin")
        assertFalse("commuter" in texts())
        AppHarness.click(home, "Community Admin")
        // Choosing a suggestion replaces the partial name with the full one and a trailing space.
        assertEquals("Thanks @Community Admin ", input().text.toString())
        AppHarness.click(home, "➤")
        waitFor("Thanks @Community Admin")
    }

    @Test
    fun p18AStickerPickedFromTheOfferedPacksIsSentAsAComment() {
        openWelcomePost()
        AppHarness.click(home, "☺")
        // A tab per active pack; the retired pack is not offered.
        waitFor("Shapes")
        assertTrue("Warm" in texts() && "Retired" !in texts())
        val pager = views(ViewPager::class.java).single()
        // Taps the first sticker of the first page in the pager.
        views(RecyclerView::class.java, pager).first().getChildAt(0).performClick()
        assertTrue(AppHarness.settleUntil { views(ImageView::class.java).any { it.id == R.id.comment_sticker_image } })
        // The server's copy of the comment holds the sticker's image path.
        assertTrue(asAdmin("GET", "api/v1/posts/101/comments").contains("stickers/11/image"))
    }

    @Test
    fun p20AGifFoundInThePickerIsSentAsAComment() {
        val giphy = GiphyServer.start(0)
        try {
            // The GIF picker reads its server URL from these preferences; commit writes them
            // before the picker starts.
            RuntimeEnvironment.getApplication().getSharedPreferences(GiphyServerSetting.PREFERENCES, 0).edit()
                .putString(GiphyServerSetting.KEY, giphy.url()).commit()
            openWelcomePost()
            AppHarness.click(home, "GIF")
            val picker = AppHarness.follow(home)
            val grid = views(RecyclerView::class.java, picker.window.decorView).single()
            fun gifs() = (0 until grid.childCount).map(grid::getChildAt).filter { grid.getChildViewHolder(it) is GiphyViewHolder }
            // Trending first; then one GIF matches both words searched. A tap opens its preview, a tap on the preview's overlay confirms it.
            assertTrue(AppHarness.settleUntil { gifs().size == 6 })
            val search = views(EditText::class.java, picker.window.decorView).single()
            search.setText("cat dance")
            // The keyboard's search action submits the query.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertTrue(AppHarness.settleUntil { gifs().size == 1 })
            gifs().single().performClick()
            val preview = AppHarness.follow(picker)
            preview.findViewById<View>(GifR.id.f).performClick()
            // Activity results are handed back by hand here: the preview's to the picker, then the
            // picker's to home.
            shadowOf(picker).receiveResult(preview.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
            shadowOf(home).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            assertTrue(AppHarness.settleUntil { views(View::class.java).any { it.id == R.id.comment_content_image_container } })
            // The comment on the server must contain the matched GIF's string.
            assertTrue(asAdmin("GET", "api/v1/posts/101/comments").contains("stubcat01"))
        } finally {
            giphy.stop()
        }
    }

    @Test
    fun p20TheGifPickerSendsNoSessionToGiphy() {
        // In Giphy's place, a server that notes each request's Authorization header.
        val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
        val giphy = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        giphy.createContext("/") { exchange ->
            seen.add(exchange.requestHeaders.getFirst("Authorization") ?: "none")
            // Every request gets 404 with no body (length -1); only the headers matter.
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        giphy.start()
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences(GiphyServerSetting.PREFERENCES, 0).edit()
                .putString(GiphyServerSetting.KEY, "http://${giphy.address.hostString}:${giphy.address.port}").commit()
            openWelcomePost()
            AppHarness.click(home, "GIF")
            AppHarness.follow(home)
            // At least one request must arrive, so the check below is not vacuous.
            assertTrue(AppHarness.settleUntil { seen.isNotEmpty() })
            // Each request arrived with no Authorization header.
            assertEquals(listOf("none"), seen.distinct())
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            giphy.stop(0)
        }
    }
}
