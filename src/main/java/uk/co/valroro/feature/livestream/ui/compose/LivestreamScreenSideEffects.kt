package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.livestream.domain.Participant

/**
 * What the live stream screen's controls do, handed once to the screen's parts: close the screen
 * (through the close dialog), send a chat message, raise a hand and change a participant's role.
 */
class LivestreamScreenSideEffects(
    val onClose: () -> Unit,
    val onSendMessage: (String) -> Unit,
    val onRaiseHand: (Boolean) -> Unit,
    val onChangeRole: (Int, Participant.Role) -> Unit,
)
