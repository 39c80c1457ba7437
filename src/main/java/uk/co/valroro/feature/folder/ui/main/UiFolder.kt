/*
 * Holds a domain folder together with the view type its list entry is drawn with.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Stable
import uk.co.valroro.feature.folder.domain.Folder

@Stable
data class UiFolder(
    val folder: Folder,
    override val viewType: Folder.ViewType,
) : UiFolderEntity(viewType)
