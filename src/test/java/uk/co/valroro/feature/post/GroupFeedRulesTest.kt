package uk.co.valroro.feature.post

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows

/** The group wall's header (P4): joining, leaving and requesting against the backend stand-in, through the app. */
@RunWith(RobolectricTestRunner::class)
class GroupFeedRulesTest {
    private lateinit var servers: AppHarness.Servers

    @Before
    fun start() {
        servers = AppHarness.startServers()
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() = servers.close()

    private fun open(group: String) =
        AppHarness.follow(AppHarness.launch(Uri.parse(servers.backend.url() + "group/$group")).get()) as FragmentActivity

    @Test
    fun publicGroupsJoinAtOncePrivateOnesTakeARequestAndBothCanBeLeft() {
        val runners = open("runners")
        runners.shows("Running Club", "Join group")
        AppHarness.click(runners, "Join group")
        runners.shows("Leave group", "New post")
        AppHarness.click(runners, "Leave group")
        runners.shows("Join group")

        val inner = open("inner-circle")
        inner.shows("Inner Circle", "Join group")
        AppHarness.click(inner, "Join group")
        inner.shows("Cancel request")
        // Cancelling the request takes it back.
        AppHarness.click(inner, "Cancel request")
        inner.shows("Join group")
    }
}
