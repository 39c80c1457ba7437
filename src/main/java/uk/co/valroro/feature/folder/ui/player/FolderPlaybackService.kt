/*
 * Hosts the media library session that controllers connect to, backed by one ExoPlayer. onCreate
 * sets the listener, takes a short partial wake lock, builds the player and wraps it in a session
 * with the injected callback and session activity. onDestroy and onTaskRemoved both tear down the
 * wake lock, player, session and callback. When the system refuses a foreground start, the inner
 * listener posts a notification instead, if notifications are permitted.
 */
package uk.co.valroro.feature.folder.ui.player

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.lib.resources.R

@AndroidEntryPoint
@OptIn(markerClass = [UnstableApi::class])
internal class FolderPlaybackService : Hilt_FolderPlaybackService() {

    /**
     * Set in onCreate; releasePlayer reads it, so it must not run before onCreate.
     */
    private lateinit var mediaLibrarySession: MediaLibraryService.MediaLibrarySession

    /**
     * Null until acquireWakeLock creates it, and null again after releaseWakeLock.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    @Inject
    lateinit var sessionCallback: ApiMediaLibrarySessionCallback

    @Inject
    lateinit var sessionActivity: FolderPlayerSessionActivity

    private lateinit var player: ExoPlayer

    override fun onCreate() {
        super.onCreate()
        setListener(MediaSessionServiceListener())
        acquireWakeLock()

        // The true argument makes ExoPlayer handle audio focus itself for music playback.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true,
            )
            .build()

        mediaLibrarySession = MediaLibraryService.MediaLibrarySession.Builder(this, player, sessionCallback)
            .setSessionActivity(sessionActivity.createPendingIntent(this))
            .build()
    }

    /**
     * Every controller gets the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaLibrarySession

    override fun onDestroy() {
        releaseWakeLock()
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Runs when the user removes the app's task, and releases resources without waiting for
     * onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        releaseWakeLock()
        releasePlayer()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * isHeld is checked because the timeout may already have freed the lock, and releasing an
     * unheld lock throws. The field is then cleared so a later acquire creates a fresh lock.
     */
    private fun releaseWakeLock() {
        wakeLock?.let { acquiredLock ->
            if (acquiredLock.isHeld) {
                acquiredLock.release()
            }
            this.wakeLock = null
        }
    }

    /**
     * Does nothing if a lock already exists. The timeout is 10 s (10,000 ms), after which the
     * system frees the lock even if it is never released.
     */
    private fun acquireWakeLock() {
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            this.wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "FolderPlaybackService:WakeLock"
            )
            wakeLock?.acquire(TimeUnit.SECONDS.toMillis(10))
        }
    }

    /**
     * The player is stopped and emptied before release. After that the session is released and the
     * injected callback disposed.
     */
    private fun releasePlayer() {
        player.stop()
        player.clearMediaItems()
        player.release()
        mediaLibrarySession.release()
        sessionCallback.dispose()
        stopForeground(1)
    }

    @OptIn(markerClass = [UnstableApi::class])
    inner class MediaSessionServiceListener: MediaSessionService.Listener {

        /**
         * Below API 33 there is no runtime notification permission, so the notification is always
         * posted. On 33 and later it is posted only once POST_NOTIFICATIONS is granted.
         */
        override fun onForegroundServiceStartNotAllowedException() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createNotification()
            }
        }

        /**
         * Tapping opens an ACTION_MAIN activity, and auto-cancel dismisses the notification.
         */
        private fun createNotification() {
            val notificationManagerCompat = NotificationManagerCompat.from(this@FolderPlaybackService)
            createNotificationChannel(notificationManagerCompat)

            val builder =
                NotificationCompat.Builder(this@FolderPlaybackService, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_session_notification)
                    .setContentTitle(getString(R.string.session_notification_title))
                    .setStyle(
                        androidx.core.app.NotificationCompat.BigTextStyle()
                            .bigText(getString(R.string.session_notification_text))
                    )
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            this@FolderPlaybackService,
                            0,
                            Intent(Intent.ACTION_MAIN),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
            notificationManagerCompat.notify(NOTIFICATION_ID, builder.build())
        }

        private fun createNotificationChannel(
            notificationManagerCompat: NotificationManagerCompat
        ) {
            // If the channel already exists it is reused, and creation is skipped.
            if (notificationManagerCompat.getNotificationChannel(NOTIFICATION_CHANNEL_ID) !=
                null
            ) {
                return
            }

            val name = getString(R.string.session_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    private companion object {
        /**
         * A fixed ID means posting again replaces the earlier notification rather than adding
         * another.
         */
        private const val NOTIFICATION_ID = 123
        private const val NOTIFICATION_CHANNEL_ID = "session_notification_channel_id"
    }

}
