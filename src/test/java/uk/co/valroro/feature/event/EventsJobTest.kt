package uk.co.valroro.feature.event

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.firebase.messaging.RemoteMessage
import java.net.URL
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.event.R as EventR
import uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.RsvpParamDto
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit

/**
 * C15: from the menu tab to the events list; answer an event of one's group, filter by a group.
 * C16: an event's page, its place and who is present, its answers and its attendees (C25's event list).
 * C17: answering yes sets the event's reminder, which shows a notification when it fires.
 * C18: an answer changed elsewhere, told by a push, shows in the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class EventsJobTest {

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** Lets the backend answer, then the main looper run what it posted. */
    private fun settle() = repeat(20) {
        Thread.sleep(50)
        AppHarness.settle()
    }

    private fun row(home: Activity, name: String): View {
        val list = home.findViewById<RecyclerView>(R.id.events_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.event_name)?.text == name }
    }

    /** Signed in as Alice, the events list opened from the menu tab. */
    private fun openEvents(): Activity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get())
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        home.shows("Events")
        click(home, "Events")
        return home
    }

    private fun click(home: Activity, text: String) {
        views(home.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }
            .performClick()
        settle()
    }

    @Test
    fun menuOpensTheEventsWhereTheUserAnswersAndFiltersByGroup() {
        AppHarness.startServers().use {
            val home = openEvents()

            val names = { views(home.findViewById(R.id.events_list)).filter { it.id == R.id.event_name }.map { (it as TextView).text.toString() } }
            assertEquals(listOf("Spring Meetup", "Park Run"), names())
            // Each month's events come under a header naming the month (ItemEventHeaderBinding).
            val month = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
            val months = listOf(48L, 120L).map { ZonedDateTime.now(ZoneId.of("Europe/London")).plusHours(it).format(month) }.distinct()
            val list = home.findViewById<RecyclerView>(R.id.events_list)
            val headers = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.event_name) == null }
            assertEquals(months, headers.map { (it as TextView).text.toString() })
            assertEquals(headers.first(), list.getChildAt(0))
            // Alice may answer the event of her group, not the runners' one.
            assertEquals(View.GONE, row(home, "Park Run").findViewById<View>(R.id.event_rsvp_yes).visibility)
            row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).performClick()
            settle()
            assertEquals(true, row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).isSelected)
            // The same answer again takes it back.
            row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).performClick()
            assertTrue(AppHarness.settleUntil { !row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).isSelected })

            views(home.findViewById(R.id.events_filters)).first { it is Chip && it.tag == "runners" }.performClick()
            settle()
            assertEquals(listOf("Park Run"), names())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChosenAnswerLooksSelectedInTheList() { // C15
        AppHarness.startServers().use {
            val home = openEvents()
            row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_maybe).performClick()
            settle()
            // The colour each answer's button shows on the screen, above its text: only the chosen one differs.
            val screen = home.window.decorView.drawToBitmap()
            val colour = { id: Int -> row(home, "Spring Meetup").findViewById<View>(id).let { IntArray(2).apply(it::getLocationInWindow).let { (x, y) -> screen.getPixel(x + it.width / 2, y + it.height / 6) } } }
            assertEquals(colour(R.id.event_rsvp_yes), colour(R.id.event_rsvp_no))
            assertNotEquals(colour(R.id.event_rsvp_yes), colour(R.id.event_rsvp_maybe))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChosenAnswerLooksSelectedOnTheEventsPage() { // C16
        AppHarness.startServers().use {
            val home = openEvents()
            click(home, "Spring Meetup")
            home.findViewById<View>(EventR.id.v0).performClick()
            settle()
            // The colour each answer's card shows on the screen, above its text: only the chosen one differs.
            val screen = home.window.decorView.drawToBitmap()
            val colour = { id: Int -> home.findViewById<View>(id).let { IntArray(2).apply(it::getLocationInWindow).let { (x, y) -> screen.getPixel(x + it.width / 2, y + it.height / 6) } } }
            assertEquals(colour(EventR.id.t0), colour(EventR.id.x0))
            assertNotEquals(colour(EventR.id.t0), colour(EventR.id.v0))
        }
    }

    @Test
    fun anEventsPageTakesAnAnswerAndListsItsAttendees() {
        AppHarness.startServers().use { servers ->
            // The community's presence channel, where the admin already is.
            servers.backend.set("pubNub.subscribeKey", "sub-key").set("pubNub.prefix", "community")
                .set("pubNub.channelPresence", "presence")
            URL("http://${servers.pubnub.origin()}/v2/presence/sub-key/sub-key/channel/presence/heartbeat?uuid=community-2").readText()
            val home = openEvents()
            click(home, "Spring Meetup")
            assertEquals("Meet the community.", home.findViewById<TextView>(R.id.event_view_description).text.toString())
            assertEquals("Town Hall", home.findViewById<TextView>(R.id.event_view_location).text.toString())
            val presence = home.findViewById<TextView>(R.id.event_view_presence)
            // The admin, and Alice, whose app follows the channel for the live stream's state.
            assertTrue(presence.text.toString(), AppHarness.settleUntil { presence.text.toString() == "2 here now" })
            // The answer card (ItemGigseventRsvpBinding) with its three answers: going is taken and shown.
            val going = home.findViewById<View>(EventR.id.t0)
            going.performClick()
            settle()
            assertEquals(true, going.isSelected)
            assertEquals(home.getString(R.string.events_rsvp_yes), home.findViewById<TextView>(EventR.id.A0).text.toString())
            assertEquals(View.GONE, home.findViewById<View>(EventR.id.s0).visibility)

            val attendees = home.findViewById<TextView>(R.id.event_view_attendees)
            assertEquals("Attendees (2)", attendees.text.toString())
            attendees.performClick()
            settle()
            assertEquals(true, AppHarness.screenTexts(home).contains("Alice Member"))
        }
    }

    @Test
    fun answeringYesSetsAReminderAnHourBeforeTheEventThatNotifiesWhenItFires() {
        AppHarness.startServers().use {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val home = openEvents()
            row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).performClick()
            settle()

            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            val alarm = alarms.scheduledAlarms.single()
            val untilAlarm = Duration.ofMillis(alarm.triggerAtTime - System.currentTimeMillis())
            // An hour before the event, which starts 48 hours after the backend did.
            assertEquals(47L, untilAlarm.plusMinutes(1).toHours())
            alarm.operation!!.send()
            settle()
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Spring Meetup", notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        }
    }

    @Test
    fun anAnswerGivenElsewhereShowsInTheListWhenItsPushArrives() {
        AppHarness.startServers().use { servers ->
            val home = openEvents()
            assertEquals(false, row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).isSelected)
            signedInRetrofit(servers.backend.url()).create(EventsServiceRetrofit::class.java)
                .setRsvp("e1", RsvpParamDto("yes")).blockingGet()
            val push = Robolectric.buildService(DiscipleFirebaseMessagingService::class.java).create().get()
            push.onMessageReceived(RemoteMessage.Builder("sender@fcm")
                .setData(mapOf("type" to "event", "id" to "e1", "message" to "Spring Meetup changed")).build())
            settle()
            assertEquals(true, row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).isSelected)
        }
    }
}
