package uk.co.valroro.feature.analytics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.theme.ColorScheme
import uk.co.valroro.start.AppHarness

/**
 * Services every screen uses, in the running app signed in as alice: analytics events stored and
 * sent in a batch by the background worker (X1), and the community's colours from the served
 * configuration (X3).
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
        AppHarness.settle()
        AppHarness.click(home, home.getString(R.string.menu_invite))
        assertTrue(AppHarness.settleUntil { home.findViewById<android.widget.TextView>(R.id.invite_label)?.text?.startsWith("http") == true })
        home.findViewById<View>(R.id.invite_copy_button).performClick()
        // The batch is sent 15 seconds (WorkManager's clock: the wall clock) after the last event,
        // on a network that reaches the internet (the device tells whoever listens for it).
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_VALIDATED,
            NET_CAPABILITY_NOT_VCN_MANAGED, NET_CAPABILITY_NOT_SUSPENDED, NET_CAPABILITY_NOT_ROAMING, NET_CAPABILITY_FOREGROUND)
            .forEach { shadowOf(internet).addCapability(it) }
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(AppHarness.settleUntil(seconds = 40) {
            shadowOf(connectivity).networkCallbacks.forEach {
                it.onCapabilitiesChanged(connectivity.activeNetwork!!, internet)
                it.onBlockedStatusChanged(connectivity.activeNetwork!!, false)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            servers.backend.analyticsPackets().any { it.contains("invite-link-copy") }
        })
        assertTrue(servers.backend.analyticsPackets().single().contains("stub-analytics"))
    }

    @Test
    fun x3TheCommunitysColoursFromTheConfigurationThemeTheHome() {
        servers.backend.set("colors.topBarTint", "#ff2e7d32").set("colors.topBarBackground", "#fffff3e0")
        servers.backend.addActivity("alice@example.com", "Ana liked your post", null)
        val tabs = home().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertTrue(AppHarness.settleUntil { tabs.getBadge(R.id.notifications)?.number == 1 })
        assertEquals(0xff2e7d32.toInt(), tabs.getBadge(R.id.notifications)!!.backgroundColor)
        assertEquals(0xfffff3e0.toInt(), tabs.getBadge(R.id.notifications)!!.badgeTextColor)
    }
}
