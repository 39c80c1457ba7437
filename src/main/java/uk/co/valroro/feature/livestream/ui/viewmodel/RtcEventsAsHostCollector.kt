/*
 * Handles one RTC engine event while the local user hosts, keeping streamsRepository in step with
 * the channel. A local join success resets the repository to the local host. Joined users become
 * unmuted, rendered remote hosts. Video state changes update existing entries, and leave, offline
 * and error events remove streams or report.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.ui.agora.OnError
import uk.co.valroro.feature.livestream.ui.agora.OnJoinChannelSuccess
import uk.co.valroro.feature.livestream.ui.agora.OnLeaveChannel
import uk.co.valroro.feature.livestream.ui.agora.OnLocalVideoStateChanged
import uk.co.valroro.feature.livestream.ui.agora.OnRemoteVideoStateChanged
import uk.co.valroro.feature.livestream.ui.agora.OnUserJoined
import uk.co.valroro.feature.livestream.ui.agora.OnUserOffline
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent

internal suspend fun LivestreamViewModel.handleRtcEventAsHost(
    event: RtcEvent,
    localUid: Int,
    account: Account
) {
    Timber.d("Collected observeRtcEventsAsHost($event)")
    when (event) {
        is OnJoinChannelSuccess -> if (event.uid == localUid) {
            streamsRepository.clear()
            streamsRepository.updateStream(account.createLocalHostStatic(event.connection))
        }
        is OnUserJoined -> {
            val isMuted = false
            val shouldRender = true
            createRemoteHost(event.connection, event.uid, isMuted, shouldRender)
            // When called from observeRtcEventsAsHost, account.id.toInt() equals localUid, so
            // every participant but the local host is dropped.
            removeParticipantsExcept(account.id.toInt())
        }
        is OnLocalVideoStateChanged -> {
            val host = streamsRepository.findLocalHost(localUid)
            // Skipped when no local host entry exists yet, for example before the join success has
            // been handled.
            if (host != null) {
                streamsRepository.updateStream(host.copy(state = event.state))
            }
        }
        is OnLeaveChannel -> removeRemoteStream(localUid)
        is OnRemoteVideoStateChanged -> updateRemoteVideo(event)
        is OnUserOffline -> removeRemoteStream(event.uid)
        is OnError -> reportError(event)
    }
}
