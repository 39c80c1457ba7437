/*
 * Holds the participant list in a MutableStateFlow and replaces it on each change. Every mutator
 * copies the current list, edits the copy and assigns a new ParticipantList, so participantsFlow
 * collectors see each change and participants gives the current snapshot. Entries are matched by
 * id.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.feature.livestream.ui.compose.ParticipantList
import javax.inject.Inject

/**
 * Repository holding the current list of livestream participants.
 * Participants are deduplicated by id.
 */
class ParticipantsRepository @Inject constructor() {

    private val state = MutableStateFlow(ParticipantList())

    val participants: ParticipantList
        get() = state.value

    val participantsFlow: StateFlow<ParticipantList>
        get() = state.asStateFlow()

    fun upsertParticipant(participant: Participant) {
        val updated = state.value.participants.toMutableList().apply {
            // An existing id is replaced where it stands: [A(1), B(2)] upserting B(2) finds index
            // 1 and overwrites it. An unknown id is appended.
            val index = indexOfFirst { isSameParticipant(participant, it) }
            if (index != -1) {
                this[index] = participant
            } else {
                add(participant)
            }
        }
        state.value = state.value.copy(participants = updated)
    }

    fun findParticipant(participantId: Int): Participant? {
        return state.value.participants.firstOrNull { it.id == participantId }
    }

    /**
     * An id not in the list leaves every entry unchanged. Entries sharing the id all get the new
     * role.
     */
    fun updateRole(participantId: Int, newRole: Participant.Role) {
        val updated = state.value.participants.map { participant ->
            if (participant.id == participantId) {
                participant.copy(role = newRole)
            } else {
                participant
            }
        }
        state.value = state.value.copy(participants = updated)
    }

    fun removeParticipant(participantId: Int) {
        val updated = state.value.participants.toMutableList().apply {
            removeIf { it.id == participantId }
        }
        state.value = state.value.copy(participants = updated)
    }

    fun setCount(current: Int) {
        // Only maxCoHosts changes; the participant list is kept.
        state.value = state.value.copy(maxCoHosts = current)
    }

    fun addParticipant(participant: Participant) {
        val updated = state.value.participants.toMutableList().apply {
            // Unlike upsert, a matching entry moves to the end: [A(1), B(2)] plus A(1) gives
            // [B(2), A(1)].
            removeIf { isSameParticipant(participant, it) }
            add(participant)
        }
        state.value = state.value.copy(participants = updated)
    }

    private fun isSameParticipant(participant: Participant, other: Participant): Boolean {
        return other.id == participant.id
    }

}
