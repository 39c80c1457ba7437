package uk.co.valroro.feature.livestream.ui.compose

import uk.co.valroro.feature.livestream.domain.Participant

/**
 * What the live stream screen's controls do, handed once to the screen's parts: close the screen
 * (through the close dialog), send a chat message, raise a hand, show the chat or the members, turn
 * the microphone or the camera on, pick a stream, change a participant's role and open the paywall.
 * A role's screen passes what its controls do; the others keep their defaults, which do nothing.
 */
@Suppress("UNCHECKED_CAST")
class LivestreamScreenSideEffects(
    val onClose: () -> Unit = ActionCallback(6) as () -> Unit,
    val onBackClick: () -> Unit = ActionCallback(7) as () -> Unit,
    val onSendMessage: (String) -> Unit = LivestreamSideEffectMapper(6) as (String) -> Unit,
    val onRaiseHand: (Boolean) -> Unit = LivestreamSideEffectMapper(1) as (Boolean) -> Unit,
    val onShowChat: (Boolean) -> Unit = LivestreamSideEffectMapper(2) as (Boolean) -> Unit,
    val onShowMembers: (Boolean) -> Unit = LivestreamSideEffectMapper(4) as (Boolean) -> Unit,
    val onMicrophone: (Boolean) -> Unit = LivestreamSideEffectMapper(5) as (Boolean) -> Unit,
    val onCamera: (Boolean) -> Unit = LivestreamSideEffectMapper(7) as (Boolean) -> Unit,
    private val onStreamSelected: (Stream) -> Unit = LivestreamSideEffectMapper(3) as (Stream) -> Unit,
    val onChangeRole: (Int, Participant.Role) -> Unit = LivestreamScreenPairHandler(1) as (Int, Participant.Role) -> Unit,
    val onLaunchPaywall: (List<*>) -> Unit = LivestreamSideEffectMapper(0) as (List<*>) -> Unit,
    val onParticipantClick: (Participant) -> Unit = {},
) {
    /** What a click on a stream does: a viewer picks the stream to hear. */
    fun onStreamClick(): (Stream) -> Unit = onStreamSelected

    companion object {
        /** No close step: the screen stays. */
        @JvmStatic
        fun h(): Any = Unit

        /** No back step. */
        @JvmStatic
        fun n(): Any = Unit

        /** No paywall to open for these plans. */
        @JvmStatic
        fun ignoreList(plans: List<*>): Any = Unit

        /** No hand to raise. */
        @JvmStatic
        fun ignoreFirstFlag(flag: Boolean): Any = Unit

        /** No chat to show or hide. */
        @JvmStatic
        fun ignoreSecondFlag(flag: Boolean): Any = Unit

        /** No stream to pick. */
        @JvmStatic
        fun ignoreStream(stream: Stream): Any = Unit

        /** No members list to show or hide. */
        @JvmStatic
        fun ignoreThirdFlag(flag: Boolean): Any = Unit

        /** No microphone to switch. */
        @JvmStatic
        fun ignoreFourthFlag(flag: Boolean): Any = Unit

        /** No message to send. */
        @JvmStatic
        fun ignoreString(text: String): Any = Unit

        /** No camera to switch. */
        @JvmStatic
        fun ignoreFifthFlag(flag: Boolean): Any = Unit

        /** A viewer changes nobody's role. */
        @JvmStatic
        fun keyForRole(userId: Int, role: Participant.Role): Any = Unit
    }
}
