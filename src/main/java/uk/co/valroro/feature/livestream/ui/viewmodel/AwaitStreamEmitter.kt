/*
 * Emits a single standby LiveStreamState for the awaited stream id, with the view model's group
 * key and event id read when the emission happens.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus

/**
 * Delegate for [LivestreamViewModel.awaitStream]: emits a standby state for the awaited stream id.
 */
internal class AwaitStreamEmitter(
    private val streamId: String,
    private val viewModel: LivestreamViewModel,
) {
    suspend fun emitTo(collector: FlowCollector<LiveStreamState>) {
        val status = LiveStreamStatus.STANDBY
        // A stream id that is not a valid long throws NumberFormatException, so nothing is
        // emitted.
        val id = streamId.toLong()
        val groupKey = viewModel.groupKey
        val eventId = viewModel.eventId
        collector.emit(LiveStreamState(status, groupKey, id, eventId = eventId))
    }
}
