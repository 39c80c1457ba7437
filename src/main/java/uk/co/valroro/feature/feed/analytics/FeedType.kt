package uk.co.valroro.feature.feed.analytics

/** The kind of feed an analytics event happened in; [value] is what is sent. */
enum class FeedType(val value: String) {
    GROUP("group")
}
