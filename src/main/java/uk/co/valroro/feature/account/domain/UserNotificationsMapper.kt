/*
 * Turns the JSON "data" of a pushed notifications message into unread counts, reading it through a
 * private Gson DTO whose fields are all nullable so that any missing count becomes 0.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import javax.inject.Inject

/** Reads the "data" of an updates-channel message of type "notifications". */
class UserNotificationsMapper @Inject constructor(private val gson: Gson) {

    fun map(data: JsonElement): UserNotifications {
        // All constructor parameters have defaults, so Kotlin gives CountsDto a no-argument
        // constructor, and a field absent from the JSON stays null.
        val dto = gson.fromJson(data, CountsDto::class.java)
        // Example: {"unreadNotificationsCount": 3} gives counts 3 and 0. The server's key is
        // singular ("Request"), the domain field plural.
        return UserNotifications(
            unreadNotificationsCount = dto.unreadNotificationsCount ?: 0,
            unreadMessagesAndRequestsCount = dto.unreadMessagesAndRequestCount ?: 0,
        )
    }

    private class CountsDto(
        @SerializedName("unreadNotificationsCount") val unreadNotificationsCount: Int? = null,
        @SerializedName("unreadMessagesAndRequestCount") val unreadMessagesAndRequestCount: Int? = null,
    )
}
