package uk.co.valroro.feature.lms

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness

/** C11, C12, the way into C13 and C14 from the menu tab's "Courses" link, as the user goes. */
@RunWith(RobolectricTestRunner::class)
class CourseJobsTest {

    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    @Test
    fun courseListOpensACourseWhoseEnrolmentUnlocksItsLessonsAndListsItsMembers() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("menuItems", JsonParser.parseString(
                """[{"type": "deeplink", "title": "Courses", "url": "deeplink://courses"}]"""))
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
            home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
            fun open(title: String) {
                assertTrue("$title in ${AppHarness.screenTexts(home)}", AppHarness.settleUntil { title in AppHarness.screenTexts(home) })
                AppHarness.click(home, title)
            }
            open("Courses")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.courseListFragment })
            open("Getting started")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.courseDetailsFragment })
            open("Enroll")
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).count { it == "Locked" } < 3 })
            open("Welcome")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.lessonDetailsFragment })
            home.onBackPressed()
            open("E5")
            open("1 member")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.courseMembersFragment })
            assertTrue(AppHarness.settleUntil { "Alice Member" in AppHarness.screenTexts(home) })
        }
    }
}
