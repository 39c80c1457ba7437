/*
 * Sends a video's watch progress as a form-encoded POST, with the video id in the path. The
 * Retrofit instance is taken from the Provider and a new Api is created on each call. The returned
 * Completable sends nothing until it is subscribed.
 */
package uk.co.valroro.feature.post.ui.video

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

typealias LegacyEvent = LegacySendEvent

/** Reports how far a video was watched, in whole seconds, through the legacy events endpoint. */
class LegacySendEvent @Inject constructor(private val retrofitProvider: Provider<Retrofit>) {

    fun sendVideoProgress(videoId: String, progressSeconds: Long): Completable =
        retrofitProvider.get().create(Api::class.java).sendVideoProgress(videoId, progressSeconds)

    interface Api {
        @FormUrlEncoded
        @POST("/api/v1/videos/{id}/progress")
        fun sendVideoProgress(@Path("id") videoId: String, @Field("progress") progress: Long): Completable
    }
}
