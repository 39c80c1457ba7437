package uk.co.valroro.feature.post.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import io.reactivex.functions.Function
import uk.co.valroro.feature.lms.ui.courses.CoursesFunction
import uk.co.valroro.feature.music.data.DelegatingFunction
import uk.co.valroro.feature.paywall.data.PostsFunction

/** Posts on a group's wall and answers the created post as the server sends it. */
class CreatePost @Inject constructor(
    private val mapper: ModifyPostBody.Mapper,
    private val postApiProvider: Provider<PostApi>
) {
    operator fun invoke(groupKey: String, params: ModifyPostBody.Params): Single<PostDto> =
        Single.defer { postApiProvider.get().createPost(groupKey, mapper.map(params)) }.map(DelegatingFunction(PostsFunction(7), 15) as Function<PostResponseDtoInternal, PostDto>)

    companion object {
        /** The body of a post as it goes to the server, made by the mapper (DividerColorBinder 22). */
        @JvmStatic
        fun onModifyPostBody(@Suppress("UNUSED_PARAMETER") createPost: CreatePost, body: ModifyPostBody): ModifyPostBody = body

        /** The created post in the server's answer (PostsFunction 7). */
        @JvmStatic
        fun mapResponse(response: PostResponseDtoInternal): PostDto = response.data

        /** DelegatingFunction (music) 14: nothing creates it; maps the value through [function]. */
        @JvmStatic
        fun applyCoursesFunction(function: CoursesFunction, value: Any?): Any? = function.invoke(value)

        /** The created post out of the server's answer (DelegatingFunction (music) 15). */
        @JvmStatic
        fun applyPostsFunction(function: PostsFunction, value: Any?): Any? = function.invoke(value)
    }
}
