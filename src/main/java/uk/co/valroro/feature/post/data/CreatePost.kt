package uk.co.valroro.feature.post.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.paywall.data.PostsFunction

/** Posts on a group's wall and answers the created post as the server sends it. */
class CreatePost @Inject constructor(
    private val mapper: ModifyPostBody.Mapper,
    private val postApiProvider: Provider<PostApi>
) {
    operator fun invoke(groupKey: String, params: ModifyPostBody.Params): Single<PostDto> =
        Single.defer { postApiProvider.get().createPost(groupKey, mapper.map(params)) }.map { PostsFunction(7).invoke(it) as PostDto }

    companion object {
        /** The body of a post as it goes to the server, made by the mapper (DividerColorBinder 22). */
        @JvmStatic
        fun onModifyPostBody(@Suppress("UNUSED_PARAMETER") createPost: CreatePost, body: ModifyPostBody): ModifyPostBody = body

        /** The created post in the server's answer (PostsFunction 7). */
        @JvmStatic
        fun mapResponse(response: PostResponseDtoInternal): PostDto = response.data
    }
}
