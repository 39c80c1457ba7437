/*
 * Takes each nullable user list from upstream and emits the Streams built by Streams.from to the
 * wrapped collector.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.ui.compose.Streams

class StreamsMapCollector(private val collector: FlowCollector<Streams>) : FlowCollector<List<AgoraUser>?> {
    override suspend fun emit(value: List<AgoraUser>?) {
        collector.emit(Streams.from(value))
    }
}
