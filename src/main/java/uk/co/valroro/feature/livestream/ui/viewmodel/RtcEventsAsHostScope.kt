/*
 * Derives the local Int uid once, then passes each RTC event to the host handler; collectLatest
 * cancels a handler still running when the next event arrives.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest
import uk.co.valroro.feature.account.domain.Account

internal suspend fun LivestreamViewModel.observeRtcEventsAsHost(account: Account) {
    val localUid = account.id.toInt()
    rtcEngineSession.events
        .collectLatest { event -> handleRtcEventAsHost(event, localUid, account) }
}
