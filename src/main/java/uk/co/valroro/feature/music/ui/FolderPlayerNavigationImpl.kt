package uk.co.valroro.feature.music.ui

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** Plays albums in the folder player, which reads their tracks through the music API. */
class FolderPlayerNavigationImpl @Inject constructor(
    private val navigation: uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation,
) : FolderPlayerNavigation {

    override fun createAlbumIntent(context: Context, albumId: String, trackId: String): Intent =
        navigation.createAlbumIntent(context, albumId, trackId)
}
