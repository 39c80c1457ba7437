/*
 * Retrofit endpoints that create a post on a wall and edit one by id, both sending the same
 * ModifyPostBody; the nested module builds the implementation from the injected Retrofit.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** Creating and editing posts (paths chosen: the code does not show them). */
interface PostApi {
    @POST("/api/v1/walls/{wall}/posts")
    fun createPost(@Path("wall") wall: String, @Body body: ModifyPostBody): Single<PostResponseDtoInternal>

    @PATCH("/api/v1/posts/{id}")
    fun editPost(@Path("id") id: String, @Body body: ModifyPostBody): Single<PostResponseDto>

    @dagger.Module
    object Module {
        @dagger.Provides
        fun postApi(retrofit: Retrofit): PostApi = retrofit.create(PostApi::class.java)
    }
}
