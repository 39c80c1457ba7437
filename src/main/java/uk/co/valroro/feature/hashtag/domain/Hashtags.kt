package uk.co.valroro.feature.hashtag.domain

import io.reactivex.Single

/** A hashtag as suggestions show it, without its '#'. */
data class HashtagItem(val tag: String)

/** Which hashtags a search looks through. */
enum class HashtagFilter(val raw: String) {
    TRENDING("trending"),
    ALL("all"),
}

/** Hashtags whose text holds the query, most used first. */
fun interface SearchHashtags {
    fun search(filter: HashtagFilter, query: String): Single<List<HashtagItem>>
}
