package uk.co.valroro.feature.mention.ui

import javax.inject.Inject
import uk.co.valroro.feature.mention.data.MentionIndex

/** A marked stretch [start, end) of a text: a mention of a member or a hashtag. */
sealed class Highlight(val start: Int, val end: Int) {
    class Mention(start: Int, end: Int, val name: String?, val userId: String) : Highlight(start, end)
    class HashTag(start: Int, end: Int, val tag: String) : Highlight(start, end)

    /** Finds the highlights of a text from the mention and hashtag ranges the server gave. */
    class Mapper @Inject constructor() {
        fun map(text: String, mentions: List<MentionIndex>, hashtags: List<IntRange>): List<Highlight> {
            val found = ArrayList<Highlight>()
            mentions.forEach { mention ->
                clip(text, mention.range)?.let { (start, end) ->
                    found += Mention(start, end, text.substring(start, end).removePrefix("@"), mention.userId)
                }
            }
            hashtags.forEach { range ->
                clip(text, range)?.let { (start, end) -> found += HashTag(start, end, text.substring(start, end)) }
            }
            return found.sortedBy { it.start }
        }

        /** An inclusive range as [start, end) inside the text; null when it falls outside. */
        private fun clip(text: String, range: IntRange): Pair<Int, Int>? {
            val start = range.first
            val end = range.last + 1
            return if (start < 0 || end > text.length || start >= end) null else start to end
        }
    }
}
