package uk.co.valroro.feature.like.data

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface LikeApi {
    /** Which of the given items of one type the signed-in account likes. */
    @GET("/api/v1/account/likes")
    fun getAccountLikes(
        @Query("likeable_type") type: String,
        @Query("likeable_ids[]") vararg ids: Long
    ): Single<LikesResponseDto>

    @dagger.Module
    object Module {
        @dagger.Provides
        fun likeApi(retrofit: Retrofit): LikeApi = retrofit.create(LikeApi::class.java)
    }
}
