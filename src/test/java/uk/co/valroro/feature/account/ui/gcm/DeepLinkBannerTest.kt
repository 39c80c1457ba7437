package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository

/** In-app deep-link banner (A20): a push with text received while the app runs is shown; a tap hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkBannerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aPushWithTextIsShownUntilTapped() {
        val pushes = PushNotificationsRepository()
        val model = DeepLinkBanner.ViewModel(app, uk.co.valroro.feature.account.domain.SettingsRepository { error("unused") },
            GcmManager(app, uk.co.valroro.feature.account.data.gcm.GcmRepository { error("unused") }, uk.co.valroro.feature.account.data.gcm.Installation(app)), pushes)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val banner = DeepLinkBanner(activity)
        DeepLinkBanner.ViewObserver(banner, activity, model).observe()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(banner.isVisible)

        pushes.onPushReceived(DeepLinkArguments(DeepLinkRequestType.EVENT, "e1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.state.value!!.deepLink)

        val push = DeepLinkArguments(DeepLinkRequestType.POST, "12", "Ana liked your post")
        pushes.onPushReceived(push)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(banner.isVisible)
        assertEquals("Ana liked your post", (banner.getChildAt(0) as TextView).text.toString())

        banner.performClick()
        assertFalse(banner.isVisible)
        assertNull(model.state.value!!.deepLink)
    }
}
