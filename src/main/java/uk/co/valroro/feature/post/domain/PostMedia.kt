package uk.co.valroro.feature.post.domain

import uk.co.valroro.feature.image.domain.Image

/** One of a post's images as its card shows it: the [image] and its [index] among the post's images. */
data class PostMedia(val image: Image, val index: Int) {
    companion object {
        /** [post]'s images, in order. */
        fun of(post: Post): List<PostMedia> = post.images.mapIndexed { index, image -> PostMedia(image, index) }
    }
}
