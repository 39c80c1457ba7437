/*
 * Stores the given streams only while the display is Loaded and the audience has not Ended. Any
 * other state stores an empty Streams instead.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import timber.log.Timber
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.Streams

internal suspend inline fun LivestreamViewModel.observeStreamsSettings(streams: Streams) {
    // streams are only kept while the livestream is loaded and not ended
    val streamsToSet = screenState.value.displayState.let { state ->
        when (state) {
            is LivestreamDisplayState.Loaded -> if (state.audienceState is AudienceState.Ended) {
                Streams()
            } else {
                streams
            }
            else -> Streams()
        }
    }
    // update our streams
    Timber.d("settings streams $streamsToSet")
    screenState.value = screenState.value.copy(streams = streamsToSet)
    // Counts streamsToSet rather than the argument, so the engine session follows what the screen
    // state actually holds.
    rtcEngineSession.setStreamCount(streamsToSet.streamList.size)
}
