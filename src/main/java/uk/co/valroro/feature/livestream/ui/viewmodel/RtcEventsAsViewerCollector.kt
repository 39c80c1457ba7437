/*
 * Handles one RTC engine event while the local user watches a broadcast. It follows the host
 * handler's mapping with three differences. A local stream is added only when the viewer is a
 * co-host. A joined remote host is muted when it is the broadcast owner. Remote video is not
 * rendered for portrait broadcasts.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.ui.agora.OnError
import uk.co.valroro.feature.livestream.ui.agora.OnJoinChannelSuccess
import uk.co.valroro.feature.livestream.ui.agora.OnLeaveChannel
import uk.co.valroro.feature.livestream.ui.agora.OnLocalVideoStateChanged
import uk.co.valroro.feature.livestream.ui.agora.OnRemoteVideoStateChanged
import uk.co.valroro.feature.livestream.ui.agora.OnUserJoined
import uk.co.valroro.feature.livestream.ui.agora.OnUserOffline
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent

internal suspend fun LivestreamViewModel.handleRtcEventAsViewer(
    event: RtcEvent,
    localUid: Int,
    account: Account,
    broadcastUserId: Int,
    broadcast: Broadcast
) {
    Timber.d("Collected observeRtcEventsAsViewer($event)")
    when (event) {
        is OnJoinChannelSuccess -> if (event.uid == localUid && isParticipantCoHost(event.uid)) {
            streamsRepository.updateStream(account.createLocalHostStatic(event.connection))
            removeParticipantsExcept(localUid)
        }
        is OnUserJoined -> {
            // For example, broadcastUserId 42 and event.uid 42 give isMuted true; any other uid
            // gives false.
            val isMuted = broadcastUserId == event.uid
            // Portrait broadcasts give shouldRender false for every joined remote host.
            val shouldRender = !broadcast.isPortrait
            createRemoteHost(event.connection, event.uid, isMuted, shouldRender)
            removeParticipantsExcept(localUid)
        }
        is OnLocalVideoStateChanged -> {
            val host = streamsRepository.findLocalHost(localUid)
            // Skipped when the viewer has no local host entry, as for a viewer who is not a
            // co-host.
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
