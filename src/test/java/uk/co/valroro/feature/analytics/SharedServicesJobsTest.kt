package uk.co.valroro.feature.analytics

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.theme.ColorScheme
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows

/**
 * Services every screen uses, in the running app signed in as alice: analytics events stored and
 * sent in a batch by the background worker (X1), and the community's colours from the served
 * configuration and its header logo (X3).
 */
@RunWith(RobolectricTestRunner::class)
class SharedServicesJobsTest {
    private val servers = AppHarness.startServers()

    @After
    fun stop() {
        servers.close()
        ColorScheme.colors.clear()
    }

    private fun home(): FragmentActivity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        return AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
    }

    @Test
    fun x1CopyingTheInviteLinkIsRecordedAndSentInABatch() {
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        home.shows(home.getString(R.string.menu_invite))
        AppHarness.click(home, home.getString(R.string.menu_invite))
        assertTrue(AppHarness.settleUntil { home.findViewById<TextView>(R.id.invite_label)?.text?.startsWith("http") == true })
        home.findViewById<View>(R.id.invite_copy_button).performClick()
        // The batch is sent 15 seconds after the last event, once online.
        fun queued() = WorkManager.getInstance(home).getWorkInfosForUniqueWork("BATCH_SEND_EVENTS").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
        assertTrue(AppHarness.settleUntil { queued().isNotEmpty() })
        val send = queued().single()
        WorkManagerTestInitHelper.getTestDriver(home)!!.run {
            setInitialDelayMet(send.id)
            setAllConstraintsMet(send.id)
        }
        assertTrue(AppHarness.settleUntil { servers.backend.analyticsPackets().any { it.contains("invite-link-copy") } })
        assertTrue(servers.backend.analyticsPackets().single().contains("stub-analytics"))
        // Sent events leave the device's store, so the next batch does not send them again.
        val sent = JsonParser.parseString(servers.backend.analyticsPackets().single()).asJsonObject["events"].asJsonArray.map { it.asJsonObject["id"].asString }
        assertTrue(AppHarness.settleUntil { AnalyticsDbHelper(home.application).getPendingEvents().none { it.id in sent } })
    }

    @Test
    fun x3TheCommunitysColoursFromTheConfigurationThemeTheHome() {
        servers.backend.set("colors.topBarTint", "#ff2e7d32").set("colors.topBarBackground", "#fffff3e0")
            .set("headerLogo.100x100", "{server}api/v1/stickers/11/image")
        servers.backend.addActivity("alice@example.com", "Ana liked your post", null)
        val home = home()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 1 })
        assertEquals(0xff2e7d32.toInt(), tabs.getBadge(R.id.notifications)!!.backgroundColor)
        assertEquals(0xfffff3e0.toInt(), tabs.getBadge(R.id.notifications)!!.badgeTextColor)
        // The home's header shows the logo the member's profile maps to, fetched from the server.
        val toolbar = home.findViewById<MaterialToolbar>(R.id.toolbar)
        assertTrue(AppHarness.settleUntil { toolbar.logo is BitmapDrawable })
    }
}
