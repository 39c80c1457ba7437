/*
 * Holds the livestream's participants and a co-host cap, and answers whether a primary audience
 * member is present or the cap is filled.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.livestream.domain.Participant

@Immutable
data class ParticipantList(
    val participants: List<Participant> = emptyList(),
    val maxCoHosts: Int = 4,
) {
    /**
     * True only when some participant has an Audience role with isPrimary set; an empty list gives
     * false.
     */
    fun hasAudience() = participants.any { participant ->
        participant.role.let { role ->
            role is Participant.Role.Audience && role.isPrimary
        }
    }

    fun hasMaxCoHosts() =
        participants.count { it.role is Participant.Role.CoHost } == maxCoHosts
}
