package uk.co.valroro.feature.mention.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject

/** A mention in a text as the server sends it: who, and the characters [start, end) it covers. */
data class MentionDto(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("start") val start: Int? = null,
    @SerializedName("end") val end: Int? = null
)

data class MentionIndex(val userId: String, val range: IntRange)

class MentionIndicesMapper @Inject constructor() {
    /** Mentions outside [text], empty or without a user are dropped; the rest sorted by start. */
    fun map(text: String?, mentions: List<MentionDto>?): List<MentionIndex> {
        val length = text.orEmpty().length
        return mentions.orEmpty().mapNotNull { dto ->
            val userId = dto.userId ?: return@mapNotNull null
            val start = dto.start ?: return@mapNotNull null
            val end = dto.end ?: return@mapNotNull null
            if (start < 0 || end > length || start >= end) null else MentionIndex(userId, start until end)
        }.sortedBy { it.range.first }
    }
}
