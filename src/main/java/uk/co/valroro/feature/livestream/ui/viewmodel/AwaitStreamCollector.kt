/*
 * Switches the view model to each new stream id from the merged push states and status observer.
 * States whose id equals broadcastId are dropped, and collectLatest cancels unfinished handling
 * when a newer state arrives.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.asFlow
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.data.LiveStreamState

internal suspend fun LivestreamViewModel.awaitStream(pushLivestreamFlow: Flow<LiveStreamState>, account: Account) {
    merge(pushLivestreamFlow, observeLiveStreamStatus.observeStatus().asFlow())
        .filter { broadcastId.get() != it.streamIdValue }
        .collectLatest {
            // Null stream ids are skipped, and broadcastId is set before the main-thread work so
            // repeats of this id are filtered out.
            it.streamIdValue?.let { streamId ->
                broadcastId.set(streamId)
                val groupKey = it.groupKeyValue
                val eventId = it.eventIdValue

                withContext(Dispatchers.Main) {
                    // A blank group key or event id leaves the saved value as it was, while
                    // STREAM_ID is always overwritten.
                    groupKey?.let { if (it.isNotBlank()) savedStateHandle["GROUP_KEY"] = it }
                    eventId?.let { if (it.isNotBlank()) savedStateHandle["EVENT_ID"] = it }
                    savedStateHandle["STREAM_ID"] = streamId
                    switchToStream(streamId = streamId, account)
                }
            }
        }
}
