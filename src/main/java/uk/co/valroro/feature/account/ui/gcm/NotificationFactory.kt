/*
 * Builds and posts app notifications from DeepLinkArguments. Each show method first makes sure the
 * notification channel exists. It then builds a tap intent that opens StartupActivity with the
 * deep link attached, and posts through NotificationManagerCompat only if POST_NOTIFICATIONS is
 * granted. showBigTextNotification posts one expandable notification, while
 * showGroupedNotification posts a child plus a summary under the given group key. Each
 * notification gets a new id from the clock, so new ones stack instead of replacing earlier ones.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.lib.resources.R

/**
 * ensureChannel deletes the channel with this id whenever it exists; notifications themselves are
 * posted to CHANNEL_NAME.
 */
private const val CHANNEL_ID = "channel-02"

class NotificationFactory @Inject constructor(
    context: Application,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
) {
    private val appContext: Application = context
    /**
     * With LazyThreadSafetyMode.NONE, this first-use initialisation is not synchronised across
     * threads.
     */
    private val notificationManagerCompat: NotificationManagerCompat by lazy(LazyThreadSafetyMode.NONE) {
        NotificationManagerCompat.from(appContext)
    }

    /**
     * This value is read from a string resource at construction and serves as the channel id both
     * for the channel and for every builder.
     */
    private val CHANNEL_NAME = appContext.getString(R.string.notification_channel_id)

    fun showBigTextNotification(deepLinkArguments: DeepLinkArguments) {
        // This must run before posting, because Android 8 and newer do not show a notification
        // whose channel does not exist.
        ensureChannel()

        val (notificationId, contentIntent) = createContentIntent(
            appContext,
            deepLinkArguments
        )

        val notification = NotificationCompat.Builder(
            appContext,
            CHANNEL_NAME,
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    appContext.resources,
                    uk.co.valroro.feature.account.R.drawable.notification_large_icon
                )
            )
            setContentTitle(appContext.getString(R.string.notification_title))
            setAutoCancel(true)
            // BigTextStyle shows the full message when expanded, and setContentText supplies the
            // collapsed single line.
            setStyle(NotificationCompat.BigTextStyle().bigText(deepLinkArguments.message))
            setContentText(deepLinkArguments.message)
            setContentIntent(contentIntent)
        }.build()

        postNotification(getNotificationManager(), notificationId, notification)
    }

    fun showGroupedNotification(deepLinkArguments: DeepLinkArguments, group: String) {
        ensureChannel()

        val (notificationId, contentIntent) = createContentIntent(
            appContext,
            deepLinkArguments
        )

        val notification = NotificationCompat.Builder(
            appContext,
            CHANNEL_NAME,
        ).apply {
            setNumber(notificationId)
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(appContext.getString(R.string.notification_title))
            setAutoCancel(true)
            setContentText(deepLinkArguments.message)
            setGroup(group)
            setContentIntent(contentIntent)
            setAutoCancel(true)
        }.build()

        // The group's String hash code. The same group always gets the same id, so its summary is
        // replaced rather than duplicated.
        val summaryId = group.hashCode()

        // This is the summary notification. It shares the group key and is flagged as summary, so
        // the system bundles the group's children under it.
        val notification2 = NotificationCompat.Builder(
            appContext,
            CHANNEL_NAME,
        ).apply {
            setNumber(summaryId)
            setContentTitle(appContext.getString(R.string.notification_title))
            setContentText(deepLinkArguments.message)
            setSmallIcon(R.drawable.ic_notification)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    appContext.resources,
                    uk.co.valroro.feature.account.R.drawable.notification_large_icon
                )
            )
            setGroup(group)
            setGroupSummary(true)
            setAutoCancel(true)
        }.build()

        with(getNotificationManager()) {
            // The child is posted before the summary. Both go through the same permission check,
            // so without the permission neither appears.
            postNotification(this, notificationId, notification)
            postNotification(this, summaryId, notification2)
        }
    }

    private fun createContentIntent(
        context: Context,
        deepLinkArguments: DeepLinkArguments
    ): Pair<Int, PendingIntent> {
        // Epoch milliseconds reduced mod Int.MAX_VALUE fit an Int. For example, 1,700,000,000,000
        // % 2,147,483,647 = 1,340,435,223. Two notifications created in the same millisecond share
        // an id, and the second replaces the first.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        val notificationIntent = Intent(context, StartupActivity::class.java)

        pushNotificationDeepLink.addToIntent(notificationIntent, deepLinkArguments)

        // A unique action makes each Intent differ under Intent.filterEquals, so different
        // notifications' PendingIntents are not merged and each keeps its own deep-link extras.
        notificationIntent.action = notificationId.toString()

        // The id doubles as the request code. FLAG_CANCEL_CURRENT discards any matching earlier
        // PendingIntent, and FLAG_IMMUTABLE stops the sender from being altered by others.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Pair(notificationId, contentIntent)
    }

    private fun ensureChannel() {
        getNotificationManager().run {
            // This runs on every show call, and the deletion happens only while the old channel
            // still exists.
            val oldChannel = getNotificationChannel(CHANNEL_ID)
            oldChannel?.let {
                deleteNotificationChannel(oldChannel.id)
            }
            // Creation is skipped once the channel exists, so later edits to createChannel's
            // settings do not reach devices that already have it.
            if (getNotificationChannel(CHANNEL_NAME) == null) {
                createChannel(CHANNEL_NAME)
            }
        }
    }

    private fun getNotificationManager(): NotificationManagerCompat {
        return notificationManagerCompat
    }

    private fun createChannel(channelId: String) {
        val name = appContext.getString(R.string.notification_channel_name)
        // Default importance plays a sound but does not pop up as heads-up.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.apply {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            setSound(soundUri, audioAttributes)
            setLightColor(Color.RED)
            enableVibration(true)
            // Android reads this pattern as alternating off and on durations in milliseconds,
            // starting with a 100 ms delay.
            vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        }

        getNotificationManager().createNotificationChannel(mChannel)
    }

    /**
     * The lint warning on notify is suppressed because the explicit check below guards the call.
     */
    @SuppressLint("MissingPermission")
    private fun postNotification(
        notificationManager: NotificationManagerCompat,
        notificationId: Int,
        notification: Notification
    ) {
        // Show the notification only if the permission has been granted.
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(notificationId, notification)
        } else {
            // Without the permission the notification is dropped; only this warning is logged, and
            // nothing retries.
            Timber.w("Can not create notification the permission is not granted")
        }
    }
}
