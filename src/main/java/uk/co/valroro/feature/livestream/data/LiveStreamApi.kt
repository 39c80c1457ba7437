/*
 * Retrofit declarations for the backend's live-stream endpoints, plus a Dagger module that creates
 * the implementation from the app's Retrofit. Each call names its stream by id in the path. Writes
 * use form fields and return Completable, and reads return Gson DTOs as Single.
 * FetchLiveStreamUrl, FetchScreenSharingUid and StopLiveStream call through
 * Provider<LiveStreamApi>.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's live streams: create, status, join, participants and audience. */
interface LiveStreamApi {

    @FormUrlEncoded
    @POST("/api/v1/live_streams")
    fun createLiveStream(
        @retrofit2.http.Field("short_description") shortDescription: String?,
        @retrofit2.http.Field("orientation") orientation: String,
        @retrofit2.http.Field("provider") provider: String,
    ): Single<LiveStreamResponseDto>

    @POST("/api/v1/live_streams/{id}/stop")
    fun stopLiveStream(@Path("id") streamId: Long): Completable

    @FormUrlEncoded
    @PUT("/api/v1/live_streams/{id}/status")
    fun updateStatus(@Path("id") streamId: Long, @retrofit2.http.Field("status") status: String): Completable

    /**
     * The Boolean goes through toString, so the form carries cloud_recording=true or
     * cloud_recording=false.
     */
    @FormUrlEncoded
    @POST("/api/v1/live_streams/{id}/go_live")
    fun goLive(
        @Path("id") streamId: Long,
        @retrofit2.http.Field("cloud_recording") cloudRecording: Boolean,
        @retrofit2.http.Field("orientation") orientation: String,
    ): Completable

    /** The join information (engine token, channel) of a stream for the signed-in viewer. */
    @GET("/api/v1/live_streams/{id}")
    fun fetchLiveStream(@Path("id") streamId: Long): Single<LiveStreamResponseDto>

    @GET("/api/v1/live_streams/{id}/screen_sharing")
    fun fetchScreenSharing(@Path("id") streamId: Long): Single<ScreenSharingDto>

    @FormUrlEncoded
    @POST("/api/v1/live_streams/{id}/audience")
    fun updateAudience(@Path("id") streamId: Long, @retrofit2.http.Field("event_name") eventName: String): Completable

    @FormUrlEncoded
    @POST("/api/v1/live_streams/{id}/raise_hand")
    fun toggleRaiseHand(@Path("id") streamId: Long, @FieldMap fields: Map<String, String>): Completable

    @FormUrlEncoded
    @PUT("/api/v1/live_streams/{id}/participants")
    fun changeParticipantRole(@Path("id") streamId: Long, @FieldMap fields: Map<String, String>): Completable

    /**
     * The answer is the stream's participants wrapped in ParticipantDto.Collection.
     */
    @GET("/api/v1/live_streams/{id}/participants")
    fun fetchBroadcasters(@Path("id") streamId: Long): Single<ParticipantDto.Collection>

    /**
     * The provider has no scope, so each injection or Provider.get() calls retrofit.create again.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun liveStreamApi(retrofit: Retrofit): LiveStreamApi = retrofit.create(LiveStreamApi::class.java)
    }
}

/**
 * Both fields are nullable; FetchLiveStreamUrl fails when either one is missing.
 */
class LiveStreamResponseDto(
    @SerializedName("livestream") val livestream: LivestreamDto? = null,
    @SerializedName("token") val token: String? = null,
)

/**
 * A missing uid stays null here, and FetchScreenSharingUid turns it into 0.
 */
class ScreenSharingDto(
    @SerializedName("uid") val uid: Int? = null,
)
