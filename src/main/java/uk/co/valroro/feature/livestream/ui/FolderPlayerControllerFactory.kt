package uk.co.valroro.feature.livestream.ui

import android.app.ActivityManager
import android.content.ComponentName
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService

/** Reaches the folder player through a media controller of [FolderPlaybackService]'s session. */
class FolderPlayerControllerFactory @Inject constructor(
    private val activity: FragmentActivity,
) : FolderPlayerController.Factory {

    override fun create() = FolderPlayerController {
        // Without a running playback service there is no folder music to pause, and binding would
        // start one.
        if (!isPlaybackServiceRunning()) return@FolderPlayerController
        val token = SessionToken(activity, ComponentName(activity, FolderPlaybackService::class.java))
        val future = MediaController.Builder(activity, token).buildAsync()
        future.addListener(
            {
                runCatching { future.get() }
                    .onSuccess { it.pause() }
                    .onFailure { Timber.w(it, "Folder player not reached") }
                MediaController.releaseFuture(future)
            },
            ContextCompat.getMainExecutor(activity),
        )
    }

    @Suppress("DEPRECATION") // still lists the caller's own services
    private fun isPlaybackServiceRunning(): Boolean =
        activity.getSystemService(ActivityManager::class.java)
            ?.getRunningServices(Int.MAX_VALUE)
            .orEmpty()
            .any { it.service.className == FolderPlaybackService::class.java.name }
}
