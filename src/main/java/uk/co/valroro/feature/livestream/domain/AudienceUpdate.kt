/*
 * Holds one audience change: the new total and whether a participant joined.
 */
package uk.co.valroro.feature.livestream.domain

data class AudienceUpdate(
    val totalAudience: Int,
    val participantJoined: Boolean,
    val participant: Participant? = null,
    val timestamp: Long = 0
)
