package uk.co.valroro.feature.gif.domain

/** The Giphy API key sent with every request; asked for on each request. */
object GiphyKey {
    fun interface Provider {
        operator fun invoke(): String
    }
}
