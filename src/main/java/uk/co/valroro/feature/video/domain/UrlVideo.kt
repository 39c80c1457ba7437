package uk.co.valroro.feature.video.domain

/** A video with the URL it plays from. */
data class UrlVideo(
    val id: String,
    val url: String
)
