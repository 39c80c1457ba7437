package uk.co.valroro.feature.folder.ui.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** The screen a tap on the playback notification opens. */
interface FolderPlayerSessionActivity {
    fun createPendingIntent(context: Context): PendingIntent
}

/** Opens the player screen without extras, so it attaches to the running session. */
class FolderPlayerSessionActivityImpl @Inject constructor() : FolderPlayerSessionActivity {
    override fun createPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context,
        0,
        Intent(context, FolderPlaybackActivity::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
}
