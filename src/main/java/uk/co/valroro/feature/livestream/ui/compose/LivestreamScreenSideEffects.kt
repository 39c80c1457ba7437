package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.livestream.domain.Livestream

/**
 * What the live stream screen's controls do, handed once to the screen's parts: close the screen,
 * end the host's stream, leave a watched stream, send a chat message and raise a hand.
 */
class LivestreamScreenSideEffects(
    val onClose: () -> Unit,
    val onEndStream: (Livestream) -> Unit,
    val onLeave: () -> Unit,
    val onSendMessage: (String) -> Unit,
    val onRaiseHand: (Boolean) -> Unit,
)
