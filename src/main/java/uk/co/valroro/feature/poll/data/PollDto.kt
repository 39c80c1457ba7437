package uk.co.valroro.feature.poll.data

import com.google.gson.annotations.SerializedName

/** A post's poll as the server sends it. */
data class PollDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("questions") val questions: List<QuestionDto>? = null
) {
    data class QuestionDto(
        @SerializedName("id") val id: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("options") val options: List<OptionDto>? = null,
        @SerializedName("voted") var voted: Boolean = false
    ) {
        /** Marks the question as answered by the signed-in account. */
        fun sent() {
            voted = true
        }
    }

    data class OptionDto(
        @SerializedName("id") val id: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("votesCount") val votesCount: Int? = null
    )
}
