package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import timber.log.Timber
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

val streamsLayoutPrimarySlot: @Composable BoxScope.(stream: Stream) -> Unit =
    StreamsLayoutPrimarySlot

val streamsLayoutItemSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    StreamsLayoutItemSlot

/**
 * Ignores the given stream and draws nothing.
 */
val streamsLayoutUnusedStreamSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    { _ -> }

/**
 * Also draws nothing, whatever stream is passed.
 */
val streamsLayoutStreamSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    { }

@Composable
fun StreamsLayout(
    modifier: Modifier = Modifier,
    streams: Streams,
    isRemoteIdle: Boolean,
    state: LazyListState = rememberLazyListState(),
    streamsLayoutStreamSlot: @Composable BoxScope.(Stream) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val remoteHost = streams.findIdleRemoteHost()

    // This is computed before the Box so the screen cast branches can share it. In landscape,
    // height drives a 16:9 width; in portrait, width drives the height.
    val videoGridModifier = when {
        remoteHost == null -> {
            // Landscape with idle remote keeps a 16:9 area, otherwise fill everything
            if (isLandscape && isRemoteIdle) {
                Modifier.fillMaxHeight().aspectRatio(ASPECT_RATIO_16_9)
            } else {
                Modifier.fillMaxSize()
            }
        }
        isLandscape -> {
            Modifier.fillMaxHeight().aspectRatio(ASPECT_RATIO_16_9)
        }
        else -> {
            Modifier.fillMaxWidth().aspectRatio(ASPECT_RATIO_16_9)
        }
    }

    Box(
        modifier = modifier
    ) {
        when {
            remoteHost == null -> {
                val streamCount = streams.streamList.size

                val finalVideoGridModifier = when {
                    // Landscape orientation with idle remote: rounded container
                    isLandscape && isRemoteIdle -> {
                        when {
                            // Zero or one stream: add horizontal padding for a floating effect
                            streamCount in 0..1 -> videoGridModifier
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(RadiusTokens.medium))
                            // Multiple streams: no extra padding
                            else -> videoGridModifier
                                .clip(RoundedCornerShape(RadiusTokens.medium))
                        }
                    }
                    // All other cases: use unchanged
                    else -> videoGridModifier
                }

                StreamsContent(
                    modifier = finalVideoGridModifier.align(Alignment.Center),
                    streams = streams,
                    streamsLayoutStreamSlot = streamsLayoutStreamSlot
                )
            }

            else -> {
                // Screen cast layout: remote host with the other streams in a row
                val otherRemoteStreams = streams.localStreams + streams.remoteStreams
                if (isLandscape) {
                    // In landscape the modifier sizes the outer container, and the strip overlays
                    // the host video inside it.
                    ScreenCastLandscape(
                        modifier = videoGridModifier.align(Alignment.Center),
                        remoteHost = remoteHost,
                        otherRemoteStreams = otherRemoteStreams,
                        state = state,
                        streamSlot = streamsLayoutStreamSlot,
                    )
                } else {
                    // Portrait screen cast
                    ScreenCastPortrait(
                        modifier = videoGridModifier,
                        remoteHost = remoteHost,
                        otherRemoteStreams = otherRemoteStreams,
                        state = state,
                        streamSlot = streamsLayoutStreamSlot,
                    )
                }
            }
        }
    }
}

@Composable
private fun VideoCell(
    modifier: Modifier = Modifier,
    stream: Stream,
    streamsLayoutStreamSlot: @Composable BoxScope.(Stream) -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        val colors = LocalLivestreamColorScheme.current

        // Render views are not available in previews
        if (stream.id != 0 && !LocalInspectionMode.current) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The factory creates the view once for each cell. The update block runs again on
                // recomposition to rebind the same view to the current stream.
                @Suppress("UNCHECKED_CAST")
                AndroidView(
                    factory = StreamLayoutLambda(0, stream) as (Context) -> View,
                    modifier = Modifier.fillMaxSize(),
                    update = StreamLayoutLambda(1, stream) as (View) -> Unit
                )
            }
        }
        if (LocalInspectionMode.current) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                composeText(
                    text = "Stream ${stream.id}",
                    color = colors.onBackground,
                    style = TypeScaleTokens.bodyMedium
                )
            }
        }
        // The slot is invoked last, so its content is drawn on top of the video or the preview
        // placeholder.
        streamsLayoutStreamSlot.invoke(this, stream)
    }
}

fun obtainRenderView(
    stream: Stream,
    context: Context
): View {
    Timber.d("VideoCell: create render view $stream")
    return stream.createView(context)
}

fun updateRenderView(
    stream: Stream,
    view: View
): Any {
    Timber.d("VideoCell: update render view $stream")
    return stream.updateView(view)
}

@Composable
private fun VideoGrid(
    modifier: Modifier = Modifier,
    streams: Streams,
    streamSlot: @Composable BoxScope.(Stream) -> Unit
) {
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    val streamCount = streams.streamList.size

    // One stream takes a single track, 2 to 6 share two tracks and 7 or more use three. An empty
    // list never reaches this point, because StreamsContent draws a plain background instead.
    val gridCells = GridCells.Fixed(
        when {
            streamCount == 1 -> 1
            streamCount in 2..6 -> 2
            else -> 3
        }
    )

    // A lone stream gets no padding or spacing, so it fills the cell edge to edge. Arrangement.Top
    // and Start report 0dp spacing, which the weighted size math relies on.
    val gridContentPadding = PaddingValues(if (streamCount > 1) 8.dp else 0.dp)
    val verticalArrangement = when {
        streamCount > 1 -> Arrangement.spacedBy(8.dp)
        else -> Arrangement.Top
    }
    val horizontalArrangement = when {
        streamCount > 1 -> Arrangement.spacedBy(8.dp)
        else -> Arrangement.Start
    }

    BoxWithConstraints(
        modifier = modifier
    ) {
        if (isPortrait) {
            // Portrait: weighted vertical grid
            WeightedVerticalGrid(
                constraints = this,
                streams = streams,
                gridCells = gridCells,
                contentPadding = gridContentPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                key = { it.id },
                contentType = { null },
                streamSlot = streamSlot
            )
        } else {
            // Landscape: weighted horizontal grid
            WeightedHorizontalGrid(
                constraints = this,
                streams = streams,
                gridCells = gridCells,
                contentPadding = gridContentPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                key = { it.id },
                contentType = { null },
                streamSlot = streamSlot
            )
        }
    }
}

@Composable
private fun WeightedHorizontalGrid(
    constraints: BoxWithConstraintsScope,
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    streamSlot: @Composable BoxScope.(Stream) -> Unit
) {
    val streamList = streams.streamList
    val streamCount = streamList.size

    val layoutDirection = LocalLayoutDirection.current
    val extraSides = contentPadding.calculateStartPadding(layoutDirection).value + contentPadding.calculateEndPadding(layoutDirection).value

    // Calculate weighted width based on stream count
    val finalWidth = when {
        // With 8dp padding per side extraSides is 16, so at maxWidth 600 five or more streams get
        // 600 / 3 - 14 = 186dp columns; with one stream the padding is 0dp and the cell takes the
        // full width.
        streamCount > 4 -> constraints.maxWidth.value / 3 - extraSides * 0.875f

        // Three or four streams make two columns: at maxWidth 600 each is 600 / 2 - 12 = 288dp
        // wide.
        streamCount in 3..4 -> constraints.maxWidth.value / 2 - extraSides * 0.75f

        else -> constraints.maxWidth.value - extraSides
    }.dp

    LazyHorizontalGrid(
        rows = gridCells,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
    ) {
        items(
            items = streamList,
            key = key,
            contentType = contentType
        ) { stream ->
            VideoCell(
                modifier = Modifier.width(finalWidth),
                stream = stream,
                streamsLayoutStreamSlot = streamSlot
            )
        }
    }
}

@Composable
private fun WeightedVerticalGrid(
    constraints: BoxWithConstraintsScope,
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    streamSlot: @Composable BoxScope.(Stream) -> Unit
) {
    val streamList = streams.streamList
    val streamCount = streamList.size

    val extraTopBottom = contentPadding.calculateTopPadding().value + contentPadding.calculateBottomPadding().value

    // Calculate weighted height based on stream count
    val finalHeight = when {
        // Five or more streams give three rows per screen: at maxHeight 900 with 8dp spacing and
        // 16dp total padding, 300 - (8 + 8) = 284dp, leaving some slack after spacing and padding.
        streamCount > 4 -> constraints.maxHeight.value / 3 -
            (verticalArrangement.spacing.value + extraTopBottom / 2)

        // Three or four streams give two rows: at maxHeight 900, 450 - (4 + 8) = 438dp, and 2 *
        // 438 + 8 spacing + 16 padding = 900, an exact fit.
        streamCount in 3..4 -> constraints.maxHeight.value / 2 -
            (verticalArrangement.spacing.value / 2 + extraTopBottom / 2)

        else -> constraints.maxHeight.value - extraTopBottom
    }.dp

    LazyVerticalGrid(
        columns = gridCells,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement
    ) {
        items(
            items = streamList,
            key = key,
            contentType = contentType
        ) { stream ->
            VideoCell(
                modifier = Modifier.height(finalHeight),
                stream = stream,
                streamsLayoutStreamSlot = streamSlot
            )
        }
    }
}

@Composable
private fun ScreenCastLandscape(
    modifier: Modifier,
    remoteHost: Stream.RemoteHost,
    otherRemoteStreams: List<Stream>,
    state: LazyListState,
    streamSlot: @Composable BoxScope.(Stream) -> Unit = {},
) {
    Box(
        modifier = modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(RadiusTokens.medium))
    ) {
        VideoCell(
            modifier = Modifier.fillMaxSize(),
            stream = remoteHost,
            streamsLayoutStreamSlot = streamSlot
        )

        if (otherRemoteStreams.isNotEmpty()) {
            // The strip overlays the bottom 35% of the host video. Each item keeps 16:9 at that
            // height, so the row scrolls once the items exceed the width.
            LazyRow(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(0.35f)
                    .fillMaxWidth(),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(
                    items = otherRemoteStreams,
                    key = { it.id },
                ) { stream ->
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                    ) {
                        VideoCell(
                            modifier = Modifier
                                .fillMaxHeight()
                                .aspectRatio(ASPECT_RATIO_16_9),
                            stream = stream,
                            streamsLayoutStreamSlot = streamSlot
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ScreenCastPortrait(
    modifier: Modifier,
    remoteHost: Stream.RemoteHost,
    otherRemoteStreams: List<Stream>,
    state: LazyListState = rememberLazyListState(),
    streamSlot: @Composable BoxScope.(Stream) -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        VideoCell(
            modifier = modifier
                .padding(16.dp)
                .align(Alignment.Center)
                .clip(RoundedCornerShape(RadiusTokens.medium)),
            stream = remoteHost,
            streamsLayoutStreamSlot = streamSlot
        )

        if (otherRemoteStreams.isNotEmpty()) {
            // The strip takes the bottom 15% of the full screen, but each item is a fixed 140dp
            // square. That height can be larger than the strip and clip it.
            LazyRow(
                modifier = Modifier
                    .padding(16.dp) // Padding from screen edges
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(0.15f)
                    .fillMaxWidth(),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(
                    items = otherRemoteStreams,
                    key = { it.id },
                ) { stream ->
                    Box(
                        modifier = Modifier
                            .size(140.dp)
                    ) {
                        VideoCell(
                            modifier = Modifier
                                .fillMaxSize(),
                            stream = stream,
                            streamsLayoutStreamSlot = streamSlot
                        )
                    }
                }
            }
        }
    }
}

private const val ASPECT_RATIO_16_9 = 16f / 9f

@Composable
private fun StreamsContent(
    modifier: Modifier = Modifier,
    streams: Streams,
    streamsLayoutStreamSlot: @Composable BoxScope.(Stream) -> Unit,
) {
    // With no streams, only the scheme background is drawn in the same area, so the layout keeps
    // its size and shape.
    if (streams.streamList.isEmpty()) {
        Box(modifier = modifier.background(LocalLivestreamColorScheme.current.background, RectangleShape))
    } else {
        VideoGrid(modifier = modifier, streams = streams, streamSlot = streamsLayoutStreamSlot)
    }
}
