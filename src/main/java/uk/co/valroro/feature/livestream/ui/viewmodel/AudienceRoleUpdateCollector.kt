/*
 * Handles role changes for the signed-in user. An update continues only when its participant
 * userId matches the account id. It then publishes the new role on roleChannel and rebuilds screen
 * state and components for that role. The RTC session then leaves and rejoins the channel with the
 * update's token, and a CoHost also has camera, microphone and raised hand reset.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.rx2.asFlow
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.domain.UpdateParticipantRole

internal suspend fun LivestreamViewModel.audienceObserveUpdateParticipantRole(
    userId: Long,
    account: Account,
    channelName: String,
) {
    // doOnNext sits before the filter, so updateParticipantRoleEvents receives updates for every
    // user, not only this account.
    participantApi.observeParticipantRoleUpdates(userId)
        .doOnNext(this::updateParticipantRoleEvents)
        .filter { isRoleForAccount(account, it) }
        .asFlow()
        .collect { data ->

            // publish the participant's new role
            val participantId = data.participant
            roleChannel.publish(participantId.role)

            val state = screenState.value

            // update initial role in components
            screenState.value = state.withRole(participantId.role).copy(
                components = components.update(
                    componentsFactory.create(
                        state.streamId,
                        state.channel,
                        participantId.role,
                    )
                ),
            )

            // if role is cohost, switch these components off and reset the raised hand
            if (participantId.role == Participant.Role.CoHost) {
                components.setCameraEnabled(false)
                components.setMicrophoneEnabled(false)
                resetRaiseHand()
            }

            getRtcEngineSession().apply {
                leaveChannel()
                // The client role is passed as 2 for Audience and 1 for CoHost, and leaving first
                // lets the join use the new token.
                joinChannel(
                    data.token,
                    channelName,
                    data.participant.userId,
                    when (participantId.role) {
                        is Participant.Role.Audience -> 2
                        is Participant.Role.CoHost -> 1
                    }
                )
            }
        }
}

/**
 * Compares as strings, so userId 42 matches id "42" but not "042".
 */
private fun isRoleForAccount(
    account: Account,
    data: UpdateParticipantRole,
): Boolean = account.id == data.participant.userId.toString()
