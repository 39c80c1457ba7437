/*
 * Applies one audience update to the participants repository and then rebuilds the livestream
 * screen state from the repository's participant list. The repository change happens first, so the
 * list read afterwards already includes the join or leave. In host mode the same list is also
 * applied as host participants.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import timber.log.Timber
import uk.co.valroro.feature.livestream.domain.AudienceUpdate
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState

/**
 * Delegate that applies audience updates to the repository
 * and merges participants into the screen state for host mode.
 */
internal class AudienceParticipantUpdater(
    private val viewModel: LivestreamViewModel,
) {
    suspend fun apply(update: AudienceUpdate) {
        // With a null participant the repository stays unchanged, but the audience total and
        // participant list are still written to the screen state.
        update.participant?.let { participant ->
            if (update.participantJoined) {
                viewModel.participantsRepository.addParticipant(participant)
            } else {
                viewModel.participantsRepository.removeParticipant(participant.id)
            }
        }
        Timber.d("consumed audience update: $update")
        val participants = viewModel.participantsRepository.participants
        // The cast throws if the screen state holds any other type.
        val state = viewModel.screenState.value as LivestreamScreenState
        val nextState = state.copy(update.totalAudience).withParticipants(participants)
        viewModel.screenState.value =
            if (viewModel.isHostMode) {
                nextState.withHostParticipants(participants)
            } else {
                nextState
            }
    }
}
