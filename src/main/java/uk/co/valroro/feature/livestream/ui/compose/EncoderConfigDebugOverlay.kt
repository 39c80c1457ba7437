/*
 * Shows a draggable debug panel over the livestream with the host count, the video encoder's
 * dimensions and its orientation mode, but only for a live host or for a live audience member who
 * is a co-host. EncoderConfigDebugOverlay reads the view model's screen state and decides whether
 * to draw DebugOverlayContent. DebugOverlayContent collects the encoder configuration separately
 * from the view model's RTC session. Two remembered float states hold the panel's offset. While
 * both are zero the panel is centred in a full-size box; once positioning or dragging makes either
 * nonzero, the panel is placed by that offset instead.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.roundToInt
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel

@Composable
fun EncoderConfigDebugOverlay(
    model: LivestreamViewModel = hiltViewModel(),
) {
    // Collection pauses when the lifecycle falls below started, so the overlay only recomposes
    // from new screen states while it is visible.
    val screenState = model.screenStateFlow.collectAsStateWithLifecycle()
    when (screenState.value.displayState) {
        // Nothing is drawn while loading.
        LivestreamDisplayState.Loading -> Unit
        is LivestreamDisplayState.Loaded -> {
            // The panel appears only for HostState.Live, or for AudienceState.Live when its
            // isCoHost flag is true; every other role draws nothing.
            when ((screenState.value.displayState as LivestreamDisplayState.Loaded).role) {
                is HostState.Live -> DebugOverlayContent(model = model, state = screenState.value)
                is AudienceState.Live -> {
                    val isCoHost = ((screenState.value.displayState as LivestreamDisplayState.Loaded).role as AudienceState.Live).isCoHost
                    if (isCoHost) {
                        DebugOverlayContent(model = model, state = screenState.value)
                    }
                }
                else -> Unit
            }
        }
    }
}

@Composable
private fun DebugOverlayContent(
    model: LivestreamViewModel,
    state: LivestreamScreenState,
) {
    // The encoder configuration has its own flow on the RTC session, so the panel updates when the
    // engine's configuration changes even if the screen state does not.
    val encoderConfigState = model.rtcEngineSession.encoderConfig.collectAsStateWithLifecycle()
    val config = encoderConfigState.value
    // Maps the engine's orientation mode to a short label; any mode not listed here is shown as
    // unknown.
    val orientation = when (config.orientationMode) {
        io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE -> "adaptive"
        io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE -> "fixedLandscape"
        io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT -> "fixedPortrait"
        else -> "unknown"
    }
    // The width and height of dimensions are printed as one line, for example 1280x720.
    val maxResolution = config.dimensions

    // Track the overlay's position within the parent box
    val offsetX = remember { mutableFloatStateOf(0f) }
    // remember keeps both values across recompositions; they start again at zero only when this
    // composable leaves composition and comes back.
    val offsetY = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Both offsets still being exactly zero means the panel has not been placed yet, so it is
        // centred and gets a positioning callback. Once either offset is nonzero, the offset
        // branch is used and the floats are rounded to whole pixels. For example, a stored
        // position of (340.4, 610.6) becomes an IntOffset of (340, 611).
        val positionModifier = if (offsetX.floatValue == 0f && offsetY.floatValue == 0f) {
            Modifier
                .align(Alignment.Center)
                .onGloballyPositioned(EncoderOverlayLambda(offsetX, offsetY, 1) as (LayoutCoordinates) -> Unit)
        } else {
            Modifier
                .offset(EncoderOverlayLambda(offsetX, offsetY, 0) as Density.() -> IntOffset)
        }
        Column(
            modifier = positionModifier
                .pointerInput(Unit) {
                    // Each drag event is consumed so no parent handler also receives it. Its pixel
                    // delta is then added to both offsets, which moves the panel out of the
                    // centred branch as soon as either sum is nonzero.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        offsetX.floatValue += dragAmount.x
                        offsetY.floatValue += dragAmount.y
                    }
                }
                .border(
                    width = 1.dp,
                    color = Color.White,
                    shape = RectangleShape,
                )
                .background(
                    color = Color.Black.copy(alpha = 0.2f),
                    shape = RectangleShape,
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The host count comes from the channel state in the screen state passed in, not from
            // the encoder flow.
            Text(
                text = "HOSTS: ${state.channelState.hosts.size}",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "${maxResolution.width}x${maxResolution.height}",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = orientation,
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** The overlay's place once it has been measured or dragged. */
fun toIntOffset(offsetX: MutableFloatState, offsetY: MutableFloatState, density: Density): Any =
    IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt())

/** Takes over the centred position as the starting offset. */
fun onOverlayPositioned(offsetX: MutableFloatState, offsetY: MutableFloatState, layoutCoordinates: LayoutCoordinates): Any {
    val parentCoords = layoutCoordinates.parentLayoutCoordinates
    // Gives the panel's top-left corner relative to its parent. With no parent, both offsets are
    // set to zero, which keeps the centred branch in use.
    val position = parentCoords?.localPositionOf(layoutCoordinates, Offset.Zero) ?: Offset.Zero
    offsetX.floatValue = position.x
    offsetY.floatValue = position.y
    return Unit
}
