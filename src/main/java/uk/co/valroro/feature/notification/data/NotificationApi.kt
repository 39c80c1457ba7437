/*
 * Retrofit declarations for the notification centre endpoints, with the Gson shapes of their JSON
 * replies. Each path starts with a slash, so Retrofit resolves it from the host root and drops any
 * path in the base URL.
 */
package uk.co.valroro.feature.notification.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The member's notification centre (activities) on the backend. */
interface NotificationApi {
    /**
     * Pages are requested by number, and the reply's next_page gives the number to ask for next.
     */
    @GET("/api/v1/activities")
    fun activities(@Query("page") page: Int): Single<ActivitiesDto>

    @GET("/api/v1/activities/total_count")
    fun totalCount(): Single<ActivitiesTotalCountDto>

    @POST("/api/v1/activities/mark_all_as_read")
    fun markAllAsRead(): Completable

    /**
     * Only resets the unread counter; marking activities read is the separate mark_all_as_read
     * call.
     */
    @POST("/api/v1/activities/reset_unread_counter")
    fun resetUnreadCounter(): Completable

    /**
     * A PUT with no body, for one activity at a time by id.
     */
    @PUT("/api/v1/activities/{id}/seen")
    fun markSeen(@Path("id") id: String): Completable
}

class ActivitiesDto(
    @SerializedName("activities") val activities: List<ActivityDto> = emptyList(),
    @SerializedName("next_page") val nextPage: Int? = null,
)

class ActivityDto(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("read") val read: Boolean = false,
    @SerializedName("seen") val seen: Boolean = false,
)

class ActivitiesTotalCountDto(
    @SerializedName("unread_count") val unreadCount: Int = 0,
)
