/*
 * Arranges the livestream's video streams. StreamsLayout asks Streams for an idle remote host.
 * Without one, the streams go through StreamsContent into VideoGrid, which picks a column count
 * and spacing from the stream count. With one, the host is drawn large and the local and remote
 * streams scroll in a strip over it, laid out by ScreenCastLandscape or ScreenCastPortrait
 * depending on orientation. Each cell is a StreamItem, which hosts the stream's render view in an
 * AndroidView, or shows a text label in previews, and then draws the caller's slot over it. The
 * weighted grids size their cells from the BoxWithConstraints limits, and both use streamSpan so
 * the last stream fills its line.
 */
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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

/**
 * Slot aliases. The unused-stream slot ignores its stream; the landscape overload falls back to it
 * when streamContent is null.
 */
val streamsLayoutPrimarySlot: @Composable BoxScope.(stream: Stream) -> Unit =
    StreamsLayoutPrimarySlot

val streamsLayoutItemSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    StreamsLayoutItemSlot

val streamsLayoutUnusedStreamSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    { _ -> }

val streamsLayoutStreamSlot: @Composable BoxScope.(stream: Stream) -> Unit =
    { }

/**
 * state is handed only to the screen cast strips, where it holds the strip's scroll position; the
 * grid branch never receives it.
 */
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
    // A non-null host selects the screen cast branch below. The size modifier is worked out first,
    // for either branch.
    val remoteHost = streams.findIdleRemoteHost()

    // 16:9 examples: fillMaxHeight at 360dp tall gives 640dp wide, and portrait fillMaxWidth at
    // 360dp wide gives 202.5dp tall. Without a remote host, only landscape with isRemoteIdle is
    // boxed to 16:9.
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
                        // The padding comes after aspectRatio, so it insets within the 16:9 box,
                        // and the clip rounds the inset area. A 640dp-wide box leaves 608dp.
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

                // Centered, so a 16:9 area narrower than the box sits in the middle.
                StreamsContent(
                    modifier = finalVideoGridModifier.align(Alignment.Center),
                    streams = streams,
                    streamsLayoutStreamSlot = streamsLayoutStreamSlot
                )
            }

            else -> {
                // Screen cast layout: remote host with the other streams in a row
                val otherRemoteStreams = streams.localStreams + streams.remoteStreams
                // Landscape centers the host area here. Portrait passes the modifier unaligned,
                // and ScreenCastPortrait centers the host inside its own full-size box.
                if (isLandscape) {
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

/**
 * The streams in the landscape scaffold; [vertical]: they share the screen with the chat, in a 16:9
 * area; [streamContent]: drawn over each stream.
 */
@Composable
fun StreamsLayout(
    modifier: Modifier = Modifier,
    streams: Streams,
    vertical: Boolean,
    streamContent: (@Composable BoxScope.(Stream) -> Unit)?,
) = StreamsLayout(
    modifier = modifier,
    streams = streams,
    isRemoteIdle = vertical,
    streamsLayoutStreamSlot = streamContent ?: streamsLayoutUnusedStreamSlot,
)

/**
 * Stacks the render view (or the preview label) and the caller's slot in one box. The slot is
 * invoked last, so it draws above the video.
 */
@Composable
internal fun StreamItem(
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
            // Only a stream whose id is non-zero gets the video box; with id 0 only the slot is
            // drawn.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // AndroidView runs factory once to create the view, and runs update after creation
                // and again on recomposition. Both are StreamLayoutLambda objects over the same
                // stream, told apart by 0 and 1, and cast to the function types AndroidView takes.
                @Suppress("UNCHECKED_CAST")
                AndroidView(
                    factory = StreamLayoutLambda(0, stream) as (Context) -> View,
                    modifier = Modifier.fillMaxSize(),
                    update = StreamLayoutLambda(1, stream) as (View) -> Unit
                )
            }
        }
        // In previews the box shows "Stream <id>" on the scheme background instead of video.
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
        streamsLayoutStreamSlot.invoke(this, stream)
    }
}

/**
 * Logs, then lets the stream build its own view for the given context.
 */
fun obtainRenderView(
    stream: Stream,
    context: Context
): View {
    Timber.d("VideoCell: create render view $stream")
    return stream.createView(context)
}

/**
 * Logs, then lets the stream refresh the given view; whatever updateView returns is passed back as
 * Any.
 */
fun updateRenderView(
    stream: Stream,
    view: View
): Any {
    Timber.d("VideoCell: update render view $stream")
    return stream.updateView(view)
}

/**
 * Reached only with at least one stream, since StreamsContent handles the empty list. The grid
 * cells, padding and arrangements chosen here are passed to VideoGridContent.
 */
@Composable
private fun VideoGrid(
    modifier: Modifier = Modifier,
    streams: Streams,
    streamSlot: @Composable BoxScope.(Stream) -> Unit
) {
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    val streamCount = streams.streamList.size

    // Columns by stream count: 1 gives 1, 2 to 6 give 2, and 7 or more give 3. For example, 5
    // streams use 2 columns and 3 rows.
    val columns = when {
        streamCount == 1 -> 1
        streamCount in 2..6 -> 2
        else -> 3
    }
    val gridCells = GridCells.Fixed(columns)

    // A single stream gets no padding or spacing and fills the grid edge to edge; two or more get
    // 8dp around and between cells.
    val gridContentPadding = PaddingValues(if (streamCount > 1) 8.dp else 0.dp)
    val verticalArrangement = when {
        streamCount > 1 -> Arrangement.spacedBy(8.dp)
        else -> Arrangement.Top
    }
    val horizontalArrangement = when {
        streamCount > 1 -> Arrangement.spacedBy(8.dp)
        else -> Arrangement.Start
    }

    // VideoGridContent receives every value worked out here. It runs inside BoxWithConstraints,
    // which gives it the scope the weighted grids need as their receiver.
    val content = VideoGridContent(
        isPortrait, columns, streams, gridCells, gridContentPadding,
        verticalArrangement, horizontalArrangement, streamSlot,
    )
    BoxWithConstraints(modifier = modifier) { content(this) }
}

/**
 * Horizontal grid: gridCells sets the number of rows. Each cell's width is maxWidth split by
 * stream count, minus a share of the start and end padding.
 */
@Composable
internal fun BoxWithConstraintsScope.WeightedHorizontalGrid(
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: (Stream) -> Any,
    contentType: (Stream) -> Any?,
    streamSlot: @Composable BoxScope.(Stream) -> Unit
) {
    val streamList = streams.streamList
    val streamCount = streamList.size

    val layoutDirection = LocalLayoutDirection.current
    // The start and end padding in dp, resolved for the current layout direction.
    val extraSides = contentPadding.calculateStartPadding(layoutDirection).value + contentPadding.calculateEndPadding(layoutDirection).value

    // Calculate weighted width based on stream count
    val finalWidth = when {
        // Example at a maxWidth of 600dp with 8dp padding on each side (extraSides 16): 5 or more
        // streams give 200 − 14 = 186; 3 or 4 give 300 − 12 = 288; 1 or 2 give 584.
        streamCount > 4 -> maxWidth.value / 3 - extraSides * 0.875f

        streamCount in 3..4 -> maxWidth.value / 2 - extraSides * 0.75f

        else -> maxWidth.value - extraSides
    }

    // l adds one item per stream, with its key, content type, a span from streamSpan and a cell of
    // finalWidth.
    LazyHorizontalGrid(
        rows = gridCells,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
    ) { l(streamList, key, contentType, finalWidth, streamSlot, streamCount, this) }
}

/** The horizontal grid's cells: one [WeightedHorizontalGridItemContent] per stream, keyed by [key]. */
fun l(
    streams: List<Stream>,
    key: (Stream) -> Any,
    contentType: (Stream) -> Any?,
    width: Float,
    content: @Composable BoxScope.(Stream) -> Unit,
    count: Int,
    scope: LazyGridScope,
): Any = scope.items(
    count = streams.size,
    key = WeightedHorizontalGridItemKey(key, streams),
    span = WeightedHorizontalGridItemSpan(streamSpan(streams), streams),
    contentType = WeightedHorizontalGridItemType(contentType, streams),
    itemContent = WeightedHorizontalGridItemContent(streams, width, content, count).let { cell -> { cell(this, it) } },
)

/**
 * The grids' span rule: each stream takes one cell, and the last one takes what its line has left,
 * so a count that does not fill the last line leaves no empty cell beside it.
 */
internal fun streamSpan(streams: List<Stream>): (LazyGridItemSpanScope, Stream) -> GridItemSpan = { scope, stream ->
    if (stream === streams.last()) GridItemSpan(scope.maxLineSpan - (streams.size - 1) % scope.maxLineSpan) else GridItemSpan(1)
}

/**
 * Vertical grid: gridCells sets the number of columns. Each cell's height is maxHeight split by
 * stream count, minus shares of the spacing and the top and bottom padding.
 */
@Composable
internal fun BoxWithConstraintsScope.WeightedVerticalGrid(
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: (Stream) -> Any,
    contentType: (Stream) -> Any?,
    streamSlot: @Composable BoxScope.(Stream) -> Unit
) {
    val streamList = streams.streamList
    val streamCount = streamList.size

    val extraTopBottom = contentPadding.calculateTopPadding().value + contentPadding.calculateBottomPadding().value

    // Calculate weighted height based on stream count
    val finalHeight = when {
        // Example at a maxHeight of 720dp with 8dp spacing and 8dp top and bottom padding
        // (extraTopBottom 16): 5 or more streams give 240 − 16 = 224. 3 or 4 give 360 − 12 = 348,
        // and two such rows plus one gap and the padding add up to exactly 720. 1 or 2 give 704.
        streamCount > 4 -> maxHeight.value / 3 -
            (verticalArrangement.spacing.value + extraTopBottom / 2)

        streamCount in 3..4 -> maxHeight.value / 2 -
            (verticalArrangement.spacing.value / 2 + extraTopBottom / 2)

        else -> maxHeight.value - extraTopBottom
    }

    // o adds the items the same way l does, with the vertical key, span and cell wrappers and a
    // cell of finalHeight.
    LazyVerticalGrid(
        columns = gridCells,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
    ) { o(streamList, key, contentType, finalHeight, streamSlot, streamCount, this) }
}

/** The vertical grid's cells: one [WeightedVerticalGridItemContent] per stream, keyed by [key]. */
fun o(
    streams: List<Stream>,
    key: (Stream) -> Any,
    contentType: (Stream) -> Any?,
    height: Float,
    content: @Composable BoxScope.(Stream) -> Unit,
    count: Int,
    scope: LazyGridScope,
): Any = scope.items(
    count = streams.size,
    key = WeightedVerticalGridItemKey(key, streams),
    span = WeightedVerticalGridItemSpan(streamSpan(streams), streams),
    contentType = WeightedHorizontalGridItemType(contentType, streams),
    itemContent = WeightedVerticalGridItemContent(streams, height, content, count).let { cell -> { cell(this, it) } },
)

/**
 * The host fills the padded, rounded area. When there are other streams, they scroll in a strip
 * along its bottom at 35% of its height, drawn after the host so they sit on top.
 */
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
        StreamItem(
            modifier = Modifier.fillMaxSize(),
            stream = remoteHost,
            streamsLayoutStreamSlot = streamSlot
        )

        // There is no strip when the host is the only stream.
        if (otherRemoteStreams.isNotEmpty()) {
            LazyRow(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(0.35f)
                    .fillMaxWidth(),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) { k(otherRemoteStreams, streamSlot, this) }
        }
    }
}

/**
 * Unlike the landscape version, the caller's 16:9 modifier goes on the host item itself, centered
 * in a full-size box, and the strip is placed against that full box rather than the host.
 */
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
        StreamItem(
            modifier = modifier
                .padding(16.dp)
                .align(Alignment.Center)
                .clip(RoundedCornerShape(RadiusTokens.medium)),
            stream = remoteHost,
            streamsLayoutStreamSlot = streamSlot
        )

        if (otherRemoteStreams.isNotEmpty()) {
            // The strip takes the bottom 15% of the full screen; each item keeps 16:9 at its height.
            LazyRow(
                modifier = Modifier
                    .padding(16.dp) // Padding from screen edges
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(0.15f)
                    .fillMaxWidth(),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) { h(otherRemoteStreams, streamSlot, this) }
        }
    }
}

/**
 * Width over height, about 1.78.
 */
private const val ASPECT_RATIO_16_9 = 16f / 9f

/** The landscape screen cast strip's cells: one [ScreenCastLandscapeItemContent] per stream, keyed by id. */
fun k(streams: List<Stream>, content: @Composable BoxScope.(Stream) -> Unit, scope: LazyListScope): Any = scope.items(
    count = streams.size,
    key = ScreenCastLandscapeItemKey(LivestreamSideEffectMapper(13) as (Stream) -> Any, streams),
    contentType = ScreenCastLandscapeItemType(ScreenCastLandscapeNullType, streams),
    itemContent = ScreenCastLandscapeItemContent(streams, content).let { cell -> { cell(this, it) } },
)

/** The portrait screen cast strip's cells: one [ScreenCastPortraitItemContent] per stream, keyed by id. */
fun h(streams: List<Stream>, content: @Composable BoxScope.(Stream) -> Unit, scope: LazyListScope): Any = scope.items(
    count = streams.size,
    key = ScreenCastPortraitItemKey(LivestreamSideEffectMapper(13) as (Stream) -> Any, streams),
    contentType = ScreenCastPortraitItemType(ScreenCastPortraitNullType, streams),
    itemContent = ScreenCastPortraitItemContent(streams, content).let { cell -> { cell(this, it) } },
)

/**
 * An empty list still occupies the modifier's area, painted with the scheme background; VideoGrid
 * only runs with at least one stream.
 */
@Composable
private fun StreamsContent(
    modifier: Modifier = Modifier,
    streams: Streams,
    streamsLayoutStreamSlot: @Composable BoxScope.(Stream) -> Unit,
) {
    if (streams.streamList.isEmpty()) {
        Box(modifier = modifier.background(LocalLivestreamColorScheme.current.background, RectangleShape))
    } else {
        VideoGrid(modifier = modifier, streams = streams, streamSlot = streamsLayoutStreamSlot)
    }
}

/** A screen cast strip cell's key: the broadcaster's engine uid. */
fun streamIdFor(stream: Stream): Any = stream.id

/** A grid cell's key: the broadcaster's engine uid, unique on the channel as lazy grids need. */
fun streamKeyFor(stream: Stream): Any = stream.id
