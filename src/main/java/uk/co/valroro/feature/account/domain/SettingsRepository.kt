/*
 * Reads and replaces the member's notification blocks on the backend through a Retrofit service,
 * and turns an e-mail change answer into a settings change result. Each request builds its service
 * only when its Single is subscribed.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import uk.co.valroro.feature.account.data.ChangeEmailResponseDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.data.SettingsChangeResponse

/** The member's push notification settings on the backend. */
class SettingsRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
) {
    /**
     * Resolved through the Provider on every call, so each request uses the Retrofit instance the
     * provider gives at that moment.
     */
    private fun api() = retrofit.get().create(Api::class.java)

    /**
     * Single.defer delays building the service and the request until subscription, so a Single
     * that is never subscribed makes no call.
     */
    fun getSettings(): Single<NotificationBlocksResponseDto> = Single.defer { api().notificationBlocks() }

    fun updateNotificationBlocks(request: NotificationBlocksRequestDto): Single<NotificationBlocksResponseDto> =
        Single.defer { api().updateNotificationBlocks(request) }

    /**
     * Static for Java callers; only the change result's success flag is carried over into
     * SettingsChangeResponse.
     */
    companion object {
        /** The backend's answer to an e-mail change as a settings change. */
        @JvmStatic
        fun mapChangeEmailResponse(response: ChangeEmailResponseDto): SettingsChangeResponse =
            SettingsChangeResponse(response.changeEmailResult.success)
    }

    interface Api {
        @GET("/api/v1/account/notification_blocks")
        fun notificationBlocks(): Single<NotificationBlocksResponseDto>

        /**
         * Same path as the GET; the answer is read as the blocks after the change.
         */
        @PUT("/api/v1/account/notification_blocks")
        fun updateNotificationBlocks(@Body body: NotificationBlocksRequestDto): Single<NotificationBlocksResponseDto>
    }
}
