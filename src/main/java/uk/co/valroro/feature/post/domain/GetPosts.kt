package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import io.reactivex.functions.Function
import uk.co.valroro.feature.music.data.DelegatingFunction
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.lib.pagination.domain.Page

/**
 * One page of a wall's or a hashtag's posts. The first page is asked by wall (or hashtag) and sort;
 * every further one by the next key of the page before it (the URL the server gave).
 */
class GetPosts @Inject constructor(
    private val postsService: Provider<PostsServiceRetrofit>,
    private val metadata: WallPostsSetMetadata,
    private val getPaywall: GetPaywall,
    private val converter: PostsConverter
) {
    sealed class Source {
        data class Wall(val wall: String, val sortType: SortType) : Source()
        data class Hashtag(val tag: String) : Source()
        /** The posts one member wrote. */
        data class Author(val accountId: String) : Source()
        /** The account's posts not yet published (scheduled). */
        data object Scheduled : Source()
    }

    operator fun invoke(source: Source, nextKey: String? = null): Single<Page<Post>> =
        Single.defer { request(source, nextKey) }
            .flatMap(PostsResponseHandler(this, 1) as (PostsResponseDto) -> Single<PostsResponseDto>)
            .flatMap(PostsResponseHandler(this, 0) as (PostsResponseDto) -> Single<Page<Post>>)

    private fun request(source: Source, nextKey: String?): Single<PostsResponseDto> {
        val service = postsService.get()
        return when {
            nextKey != null -> service.nextPage(nextKey)
            source is Source.Wall -> service.getWallPosts(source.wall, source.sortType.value)
            source is Source.Hashtag -> service.getPostsWithHashtag(source.tag.removePrefix("#"))
            source is Source.Author -> service.getAccountPosts(source.accountId)
            source is Source.Scheduled -> service.getScheduledPosts()
            else -> error("unknown source $source")
        }
    }

    companion object {
        /** The page's posts with the paywall they are shown under. */
        @JvmStatic
        fun mapPostsResponse(posts: GetPosts, response: PostsResponseDto): Single<Page<Post>> =
            posts.getPaywall.asSingle().map(DelegatingFunction(PageFunction(1, posts, response), 18) as Function<Paywall, Page<Post>>)

        /** The page's posts shown under [paywall] (PageFunction 1). */
        @JvmStatic
        fun mapResponse(posts: GetPosts, response: PostsResponseDto, paywall: Paywall): Page<Post> = posts.converter(response, paywall)

        // DelegatingFunction (music) 16 and 17: nothing creates them; each maps the value through [query].
        @JvmStatic
        fun applyQuery(query: PostsQuery, value: Any?): Any? = query.invoke(value)

        @JvmStatic
        fun applyQueryResult(query: PostsQuery, value: Any?): Any? = query.invoke(value)

        /** The page under the paywall (DelegatingFunction (music) 18). */
        @JvmStatic
        fun applyPageFunction(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** The account's likes, bookmarks and votes set on the page's posts. */
        @JvmStatic
        fun processPostsResponse(posts: GetPosts, response: PostsResponseDto): Single<PostsResponseDto> =
            posts.metadata(response)
    }
}
