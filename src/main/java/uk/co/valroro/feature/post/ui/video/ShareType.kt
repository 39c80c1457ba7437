package uk.co.valroro.feature.post.ui.video

/** Where the user chose to share a post video. */
enum class ShareType {
    FACEBOOK,
    TWITTER,
    ALL
}
