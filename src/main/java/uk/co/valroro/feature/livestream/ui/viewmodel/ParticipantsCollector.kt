/*
 * Pushes each participant list into the screen state. The max co-hosts flag is posted only when it
 * differs from the value in changed, which the caller keeps across calls.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.livestream.ui.compose.ParticipantList

internal suspend fun LivestreamViewModel.collectParticipants(
    participants: ParticipantList,
    changed: Ref.BooleanRef
) {
    screenState.value = screenState.value.withParticipants(participants)
    // Only notify when the max co-hosts flag actually changes
    if (changed.element != participants.hasMaxCoHosts()) {
        changed.element = participants.hasMaxCoHosts()
        maxCoHostsChannel.post(participants.hasMaxCoHosts())
    }
}
