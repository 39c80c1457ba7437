package uk.co.valroro.feature.feed.analytics

/** Which feed of its [FeedType] an event happened in; [value] is what is sent. */
sealed class FeedKey {
    abstract val value: String

    data class Group(val groupKey: String) : FeedKey() {
        override val value: String get() = groupKey
    }
}
