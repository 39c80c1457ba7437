package uk.co.valroro.feature.post.domain

/** How a group's wall is shown: a list of post cards, or one post a page (the immersive wall). */
enum class WallType {
    WALL,
    IMMERSIVE,
}
