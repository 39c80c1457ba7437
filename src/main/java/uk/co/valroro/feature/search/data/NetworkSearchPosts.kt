/*
 * Searches posts through the search API, then fetches the paywall and converts the raw response
 * with it into a page of posts. The paywall request starts only after the search response arrives.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.lib.pagination.domain.Page

class NetworkSearchPosts @Inject constructor(
    private val searchApiProvider: Provider<SearchApi>,
    private val postsConverter: PostsConverter,
    private val getPaywall: GetPaywall
) {
    private val searchApi: SearchApi
        get() = searchApiProvider.get()

    fun searchPosts(query: String, limit: Int): Single<Page<Post>> =
        searchApi
            .searchPosts(
                "{ query: $query }",
                limit
            ).flatMap { mapPosts(this, it) }

    /**
     * An error from either the search or the paywall request fails the returned Single.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadPaywallThenPosts(responseDto: PostsResponseDto): Single<Page<Post>> =
        getPaywall.asSingle().map(BoundLambda(21, this, responseDto) as (Paywall) -> Page<Post>)

    private fun convertPosts(responseDto: PostsResponseDto, paywallInfo: Paywall): Page<Post> =
        postsConverter(responseDto, paywallInfo)

    companion object {
        @JvmStatic
        fun mapPosts(search: NetworkSearchPosts, responseDto: PostsResponseDto): Single<Page<Post>> =
            search.loadPaywallThenPosts(responseDto)

        /** The search's [responseDto] as a page of posts, locked as [paywall] says. */
        @JvmStatic
        fun mapPosts(search: NetworkSearchPosts, responseDto: PostsResponseDto, paywall: Paywall): Page<Post> =
            search.convertPosts(responseDto, paywall)
    }
}
