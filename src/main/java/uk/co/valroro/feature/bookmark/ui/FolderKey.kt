/*
 * Acts as the diff key for a folder row in a PageElement list and matches only other FolderKey
 * instances.
 */
package uk.co.valroro.feature.bookmark.ui

import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement

class FolderKey(val folder: Folder) : PageElement.Key {

    /**
     * Compares whole Folder objects through their equals, not just their ids.
     */
    override fun areItemsTheSame(newItem: PageElement.Key): Boolean {
        return if (newItem is FolderKey) {
            folder == newItem.folder
        } else {
            false
        }
    }

    /**
     * Returns true when the ids match, whatever the other Folder fields hold; any other key type
     * gives false.
     */
    override fun areContentsTheSame(newItem: PageElement.Key): Boolean {
        return if (newItem is FolderKey) {
            folder.id == newItem.folder.id
        } else {
            false
        }
    }
}
