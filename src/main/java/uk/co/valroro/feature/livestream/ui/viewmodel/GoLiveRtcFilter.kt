/*
 * Wraps an RTC event flow and passes on only channel join successes, so a collector sees no other
 * event type.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.ui.agora.OnJoinChannelSuccess
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent

/**
 * Delegate for [LivestreamViewModel.goLive]: passes on only channel join successes.
 */
internal class GoLiveRtcFilter(
    private val source: Flow<RtcEvent>,
) : Flow<RtcEvent> {
    override suspend fun collect(collector: FlowCollector<RtcEvent>) {
        source.collect { event ->
            if (event is OnJoinChannelSuccess) {
                collector.emit(event)
            }
        }
    }
}
