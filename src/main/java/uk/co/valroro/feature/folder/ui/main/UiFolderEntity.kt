/*
 * Common base for folder and asset list entries. Its view type decides whether an entry is laid
 * out horizontally.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Stable
import uk.co.valroro.feature.folder.domain.Folder

@Stable
sealed class UiFolderEntity(
    open val viewType: Folder.ViewType
) {
    val isHorizontal: Boolean
        get() = viewType == Folder.ViewType.ARTICLE_LIST || viewType == Folder.ViewType.LIST
}
