/*
 * Drives the app's Firebase messaging service the way a delivery would. Each test builds a
 * RemoteMessage from key-value pairs and passes it to onMessageReceived. It then reads the result
 * through Robolectric's shadow NotificationManager and the push repository's deep-link stream.
 * JUnit makes a fresh instance per test, so the harness servers start with each test and close in
 * the After method. Notifications need POST_NOTIFICATIONS, so a test grants it only before the
 * pushes it expects to see. The second test therefore keeps its order: first a push with no
 * permission, then unknown types, then grouped pushes.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.start.AppHarness

/** Push messages (A19): shown as notifications that open the app on their deep link, and handed to the running app. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val servers = AppHarness.startServers()
    private val deepLinks = PushNotificationDeepLink(DeepLinkArgumentsFactory(servers.backend.url()))
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Built through Robolectric's service controller, so create() runs the service's onCreate
     * before any message reaches it.
     */
    private val service = Robolectric.buildService(DiscipleFirebaseMessagingService::class.java).create().get()

    @After
    fun stop() = servers.close()

    /** As Firebase delivers a message to the app's service. */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(data.toMap()).build())

    @Test
    fun aPushIsShownAndItsNotificationOpensTheAppOnTheDeepLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Subscribed before the push arrives, so the test observer holds the deep link the service
        // emits while handling it.
        val received = service.pushNotificationsRepository.observeDeepLinks().test()

        receive("type" to "post", "id" to "12", "message" to "Ana liked your post")

        val expected = DeepLinkArguments(DeepLinkRequestType.POST, "12", "Ana liked your post")
        received.assertValue(expected)
        val notification = notifications.allNotifications.single()
        assertEquals("Ana liked your post", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The PendingIntent's shadow keeps the Intent it wraps, which is what tapping the
        // notification delivers; resolving it must give back the same arguments that were emitted.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartupActivity::class.java.name, opened.component!!.className)
        assertEquals(expected, deepLinks.resolve(opened))
    }

    @Test
    fun groupedPushesShareOneSummaryAndUnknownOrUnpermittedOnesShowNothing() {
        receive("type" to "post", "id" to "1", "message" to "not allowed yet")
        assertTrue(notifications.allNotifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("type" to "newsletter", "message" to "unknown type")
        receive("message" to "no type")
        assertTrue(notifications.allNotifications.isEmpty())

        receive("type" to "group", "id" to "g1", "message" to "first", "group" to "g1")
        Thread.sleep(5) // a notification's id is its millisecond: two in one would replace each other
        receive("type" to "group", "id" to "g1", "message" to "second", "group" to "g1")
        val summaries = notifications.allNotifications.filter { it.flags and android.app.Notification.FLAG_GROUP_SUMMARY != 0 }
        assertEquals(1, summaries.size)
        // Two grouped notifications plus the single group summary make three.
        assertEquals(3, notifications.allNotifications.size)
    }
}
