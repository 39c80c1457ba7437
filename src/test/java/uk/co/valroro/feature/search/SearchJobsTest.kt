/*
 * Drives the search, article and comment screens end to end under Robolectric on a tall screen.
 * Before each test, servers start and a member signs in; after each test, they close. Each test
 * opens a screen from a menu deep link, acts through AppHarness clicks or by setting text, and
 * then polls with settleUntil. The polling runs until the navigation destination or the visible
 * texts match. The helpers read the current destination, wait for a text to disappear, and walk
 * the view tree for shown views of a given type.
 */
package uk.co.valroro.feature.search

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * P25 search from a menu link: the typed tabs (articles and folders among them) and a result opened;
 * P23 an article found there, P24 its comments, with P19's #hashtag suggestions in the comment bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SearchJobsTest {
    /**
     * Set in start and closed in stop, so every test gets its own servers.
     */
    private lateinit var servers: AppHarness.Servers

    @Before
    fun start() {
        servers = AppHarness.startServers()
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() = servers.close()

    /**
     * Yields null while no nav controller is found, so a settleUntil comparing it simply keeps
     * polling.
     */
    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    private fun FragmentActivity.showsNot(text: String) {
        // settleUntil returns whether the condition came true in time; the failure message lists
        // the texts still on screen.
        val gone = AppHarness.settleUntil { text !in AppHarness.screenTexts(this) }
        assertTrue("no $text in ${AppHarness.screenTexts(this)}", gone)
    }

    /** The home, its menu tab holding a link to the search for [query], tapped. */
    private fun search(query: String): FragmentActivity {
        val home = AppHarness.openFromMenu(servers, "Find", "deeplink://search?query=$query")
        // Waits for navigation to reach the search screen before the caller looks at results.
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.searchFragment })
        return home
    }

    /**
     * Walks the tree depth first. A view is kept only if it is of the type and isShown, which is
     * false when it or any ancestor is hidden. Views that are not groups add no children.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root) && root.isShown) listOf(type.cast(root)) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } }.orEmpty())

    @Test
    fun p25TheTabsFindEachTypeAndAFolderOpens() {
        val home = search("talk")
        home.shows("Talks")
        // A result of the overview opens as one of its tab does.
        AppHarness.click(home, "Talks")
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.archiveFolderFragment })
        // Going back returns to the overview, which still lists Talks.
        home.onBackPressedDispatcher.onBackPressed()
        home.shows("Talks")
        AppHarness.click(home, "Articles")
        // On the Articles tab the folder result has to disappear before the query changes.
        home.showsNot("Talks")
        // Each tab searches again when the query field changes, so "welcome" finds the article
        // here.
        home.findViewById<EditText>(R.id.search_query_input).setText("welcome")
        home.shows("Welcome to the community")
        AppHarness.click(home, "Folders")
        home.showsNot("Welcome to the community")
        home.findViewById<EditText>(R.id.search_query_input).setText("talk")
        home.shows("Talks")
        AppHarness.click(home, "Talks")
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.archiveFolderFragment })
        // After reopening from the Folders tab, the folder's contents are shown.
        home.shows("Morning talk")
    }

    @Test
    fun p25TheOverviewSearchesWhatTheConfigurationOffersAndATabSaysWhenNothingIsFound() {
        // Switched off before search opens, so the overview is built from the changed
        // configuration.
        servers.backend.set("postsSearchEnabled", false)
        val home = search("welcome")
        // The article shows, the post (searchable only when the configuration says so) does not.
        home.shows("Welcome to the community")
        // The post's text begins with the article's title, so startsWith separates the two where
        // an exact match could not.
        assertTrue(AppHarness.screenTexts(home).none { it.startsWith("Welcome to the community! Say hello") })
        AppHarness.click(home, home.getString(R.string.search_tab_members))
        home.findViewById<EditText>(R.id.search_query_input).setText("nobody by that name")
        // A query with no matches must show the empty-result string on the members tab.
        home.shows(home.getString(R.string.search_no_results))
    }

    @Test
    fun p25TheGroupsTabsChipsChooseTheGroupsSearched() {
        // An empty query with suggested=true opens the groups search in its suggested mode.
        val home = AppHarness.openFromMenu(servers, "Groups", "deeplink://search/groups?query=&suggested=true")
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.searchFragment })
        // Suggested: the groups alice may join, not hers.
        home.shows("Running Club")
        home.showsNot("General")
        // Only shown chips are collected, and single() fails if the "mine" chip is missing or
        // appears twice.
        val chips = views(home.window.decorView, Chip::class.java)
        chips.single { it.text.toString() == home.getString(R.string.search_groups_mine) }.performClick()
        home.shows("General")
        home.showsNot("Running Club")
    }

    @Test
    fun p24ArticleCommentsSayWhoElseCommentedAndLoadFurtherPages() {
        // A second, admin-signed client posts the comments straight to the backend, outside the
        // UI.
        val admin = signedInRetrofit(servers.backend.url(), "admin@example.com", "admin-pass-2").callFactory()
        // 22 comments: the first page holds 20.
        repeat(22) { n ->
            val body = """{"text":"Note ${n + 1}"}""".toRequestBody("application/json".toMediaType())
            // Each response is closed so connections are released during the loop.
            admin.newCall(Request.Builder().url(servers.backend.url() + "api/v1/articles/501/comments").post(body).build()).execute().close()
        }
        val home = search("welcome")
        AppHarness.click(home, "Articles")
        home.shows("Welcome to the community")
        AppHarness.click(home, "Welcome to the community")
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.articleFragment })
        // The article's comment button carries the total, 22, as its format argument.
        home.shows(home.getString(R.string.article_comments, 22))
        AppHarness.click(home, home.getString(R.string.article_comments, 22))
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.articleCommentsFragment })
        home.shows("Community Admin")
        // The list's end reached, the next page loads.
        val list = views(home.window.decorView, RecyclerView::class.java).single { it.id == R.id.article_comments_list }
        // Each poll scrolls to the current last item again; once the next page is appended, a
        // later scroll reaches "Note 22".
        assertTrue(AppHarness.settleUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "Note 22" in AppHarness.screenTexts(home)
        })
    }

    @Test
    fun p23AnArticleFoundOpensItsPageAndP24ItsCommentsTakeOneThatItCounts() {
        val home = search("welcome")
        AppHarness.click(home, "Articles")
        home.shows("Welcome to the community")
        AppHarness.click(home, "Welcome to the community")
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.articleFragment })
        assertTrue(AppHarness.settleUntil { views(home.window.decorView, WebView::class.java).isNotEmpty() })
        // Robolectric's WebView shadow records the last URL loaded, which must be the backend's
        // page address for article 1.
        val page = shadowOf(views(home.window.decorView, WebView::class.java).single()).lastLoadedUrl
        assertEquals(servers.backend.url() + "articles/1/page", page)

        // The button shows 0 before this test adds a comment.
        AppHarness.click(home, home.getString(R.string.article_comments, 0))
        assertTrue(AppHarness.settleUntil { home.destination() == R.id.articleCommentsFragment })
        // Looks the EditText up on every call instead of holding one reference.
        val input = { views(home.findViewById(R.id.article_comment_input), EditText::class.java).single() }
        // single() throws until exactly one shown EditText exists, so runCatching turns that into
        // a polling condition.
        assertTrue(AppHarness.settleUntil { runCatching { input() }.isSuccess })
        input().setText("Hello all #mee")
        // Puts the cursor after "#mee" before a "#meetup" suggestion is expected.
        input().setSelection(input().length())
        home.shows("#meetup")
        // The text is replaced before sending, so the posted comment is exactly "Hello all".
        input().setText("Hello all")
        AppHarness.click(home, "➤")
        // In the thread, not only in the input bar.
        assertTrue(AppHarness.settleUntil { views(home.window.decorView, TextView::class.java).any { it !is EditText && it.text.toString() == "Hello all" } })
        // Back on the article, its button counts the comment.
        home.onBackPressedDispatcher.onBackPressed()
        // The count that read 0 before now reads 1.
        home.shows(home.getString(R.string.article_comments, 1))
    }
}
