/*
 * Shows an image that Landscapist loads through Glide, turning this module's parameters into the
 * library's. The options are converted, a non-blank content description becomes image semantics,
 * and the optional loading, success and failure slots are adapted to the library's slots, which
 * take a state. dispatchImageState maps each Glide state onto this module's ImageState and hands
 * the result to a listener. applyContentDescription sets the description and the Image role on a
 * semantics receiver.
 */
@file:JvmName("RemoteImageKt")

package uk.co.valroro.compose.molecule

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.rememberDrawablePainter
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun remoteImage(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    imageModel: () -> Any?,
    options: ImageOptions = ImageOptions(),
    contentDescription: String? = null,
    onImageStateChanged: ((ImageState) -> Unit)? = null,
    loading: (@Composable BoxScope.() -> Unit)? = null,
    success: (@Composable BoxScope.(Painter) -> Unit)? = null,
    failure: (@Composable BoxScope.(Drawable?, Throwable?) -> Unit)? = null
) {

    // A null or blank description adds no semantics. Otherwise, the semantics node is not merged
    // with its descendants.
    val finalModifier = if (!contentDescription.isNullOrBlank()) {
        @Suppress("UNCHECKED_CAST")
        modifier.semantics(
            mergeDescendants = false,
            properties = SemanticsPropertyLambda(contentDescription, SemanticsPropertyLambda.KIND_CONTENT_DESCRIPTION) as SemanticsPropertyReceiver.() -> Unit
        )
    } else {
        modifier
    }

    // Without a listener the Glide state changes are ignored.
    @Suppress("UNCHECKED_CAST")
    val onGlideImageStateChanged: (GlideImageState) -> Unit = if (onImageStateChanged != null) {
        ImageStateLambda(onImageStateChanged, ImageStateLambda.KIND_DISPATCH_IMAGE_STATE) as (GlideImageState) -> Unit
    } else {
        {}
    }

    GlideImage(
        modifier = finalModifier,
        imageModel = imageModel,
        imageOptions = options.toLandscapistOptions(),
        onImageStateChanged = onGlideImageStateChanged,
        loading = if (loading != null) {
            { _ -> loading() }
        } else {
            null
        },
        success = if (success != null) {
            { state -> success(rememberDrawablePainter(state.data as? Drawable)) }
        } else {
            null
        },
        failure = if (failure != null) {
            { state -> failure(state.errorDrawable, state.reason) }
        } else {
            null
        }
    )
}

fun dispatchImageState(
    onImageStateChanged: (ImageState) -> Unit,
    state: GlideImageState
): Any {
    // Success and Failure are matched by type, and Loading and None as objects. The reason and the
    // drawables carried by the Glide states are dropped here.
    val currentState = when (state) {
        is GlideImageState.Success -> ImageState.Success
        GlideImageState.Loading -> ImageState.Loading
        is GlideImageState.Failure -> ImageState.Failure
        GlideImageState.None -> ImageState.None
    }
    // The listener's Unit result is returned as Any.
    return onImageStateChanged(currentState)
}

fun applyContentDescription(contentDescription: String, receiver: SemanticsPropertyReceiver): Any {
    receiver.contentDescription = contentDescription
    receiver.role = Role.Image
    return Unit
}
