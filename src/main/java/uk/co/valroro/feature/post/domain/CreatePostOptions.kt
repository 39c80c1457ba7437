package uk.co.valroro.feature.post.domain

import javax.inject.Inject
import uk.co.valroro.feature.post.data.ModifyPostBody

/**
 * What a post sent from the composer is made of: the wall it goes to ([groupKey]) and its body as
 * the server takes it ([params]).
 */
data class CreatePostOptions(val groupKey: String, val params: ModifyPostBody.Params) {

    class Factory @Inject constructor() {
        /**
         * The options of a post of [text] with [title] (left out when blank), the uploaded images
         * [imageIds] and other files [attachmentIds], a poll when [pollQuestion] is not blank, a
         * [link] and a publication time.
         */
        fun create(
            groupKey: String,
            title: String,
            text: String,
            imageIds: List<String>,
            pollQuestion: String,
            pollOptions: List<String>,
            link: String,
            publishAt: String?,
            attachmentIds: List<String> = emptyList(),
        ): CreatePostOptions {
            val poll = pollQuestion.takeIf(String::isNotBlank)?.let { listOf(it to pollOptions) }.orEmpty()
            return CreatePostOptions(
                groupKey,
                ModifyPostBody.Params(
                    text = text,
                    title = title.takeIf(String::isNotBlank),
                    imageIds = imageIds,
                    attachmentIds = attachmentIds,
                    pollQuestions = poll,
                    link = link,
                    publishAt = publishAt,
                ),
            )
        }
    }
}
