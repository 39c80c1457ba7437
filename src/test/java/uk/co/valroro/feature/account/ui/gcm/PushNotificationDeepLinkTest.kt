/*
 * Checks the notification deep-link carrier on plain Intents and through the home ViewModel, using
 * a factory built on a fixed base URL so no server is needed. The first test writes arguments into
 * an Intent and copies it the way a delivered PendingIntent arrives. It expects resolve to give
 * the same result every time, while extractDeepLinkArguments hands the arguments out once and then
 * returns null. The second test feeds the same Intent to MainViewModel twice and expects a single
 * navigation event.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.home.ui.MainViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationDeepLinkTest {
    private val pushNotificationDeepLink = PushNotificationDeepLink(DeepLinkArgumentsFactory("https://club.example.org"))
    private val arguments = DeepLinkArguments(DeepLinkRequestType.POST, "12", "Ana liked your post")

    @Test
    fun extrasCarryTheDeepLinkThroughAParcelAndAreTakenOffOnce() {
        val intent = Intent().also { pushNotificationDeepLink.addToIntent(it, arguments) }
        // As the notification's PendingIntent delivers it: through a parcel.
        val delivered = Intent(intent).apply { replaceExtras(intent.extras) }
        assertEquals(arguments, pushNotificationDeepLink.resolve(delivered))
        assertEquals(arguments, pushNotificationDeepLink.resolve(delivered))
        assertEquals(arguments, pushNotificationDeepLink.extractDeepLinkArguments(delivered))
        assertNull(pushNotificationDeepLink.extractDeepLinkArguments(delivered))

        // Null arguments add nothing, so the Intent keeps no extras bundle at all.
        val plain = Intent().also { pushNotificationDeepLink.addToIntent(it, null) }
        assertNull(plain.extras)
        assertNull(pushNotificationDeepLink.resolve(Intent().putExtra("type", "post")))
    }

    @Test
    fun homeSendsAPushDeepLinkOnlyOnTheFirstResume() {
        val viewModel = MainViewModel(pushNotificationDeepLink)
        val events = mutableListOf<MainViewModel.DeepLinkNavEvent>()
        // Observing forever keeps the LiveData active without a lifecycle owner; idling the main
        // looper after each call lets posted values reach the list.
        viewModel.deepLinkNavEvents.observeForever { events += it }
        val intent = Intent().also { pushNotificationDeepLink.addToIntent(it, arguments) }

        viewModel.sendPushNotificationDeepLinkCandidates(intent)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.sendPushNotificationDeepLinkCandidates(intent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(arguments), events.map { it.deepLinkArguments })
    }
}
