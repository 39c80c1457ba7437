/*
 * Wraps a nullable user-list flow so that every list it emits, null included, reaches the
 * downstream collector as Streams through StreamsMapCollector.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.ui.compose.Streams

// maps each emitted user list to Streams
class MappedStreamsFlow(val flow: Flow<List<AgoraUser>?>) : Flow<Streams> {
    override suspend fun collect(collector: FlowCollector<Streams>) {
        flow.collect(StreamsMapCollector(collector))
    }
}
