package uk.co.valroro.feature.post.ui.immersive

/** One element of a post's page in the immersive wall, top to bottom. */
sealed class VerticalPost {
    abstract val postId: String

    /** Who wrote the post, and where. */
    data class Header(override val postId: String, val author: String, val group: String?) : VerticalPost()

    data class Title(override val postId: String, val title: String) : VerticalPost()

    data class Text(override val postId: String, val text: String) : VerticalPost()

    data class Image(override val postId: String, val url: String) : VerticalPost()

    /** The post's video, played in the video player. */
    data class Video(override val postId: String, val videoId: String, val title: String?) : VerticalPost()
}

/** The post's action button: its [url] opens in the web view ([showTitle] its page's title), or as an app link. */
data class PostElementWeb(
    override val postId: String,
    val groupKey: String?,
    val title: String,
    val url: String?,
    val showTitle: Boolean,
    val darkTheme: Boolean,
) : VerticalPost()
