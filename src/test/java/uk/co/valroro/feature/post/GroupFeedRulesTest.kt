/*
 * Runs the group wall's header in the launched app against a local backend, with alice signed in
 * before each test. open() enters a group through its deep link, and the dialog helpers find and
 * fill the newest dialog. request() reads back over HTTP what the server stored, so each step is
 * checked both on screen and on the server. The single test has to run in order: it joins and
 * leaves a public group, then asks to join a private one, changes the request's text from the menu
 * and takes the request back.
 */
package uk.co.valroro.feature.post

import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signInToken

/**
 * The group wall's header (P4): joining, leaving and requesting against the backend stand-in,
 * through the app. Leaving and taking a request back are confirmed; a request to a private group
 * goes with a text, which can be changed while it waits.
 */
@RunWith(RobolectricTestRunner::class)
class GroupFeedRulesTest {
    /**
     * Set in start() and closed in stop(), so every test runs against its own servers.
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
     * The wall is reached through a deep link made of the backend's own address plus group/<slug>.
     * The cast fails the test if the activity that ends up in front is not a FragmentActivity.
     */
    private fun open(group: String) =
        AppHarness.follow(AppHarness.launch(Uri.parse(servers.backend.url() + "group/$group")).get()) as FragmentActivity

    /**
     * The !! make the test fail at once when no dialog has been shown or the dialog has no window.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /**
     * Flattens the tree depth first, each parent before its children, so first() on the result
     * finds the topmost match in layout order. A view that is not a ViewGroup gives a list holding
     * only itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Writes [text] in the open dialog's field and sends it. */
    private fun write(home: FragmentActivity, text: String) {
        // Waiting until a dialog shows keeps the lookups below from reaching a missing or older
        // dialog.
        assertTrue(AppHarness.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        views(dialog()).filterIsInstance<EditText>().first().setText(text)
        AppHarness.click(dialog(), home.getString(R.string.group_feed_join_send))
    }

    @Test
    fun publicGroupsJoinAtOncePrivateOnesTakeARequestWithItsTextAndLeavingOrCancellingIsConfirmed() {
        val runners = open("runners")
        val join = runners.getString(R.string.group_feed_join)
        val leave = runners.getString(R.string.group_feed_leave)
        runners.shows("Running Club", join)
        AppHarness.click(runners, join)
        runners.shows(leave, runners.getString(R.string.group_feed_new_post))
        // Leaving asks first: the header's button opens a dialog, and that dialog's own button
        // with the same label confirms.
        AppHarness.click(runners, leave)
        AppHarness.click(dialog(), leave)
        runners.shows(join)

        val inner = open("inner-circle")
        val cancel = inner.getString(R.string.group_feed_cancel_request)
        inner.shows("Inner Circle", join)
        // A private group does not join at once. The button opens a dialog for the request's text,
        // and the header then shows a cancel button and the pending text.
        AppHarness.click(inner, join)
        write(inner, "I run on Sundays")
        inner.shows(cancel, inner.getString(R.string.group_feed_request_text, "I run on Sundays"))
        assertEquals("I run on Sundays", request("inner-circle"))

        // The waiting request's text is changed from the wall's menu.
        AppHarness.click(inner, inner.getString(R.string.group_feed_more))
        AppHarness.settle()
        // The menu opens as a popup in its own window, which is the newest view the window manager
        // holds. Its item is then found by title rather than by position.
        val list = views(Shadow.extract<ShadowWindowManagerImpl>(inner.windowManager).views.last()).filterIsInstance<ListView>().first()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == inner.getString(R.string.group_feed_edit_request) }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        write(inner, "I run on Sundays and Wednesdays")
        inner.shows(inner.getString(R.string.group_feed_request_text, "I run on Sundays and Wednesdays"))
        assertEquals("I run on Sundays and Wednesdays", request("inner-circle"))

        // Cancelling the request takes it back.
        AppHarness.click(inner, cancel)
        AppHarness.click(dialog(), cancel)
        inner.shows(join)
    }

    /** The text alice's pending request to [group] was sent with, as the server has it. */
    private fun request(group: String): String {
        // Authorised with signInToken for this backend. The response's membership.message is read,
        // and any missing part fails the test.
        val request = Request.Builder().url(servers.backend.url() + "api/v1/groups/$group/membership")
            .header("Authorization", "Bearer " + signInToken(servers.backend.url())).build()
        return OkHttpClient().newCall(request).execute().use {
            com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject["membership"].asJsonObject["message"].asString
        }
    }
}
