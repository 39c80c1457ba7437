/*
 * Pairs an Asset with the folder view type it is shown in. It also exposes the picture to draw:
 * the image file for images, the attached image for videos and articles, and null for any other
 * asset.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Stable
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.image.domain.Image

@Stable
data class UiAsset(
    val asset: Asset,
    override val viewType: Folder.ViewType
) : UiFolderEntity(viewType) {

    val image: Image?
        get() = when (asset) {
            is Asset.Image -> asset.file
            is Asset.Video -> asset.image
            is Asset.Article -> asset.image
            else -> null
        }
}
