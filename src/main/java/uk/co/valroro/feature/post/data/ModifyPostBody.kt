package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject

/** The body of a post's creation or edit. */
data class ModifyPostBody(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String,
    @SerializedName("imageIds") val imageIds: List<String>,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("attachmentIds") val attachmentIds: List<String>,
    @SerializedName("poll") val poll: PollBody?,
    @SerializedName("link") val link: String?,
    /** When the post goes on its wall (ISO-8601); null publishes it at once. */
    @SerializedName("publishAt") val publishAt: String? = null
) {
    data class PollBody(
        @SerializedName("questions") val questions: List<QuestionBody>
    )

    data class QuestionBody(
        @SerializedName("text") val text: String,
        @SerializedName("options") val options: List<String>
    )

    /** What the composer holds. */
    data class Params(
        val text: String,
        val title: String? = null,
        val imageIds: List<String> = emptyList(),
        val videoId: String? = null,
        val attachmentIds: List<String> = emptyList(),
        val pollQuestions: List<Pair<String, List<String>>> = emptyList(),
        val link: String? = null,
        val publishAt: String? = null
    )

    class Mapper @Inject constructor() {
        /**
         * Text is trimmed, a blank title or link is left out, poll questions without text or with
         * fewer than two non-blank options are dropped, and a poll with no question left is none.
         */
        fun map(params: Params): ModifyPostBody {
            val questions = params.pollQuestions.mapNotNull { (text, options) ->
                val answers = options.map(String::trim).filter(String::isNotEmpty)
                if (text.isBlank() || answers.size < 2) null else QuestionBody(text.trim(), answers)
            }
            return ModifyPostBody(
                title = params.title?.trim()?.takeIf(String::isNotEmpty),
                body = params.text.trim(),
                imageIds = params.imageIds,
                videoId = params.videoId,
                attachmentIds = params.attachmentIds,
                poll = questions.takeIf { it.isNotEmpty() }?.let(::PollBody),
                link = params.link?.trim()?.takeIf(String::isNotEmpty),
                publishAt = params.publishAt
            )
        }
    }
}
