/*
 * Builds explicit intents for FolderPlaybackActivity that carry a parent id, a starting child id
 * and a music flag. The two builders differ only in that flag: false for a folder and true for an
 * album. No validation is done, so empty or duplicate ids pass through unchanged.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.Intent

import javax.inject.Inject

/**
 * Centralized navigation for folder and album playback.
 * 
 * Handles opening [FolderPlaybackActivity] with the correct parameters
 * for folder or album playback.
 */
class FolderPlayerNavigation @Inject constructor() {
    
    /**
     * Intent extra keys passed to [FolderPlaybackActivity].
     */
    private object Extras {
        /**
         * These keys must match whatever reads the extras. A mismatch is not reported, because a
         * missing extra just reads as absent.
         */
        const val PARENT_ID = "PARENT_ID"
        const val CHILD_ID = "CHILD_ID"
        const val IS_MUSIC = "IS_MUSIC"
    }
    
    /**
     * Create an intent for playing a folder.
     * 
     * @param context Android context
     * @param folderId The parent folder ID
     * @param childId The child ID to start with
     * @return Intent to launch FolderPlaybackActivity
     */
    fun createFolderIntent(
        context: Context,
        folderId: String,
        childId: String,
    ): Intent {
        return Intent(context, FolderPlaybackActivity::class.java).apply {
            putExtra(Extras.PARENT_ID, folderId)
            putExtra(Extras.CHILD_ID, childId)
            // IS_MUSIC is always written, even as false, so the receiver can tell a folder request
            // from an album one.
            putExtra(Extras.IS_MUSIC, false)
        }
    }
    
    /**
     * Create an intent for playing an album.
     * 
     * @param context Android context
     * @param albumId The parent album ID
     * @param childId The child ID to start with
     * @return Intent to launch FolderPlaybackActivity
     */
    fun createAlbumIntent(
        context: Context,
        albumId: String,
        childId: String,
    ): Intent {
        return Intent(context, FolderPlaybackActivity::class.java).apply {
            putExtra(Extras.PARENT_ID, albumId)
            putExtra(Extras.CHILD_ID, childId)
            putExtra(Extras.IS_MUSIC, true)
        }
    }
}
