package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.media3.common.Player
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream

/**
 * A player step (ActionDispatcher 23: a playing flag as a fresh menu state of [player]; its test
 * default: whether an event is one of [eventTypes]).
 */
class DeleteAccountCallback(@JvmField val player: Player?, @JvmField val eventTypes: IntArray?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (eventTypes) {
        null -> FolderPlayerConnection.onPlayingChanged(player!!, value as Boolean)
        else -> PlayerViewStateStream.containsEventsStatic(eventTypes, value as Pair<*, *>)
    }
}
