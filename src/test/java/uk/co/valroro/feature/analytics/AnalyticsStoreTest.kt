/*
 * Exercises the analytics store and packet model directly. Events go into the database helper, are
 * read back as pending, and leave when removed by id or when old enough to count as outdated.
 * Client events are turned into DTOs, and a packet is split into chunks whose JSON stays within a
 * byte limit.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsStoreTest {
    private val db = AnalyticsDbHelper(ApplicationProvider.getApplicationContext())

    private fun event(id: String, at: Long = System.currentTimeMillis(), size: Int = 10) =
        EventDto(id = id, attributes = mapOf("k" to "v".repeat(size)), at = at, name = "post-feed-view")

    @Test
    fun storesPendingEventsUntilSentAndDropsOutdatedOnes() {
        val old = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(91)
        db.addEvent(event("a"))
        db.addEvent(event("b"))
        db.addEvent(event("old", at = old))

        // The 91-day-old event is already left out of the pending list before removeOutdatedEvents
        // runs.
        assertEquals(setOf("a", "b"), db.getPendingEvents().map { it.id }.toSet())

        db.removeEventsByIds(listOf("a"))
        db.removeOutdatedEvents()
        assertEquals(listOf("b"), db.getPendingEvents().map { it.id })
    }

    @Test
    fun recordsClientEventsFromTheirNameAndAttributes() {
        val sent = object : Event() {
            override val name = "invite-link-copy"
            override val attributes = mapOf("key" to "android")
        }
        val dto = EventDto.from(sent)
        assertEquals(sent.id, dto.id)
        assertEquals("invite-link-copy", dto.name)
        assertEquals(mapOf("key" to "android"), dto.attributes)
    }

    @Test
    fun packetsAreSplitToStayUnderTheSizeLimitInOrder() {
        val packet = AnalyticsPacket("app", "1", "android", "7", "35", (1..6).map { event("e$it", size = 100) })
        // The limit is the JSON size of a packet holding the first two events. All six events have
        // ids of the same length and attributes of the same length, so two fit per chunk and a
        // third would not, giving 3 chunks of 2 in their original order.
        val maxSize = Gson().toJson(packet.copy(events = packet.events.take(2))).toByteArray().size

        val chunks = packet.chunkBySize(maxSize)

        assertEquals(3, chunks.size)
        assertEquals(packet.events, chunks.flatMap { it.events })
        assertTrue(chunks.all { Gson().toJson(it).toByteArray().size <= maxSize })
        assertTrue(chunks.all { it.userId == "7" && it.appId == "app" })
    }
}
