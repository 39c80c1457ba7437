package uk.co.valroro.feature.folder.ui.player

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * One player connection per activity, shared by its toolbar menu items; it connects and releases
 * with the activity's lifecycle.
 */
private val activityConnections = WeakHashMap<FragmentActivity, FolderPlayerConnection>()

fun LifecycleOwner.createFolderPlayerConnection(): FolderPlayerConnection =
    FolderPlayerConnection().also { lifecycle.addObserver(it) }

fun LifecycleOwner.createMediaBrowserController(): MediaBrowserController =
    MediaBrowserController().also { lifecycle.addObserver(it) }

fun FragmentActivity.folderPlayerConnection(): FolderPlayerConnection =
    activityConnections.getOrPut(this) { createFolderPlayerConnection() }

/**
 * Stops and empties the shared player if this activity is connected to it, then stops the service.
 */
fun stopFolderPlayback(activity: FragmentActivity) {
    activityConnections[activity]?.player?.value?.apply {
        stop()
        clearMediaItems()
    }
    activity.stopService(Intent(activity, FolderPlaybackService::class.java))
}
