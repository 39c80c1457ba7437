package uk.co.valroro.feature.hashtag.domain

/** A hashtag offered while typing or searching; [tag] is the text shown and inserted. */
data class HashtagItem(val tag: String)
