/*
 * Turns the updates channel's messages into UserNotifications through UserNotificationsMapper,
 * passing on only the messages that fit.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.Gson
import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.account.domain.UserNotificationsMapper
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel

/** The updates channel's messages of type "notifications", their "data" read as unread counts. */
class ObserveUserNotificationsImpl @Inject constructor(
    private val channel: ObserveUpdatesChannel,
    private val mapper: UserNotificationsMapper,
    private val gson: Gson,
) : ObserveUserNotifications {

    /**
     * Each check guards the cast after it. A message is dropped instead of throwing when it is not
     * an object, when its type is missing, not a primitive or not "notifications", or when its
     * data is not an object. For example, {"type":"notifications","data":[]} never reaches the
     * mapper.
     */
    override fun invoke(): Observable<UserNotifications> =
        channel()
            .map { it.message }
            .filter { json ->
                json.isJsonObject &&
                    json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString == TYPE_NOTIFICATIONS &&
                    json.asJsonObject.get("data")?.isJsonObject == true
            }
            .map { mapper.map(it.asJsonObject.get("data")) }

    private companion object {
        const val TYPE_NOTIFICATIONS = "notifications"
    }
}
