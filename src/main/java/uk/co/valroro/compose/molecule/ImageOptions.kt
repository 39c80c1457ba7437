package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

/** How a remote image is drawn; [requestSize] (0 x 0: the layout's size) is the size Glide loads. */
@Immutable
data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentDescription: String? = null,
    val contentScale: ContentScale = ContentScale.Crop,
    val colorFilter: ColorFilter? = null,
    val alpha: Float = 1f,
    val requestSize: IntSize = IntSize(0, 0),
) {
    fun toLandscapistOptions() = com.skydoves.landscapist.ImageOptions(
        alignment = alignment,
        contentDescription = contentDescription,
        contentScale = contentScale,
        colorFilter = colorFilter,
        alpha = alpha,
        requestSize = requestSize,
    )
}

/** The loading state of a remote image. */
sealed interface ImageState {
    data object None : ImageState
    data object Loading : ImageState
    data object Success : ImageState
    data object Failure : ImageState
}
