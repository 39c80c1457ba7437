package uk.co.valroro.feature.livestream.domain

/** The host gave [participant] a new role in stream [streamId]; [token] joins the engine in it. */
data class UpdateParticipantRole(
    val streamId: Long,
    val token: String,
    val participant: Participant,
)
