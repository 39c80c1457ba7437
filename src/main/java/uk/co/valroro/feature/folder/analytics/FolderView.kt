/*
 * Defines the analytics event named "folder-view", whose only attribute is the viewed folder id
 * under the key folder_id.
 */
package uk.co.valroro.feature.folder.analytics

import kotlin.collections.mapOf
import uk.co.valroro.feature.analytics.Event

data class FolderView(
    val folderId: String
) : Event() {
    private val eventName = "folder-view"
    override val name: String get() = eventName
    override val attributes: Map<String, String>
        get() = mapOf(
            "folder_id" to folderId
        )
}
