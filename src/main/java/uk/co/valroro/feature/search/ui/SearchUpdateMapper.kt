package uk.co.valroro.feature.search.ui

/** The overview's hashtags: the first [limit] found. */
class SearchUpdateMapper(private val limit: Int) : (List<*>) -> List<Any?> {
    override fun invoke(hashtags: List<*>): List<Any?> = hashtags.take(limit)
}
