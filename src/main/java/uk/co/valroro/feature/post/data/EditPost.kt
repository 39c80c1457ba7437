package uk.co.valroro.feature.post.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

/** Replaces a post's content and answers the edited post as the server sends it. */
class EditPost @Inject constructor(
    private val mapper: ModifyPostBody.Mapper,
    private val postApiProvider: Provider<PostApi>
) {
    operator fun invoke(postId: String, params: ModifyPostBody.Params): Single<PostDto> =
        Single.defer { postApiProvider.get().editPost(postId, mapper.map(params)) }.map { it.data }
}
