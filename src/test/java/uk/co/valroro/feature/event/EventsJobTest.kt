package uk.co.valroro.feature.event

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.start.AppHarness

/**
 * C15: from the menu tab to the events list; answer an event of one's group, filter by a group.
 * C16: an event's page, its answers and its attendees (C25's event list).
 */
@RunWith(RobolectricTestRunner::class)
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
            .first { it.findViewById<TextView>(R.id.event_name).text == name }
    }

    /** Signed in as Alice, the events list opened from the menu tab. */
    private fun openEvents(): Activity {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = AppHarness.follow(AppHarness.launch().get())
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        settle()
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
            // Alice may answer the event of her group, not the runners' one.
            assertEquals(View.GONE, row(home, "Park Run").findViewById<View>(R.id.event_rsvp_yes).visibility)
            row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).performClick()
            settle()
            assertEquals(true, row(home, "Spring Meetup").findViewById<View>(R.id.event_rsvp_yes).isSelected)

            views(home.findViewById(R.id.events_filters)).first { it is Chip && it.tag == "runners" }.performClick()
            settle()
            assertEquals(listOf("Park Run"), names())
        }
    }

    @Test
    fun anEventsPageTakesAnAnswerAndListsItsAttendees() {
        AppHarness.startServers().use {
            val home = openEvents()
            click(home, "Spring Meetup")
            assertEquals("Meet the community.", home.findViewById<TextView>(R.id.event_view_description).text.toString())
            home.findViewById<View>(R.id.event_view_yes).performClick()
            settle()
            assertEquals(true, home.findViewById<View>(R.id.event_view_yes).isSelected)

            val attendees = home.findViewById<TextView>(R.id.event_view_attendees)
            assertEquals("Attendees (2)", attendees.text.toString())
            attendees.performClick()
            settle()
            assertEquals(true, AppHarness.screenTexts(home).contains("Alice Member"))
        }
    }
}
