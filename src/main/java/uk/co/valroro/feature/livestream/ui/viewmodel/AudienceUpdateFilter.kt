/*
 * Wraps an audience update flow and passes on only updates whose timestamp is not below the value
 * held in the AtomicLong.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.livestream.domain.AudienceUpdate

/**
 * Delegate for [LivestreamViewModel.observeAudienceUpdates]: drops updates older than the latest recorded one.
 */
internal class AudienceUpdateFilter(
    private val source: Flow<AudienceUpdate>,
    private val latest: AtomicLong,
) : Flow<AudienceUpdate> {
    override suspend fun collect(collector: FlowCollector<AudienceUpdate>) {
        source.collect { update ->
            if (update.timestamp >= latest.get()) {
                collector.emit(update)
            }
        }
    }
}
