/*
 * Feeds fixed updates-channel messages to ObserveUserNotificationsImpl through an
 * ObserveUpdatesChannel built on a finite Observable. The counts it emits are collected as a list.
 * The list shows which messages produce a count and how missing fields come out.
 */
package uk.co.valroro.feature.account

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.account.domain.UserNotificationsMapper
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

/** Unread counts (A24): only the updates channel's "notifications" messages carry them. */
class UserNotificationsTest {

    @Test
    fun countsComeFromNotificationsMessagesOnly() {
        // Of five messages only two give counts: a notifications message without data and a plain
        // JSON string give none, and a missing unreadMessagesAndRequestCount comes out as 0.
        val messages = listOf(
            """{"type": "message", "data": {"id": "m1"}}""",
            """{"type": "notifications", "data": {"unreadNotificationsCount": 3, "unreadMessagesAndRequestCount": 2}}""",
            """{"type": "notifications"}""",
            """"plain text"""",
            """{"type": "notifications", "data": {"unreadNotificationsCount": 0}}""",
        ).map { PubNubClient.Event.Message("updates-1", JsonParser.parseString(it), null) }
        val channel = object : ObserveUpdatesChannel {
            override fun invoke(): Observable<PubNubClient.Event.Message> = Observable.fromIterable(messages)
        }
        // fromIterable completes after the last message, so toList can block until every count has
        // been emitted.
        val counts = ObserveUserNotificationsImpl(channel, UserNotificationsMapper(Gson()), Gson())().toList().blockingGet()
        assertEquals(listOf(UserNotifications(3, 2), UserNotifications(0, 0)), counts)
    }
}
