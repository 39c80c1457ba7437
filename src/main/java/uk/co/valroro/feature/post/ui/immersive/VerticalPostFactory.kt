package uk.co.valroro.feature.post.ui.immersive

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.Post

/** Splits a post into the elements of its page: header, then title, text, first image, video and action button when it has them. */
class VerticalPostFactory @Inject constructor(
    private val application: Application,
) {
    fun create(post: Post): List<VerticalPost> = listOfNotNull(
        VerticalPost.Header(post.id, post.author?.getNameForDisplay().orEmpty(), post.groupName),
        post.title?.takeIf(String::isNotBlank)?.let { VerticalPost.Title(post.id, it) },
        post.text.takeIf(String::isNotBlank)?.let { VerticalPost.Text(post.id, it) },
        post.images.firstOrNull()?.versions?.lastOrNull()?.url?.let { VerticalPost.Image(post.id, it) },
        post.video?.let { VerticalPost.Video(post.id, it.id, post.title) },
        post.actionButton?.let { PostElementWeb(post.id, post.groupKey, it.title, it.url, showTitle = true, darkTheme = false) },
    )
}
