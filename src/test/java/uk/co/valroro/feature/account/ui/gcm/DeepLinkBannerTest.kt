package uk.co.valroro.feature.account.ui.gcm

import android.widget.TextView
import androidx.core.view.isVisible
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.start.AppHarness

/** In-app deep-link banner (A20): a push with text received while the app runs is shown on the screen; a tap hides it. */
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
        val activity = AppHarness.launch().get()
        val banner = DeepLinkBanner(activity)
        activity.addContentView(banner, android.view.ViewGroup.LayoutParams(-1, -2))
        AppHarness.settle()
        assertFalse(banner.isVisible)

        receive("type" to "event", "id" to "e1")
        assertFalse(banner.isVisible)

        receive("type" to "post", "id" to "12", "message" to "Ana liked your post")
        assertTrue(banner.isVisible)
        assertEquals("Ana liked your post", (banner.getChildAt(0) as TextView).text.toString())

        banner.performClick()
        assertFalse(banner.isVisible)
    }
}
