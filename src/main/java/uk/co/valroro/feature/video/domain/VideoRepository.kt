/*
 * Looks up a video's playable URL with an HTTP API call, parsing either the response body or the
 * target of a redirect. The constructor copies the injected OkHttp client with redirect following
 * turned off and rebuilds Retrofit around the copy. Because of this, a 302 arrives as an
 * HttpException rather than being followed. fetchVideoUrl recovers that error into the Location
 * string through DispatchFunction1 case 2, then passes either string to extractVideoUrl.
 */
package uk.co.valroro.feature.video.domain

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext

import javax.inject.Provider

import okhttp3.OkHttpClient

import uk.co.valroro.feature.upload.data.ForwardingAdapter
import uk.co.valroro.feature.upload.domain.DispatchFunction1
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

class VideoRepository(factory: VideoRepository.ApiFactory) {

    val api: Api

    init {
        with(factory) {
            val client = okHttpClient.newBuilder()
                .followRedirects(false)
                .build()
            // The injected Retrofit is rebuilt with the non-redirecting client. Without this, Api
            // calls would follow redirects and case 2 would never see a 302.
            val retrofit = this.retrofit.get().newBuilder().client(client).build()
            api = retrofit.create(Api::class.java)
        }
    }

    fun fetchVideoUrl(videoId: String): SingleMap<String, String> {
        // A 302 gives its Location (DispatchFunction1's case 2); any other error passes on.
        @Suppress("UNCHECKED_CAST")
        val next = SingleResumeNext<String>(api.getVideoUrl(videoId), ForwardingAdapter(DispatchFunction1(2), 3) as Function<Throwable, SingleSource<String>>)
        // The mapping runs on whichever string arrived: the response body, or the Location value
        // recovered from a 302.
        return SingleMap<String, String>(next) { response -> extractVideoUrl(videoId, response) }
    }

    /**
     * Example: for x file:"abc" y, splitting on file:" keeps abc" y, and splitting on the quote
     * keeps abc, giving abc/sd.mp4. With no file:" marker, including an empty string, the first
     * split has one element and the template URL with the id is returned.
     */
    private fun extractVideoUrl(id: String, response: String): String =
        response
            .split("file:\"")
            .let { if (it.size > 1) it[1] else null }
            ?.split("\"")
            ?.let { if (it.isNotEmpty()) it[0] else null }
            ?.plus("/sd.mp4")
        ?: "https://video.example/r/LIBRARY_ID/360p/${id}.mp4"

    class ApiFactory(
            val retrofit: Provider<Retrofit>,
            val okHttpClient: OkHttpClient
    )

    interface Api {

        @GET("/api/v1/videos/{id}")
        fun getVideoUrl(@Path("id") id: String): Single<String>
    }
}
