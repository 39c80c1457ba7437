/*
 * Computes the local uid once and forwards each RTC event to the viewer handler with the broadcast
 * owner uid and broadcast. collectLatest cancels any handler still running when a newer event
 * arrives.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.domain.Broadcast

internal suspend fun LivestreamViewModel.observeRtcEventsAsViewer(
    account: Account,
    broadcastUserId: Int,
    broadcast: Broadcast
) {
    val localUid = account.id.toInt()
    rtcEngineSession.events
        .collectLatest { event -> handleRtcEventAsViewer(event, localUid, account, broadcastUserId, broadcast) }
}
