package uk.co.valroro.feature.post.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

/** Posts on a group's wall and answers the created post as the server sends it. */
class CreatePost @Inject constructor(
    private val mapper: ModifyPostBody.Mapper,
    private val postApiProvider: Provider<PostApi>
) {
    operator fun invoke(groupKey: String, params: ModifyPostBody.Params): Single<PostDto> =
        Single.defer { postApiProvider.get().createPost(groupKey, mapper.map(params)) }.map { it.data }

    companion object {
        /** The body of a post as it goes to the server, made by the mapper (DividerColorBinder 22). */
        @JvmStatic
        fun onModifyPostBody(@Suppress("UNUSED_PARAMETER") createPost: CreatePost, body: ModifyPostBody): ModifyPostBody = body
    }
}
