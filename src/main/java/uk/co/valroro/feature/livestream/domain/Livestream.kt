package uk.co.valroro.feature.livestream.domain

/** A stream the signed-in host created: the engine's app id, channel, token and the host's uid. */
data class Livestream(
    val id: Long,
    val appId: String,
    val channel: String,
    val token: String,
    val uid: Int,
)
