/*
 * Maps a folder Asset to a MediaItem. An image gives its id, its last version's url (null if it
 * has no versions) and false. A video gives its fileId, no url and true. Any other asset gives
 * null.
 */
package uk.co.valroro.feature.folder.ui.main

import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.media.MediaItem

object MediaItemExt {

    fun Asset.toMediaItem(): MediaItem? = when (this) {
        is Asset.Image -> {
            MediaItem(
                id,
                file.versions.lastOrNull()?.url,
                false
            )
        }
        is Asset.Video -> {
            MediaItem(
                fileId,
                null,
                true
            )
        }
        else -> null
    }
}
