package uk.co.valroro.feature.hashtag.data

import javax.inject.Inject

class HashtagIndicesMapper @Inject constructor() {
    /** The character ranges of the #hashtags in [text] (a '#' followed by letters, digits or '_'). */
    fun map(text: String?): List<IntRange> =
        HASHTAG.findAll(text.orEmpty()).map { it.range }.toList()

    private companion object {
        val HASHTAG = Regex("#[\\p{L}\\p{N}_]+")
    }
}
