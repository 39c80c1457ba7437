package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent

/** How the album screen starts the player on one of the album's tracks. */
interface FolderPlayerNavigation {
    fun createAlbumIntent(context: Context, albumId: String, trackId: String): Intent
}
