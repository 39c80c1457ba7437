package uk.co.valroro.feature.folder.data

import androidx.media3.common.PlaybackException
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream

/**
 * A connection or player state step (ActionDispatcher 20: the first connection pair; 24: a player
 * error's state; 25: a stream error's state; test 28: whether a player event changes playback).
 */
class PlayerStateCallback(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> ArchiveViewModel.initialConnection(value as Boolean)
        1 -> FolderPlayerConnection.playbackErrorState(value as PlaybackException)
        2 -> FolderPlayerConnection.errorState(value as Throwable)
        else -> PlayerViewStateStream.hasRelevantEventsStatic(value as Pair<*, *>)
    }
}
