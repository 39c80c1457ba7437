package uk.co.valroro.feature.account.ui.gcm

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.start.AppHarness

/** In-app deep-link banner (A20): a push with text received while the app runs is shown on the messages tab; a tap hides it and opens its deep link. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkBannerTest {
    private val servers = AppHarness.startServers()

    @After
    fun stop() = servers.close()

    private fun receive(vararg data: Pair<String, String>) {
        Robolectric.buildService(DiscipleFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(data.toMap()).build())
        AppHarness.settle()
    }

    @Test
    fun aPushWithTextIsShownUntilTapped() {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get())
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.messages
        // The banner the messages tab's app bar anchor gets as it is inflated (BaseActivity, IndexedDispatcher 3).
        val find = { AppHarness.findView(home.window.decorView, DeepLinkBanner::class.java) }
        assertTrue(AppHarness.settleUntil { find() != null })
        val banner = find()!!
        assertFalse(banner.isVisible)

        receive("type" to "event", "id" to "e1")
        assertFalse(banner.isVisible)

        receive("type" to "post", "id" to "101", "message" to "Ana liked your post")
        assertTrue(banner.isVisible)
        assertEquals("Ana liked your post", (banner.getChildAt(0) as TextView).text.toString())

        // A tap hides it and opens the post.
        banner.performClick()
        assertFalse(banner.isVisible)
        assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home as FragmentActivity) is PostDetailsFragment })
    }
}
