package uk.co.valroro.feature.video.domain

/** A post's video: its id (for GET /api/v1/videos/{id}) and its renditions. */
data class Video(
    val id: String,
    val versions: List<VideoVersion>
) {
    val thumbnailUrl: String? get() = versions.firstNotNullOfOrNull { it.thumbnailUrl }
}
