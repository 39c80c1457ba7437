/*
 * Lays out the landscape livestream screen inside a caller's Box, as stacked layers. The streams
 * come first, with the footer either under them or overlaid on their bottom edge. Next comes the
 * chat or participants panel, only in the wide layout. The toolbar is drawn last, on top. When
 * wideStreams is set, every layer splits its width 2:1: streams or toolbar take weight 2, and a
 * spacer or the panel takes weight 1, so the panel lines up with the space the other rows leave
 * free. SnackbarLivestreamScaffold wraps all of this in SnackbarAwareScaffold and passes the
 * footer through it. ChatOrParticipants picks between the chat and the participants list.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/**
 * Slot aliases pointing at the landscape overlay and content composables.
 */
val landscapeScaffoldOverlay: @Composable BoxScope.(stream: Stream) -> Unit =
    ScaffoldLivestreamLandscapeOverlay

val landscapeScaffoldContent: @Composable BoxScope.(stream: Stream) -> Unit =
    ScaffoldLivestreamLandscapeContent

/**
 * Children are emitted straight into the caller's BoxScope in order, so each later block stacks
 * over the earlier ones. With wideStreams, the weights 2 and 1 split a 900dp width into 600dp for
 * streams and 300dp for the panel.
 */
@Composable
internal fun BoxScope.ScaffoldLivestreamLandscape(
    wideStreams: Boolean,
    chatState: ChatScreenState,
    chatComponent: Components,
    participantList: ParticipantList,
    participantsOpen: Boolean,
    livestreamIndicator: LivestreamIndicator?,
    livestreamState: LivestreamToolbarState?,
    livestreamSideEffects: LivestreamScreenSideEffects,
    streams: Streams,
    streamContent: (@Composable (BoxScope.(Stream) -> Unit))? = { },
    footer: @Composable () -> Unit
) {
    // When streams.hasLocalAndRemote is true, the footer sits under the streams in the same
    // column; in every other case it is overlaid on the bottom of the box.
    when {
        // footer sits below the streams in the same column
        streams.hasLocalAndRemote -> Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The column takes two thirds of the row when wide, and the whole box otherwise.
            Column(
                modifier = when {
                    wideStreams -> Modifier
                        .weight(2f)
                        .fillMaxSize()

                    else -> Modifier.fillMaxSize()
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Column measures unweighted children first, so the footer box gets its size and
                // the streams' weight(1f) takes the height that remains.
                StreamsLayout(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    streams = streams,
                    vertical = wideStreams,
                    streamContent = streamContent
                )

                // The footer wraps its content with 16dp padding, aligned top-start.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    footer()
                }
            }

            when {
                // additional space for chat
                wideStreams -> Spacer(Modifier.weight(1f))
            }
        }

        // footer is overlaid at the bottom of the streams
        else -> {
            // The same 2:1 split as the branch above, but with the streams alone; the footer is
            // drawn in a separate row.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // vertical = wideStreams becomes StreamsLayout's isRemoteIdle. In landscape,
                // without a remote host, that keeps the grid inside a 16:9 area.
                StreamsLayout(
                    modifier = when {
                        wideStreams -> Modifier
                            .weight(2f)
                            .fillMaxSize()

                        else -> Modifier.fillMaxSize()
                    },
                    streams = streams,
                    vertical = wideStreams,
                    streamContent = streamContent
                )
                when {
                    // additional space for chat
                    wideStreams -> Spacer(Modifier.weight(1f))
                }
            }
            // Pinned to the box's bottom start and drawn after the streams, so it sits on top of
            // them. The trailing spacer keeps the footer within the streams' two thirds when wide.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Box(
                    modifier = when {
                        wideStreams -> Modifier
                            .fillMaxWidth()
                            .weight(2f)

                        else -> Modifier.fillMaxWidth()
                    }.padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    footer()
                }

                when {
                    // additional space for chat
                    wideStreams -> Spacer(Modifier.weight(1f))
                }
            }
        }
    }

    when {
        // The chat or participants panel is composed only in the wide layout. A weight-2 spacer in
        // front of it matches the streams' weight 2, which places the panel in the right third.
        // The narrow layout has no panel here.
        wideStreams -> Row(
            horizontalArrangement = Arrangement.Start
        ) {

            Spacer(Modifier.weight(2f))

            ChatOrParticipants(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                chatComponent = chatComponent,
                chatState = chatState,
                participantList = participantList,
                participantsOpen = participantsOpen,
                livestreamSideEffects = livestreamSideEffects
            )

        }
    }

    // Composed last, so the toolbar draws over the streams at the top. Its weight 2 keeps it
    // within the stream area when wide.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopStart),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The back click is forwarded to livestreamSideEffects.
        LivestreamToolbar(
            modifier = when {
                wideStreams -> Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .weight(2f)

                else -> Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            },
            indicator = livestreamIndicator,
            livestreamState = livestreamState,
            onBackClick = { livestreamSideEffects.onBackClick() }
        )
        when {
            // additional space for chat
            wideStreams -> Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * footer goes to SnackbarAwareScaffold as snackbarContainerContent. The footerContent that its
 * content lambda receives is what the landscape layout places as its footer. Every other parameter
 * passes through unchanged.
 */
@Composable
fun SnackbarLivestreamScaffold(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    wideStreams: Boolean,
    chatState: ChatScreenState,
    chatComponent: Components,
    participantList: ParticipantList,
    participantsOpen: Boolean,
    // indicator
    livestreamIndicator: LivestreamIndicator?,
    livestreamState: LivestreamToolbarState?,
    livestreamSideEffects: LivestreamScreenSideEffects,
    // streams
    streams: Streams,
    streamContent: (@Composable (BoxScope.(Stream) -> Unit))? = { },
    footer: @Composable () -> Unit
) = SnackbarAwareScaffold(
    snackbarHostState = snackbarHostState,
    snackbarContainerContent = footer
) { footerContent ->
    Box(modifier = modifier) {
        ScaffoldLivestreamLandscape(
            wideStreams = wideStreams,
            chatState = chatState,
            chatComponent = chatComponent,
            participantList = participantList,
            participantsOpen = participantsOpen,
            livestreamIndicator = livestreamIndicator,
            livestreamState = livestreamState,
            livestreamSideEffects = livestreamSideEffects,
            streams = streams,
            streamContent = streamContent,
            footer = footerContent
        )
    }
}

/**
 * showChat selects the chat, whose sent messages go to livestreamSideEffects.onSendMessage.
 * Otherwise it selects the participants list, colored from the livestream scheme, which
 * Participants draws only while participantsOpen is true.
 */
@Composable
private fun ChatOrParticipants(
    modifier: Modifier = Modifier,
    chatComponent: Components,
    chatState: ChatScreenState,
    participantList: ParticipantList,
    participantsOpen: Boolean,
    livestreamSideEffects: LivestreamScreenSideEffects
) = when {
    chatComponent.showChat -> Chat(
        modifier = modifier,
        chatState = chatState,
        onMessageSend = { livestreamSideEffects.onSendMessage(it) }
    )
    else -> LocalLivestreamColorScheme.current.run {
        Participants(
            modifier = modifier,
            participantList = participantList,
            participantsOpen = participantsOpen,
            containerColor = containerBackgroundGradient,
            unselectedIconColor = unselectedIconColor,
            selectedIconColor = selectedIconColor,
            onUserClick = livestreamSideEffects.onParticipantClick
        )
    }
}
