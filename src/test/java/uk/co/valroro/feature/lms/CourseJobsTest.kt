package uk.co.valroro.feature.lms

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.lms.data.LmsApi
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows
import uk.co.valroro.start.signedInRetrofit

/** C11, C12, C13 and C14 from the menu tab's "Courses" link, as the user goes. */
@RunWith(RobolectricTestRunner::class)
class CourseJobsTest {

    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    @Test
    fun courseListOpensACourseWhoseEnrolmentUnlocksItsLessonsAndListsItsMembers() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.openFromMenu(servers, "Courses", "deeplink://courses")
            fun open(title: String) {
                home.shows(title)
                AppHarness.click(home, title)
            }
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
            // Lines part the members (IntBoundFunction 4).
            assertEquals(1, home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.course_members_list).itemDecorationCount)
            // A search lists only the members whose name holds it.
            val search = home.findViewById<android.widget.EditText>(R.id.course_members_search)
            search.setText("zz")
            assertTrue(AppHarness.settleUntil { "Alice Member" !in AppHarness.screenTexts(home) })
            search.setText("ali")
            assertTrue(AppHarness.settleUntil { "Alice Member" in AppHarness.screenTexts(home) })
            // The completed members' section lists the admin, who did every lesson.
            home.onBackPressed()
            open("E5")
            AppHarness.click(home.findViewById<android.view.View>(uk.co.valroro.feature.lms.R.id.O), "1 member")
            assertTrue(AppHarness.settleUntil { "Community Admin" in AppHarness.screenTexts(home) && "Alice Member" !in AppHarness.screenTexts(home) })

            // The list's tab of her courses now holds the course she enrolled in, and only it.
            home.onBackPressed()
            home.onBackPressed()
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.courseListFragment })
            open("My courses")
            home.shows("Getting started")
            assertTrue("Going further" !in AppHarness.screenTexts(home))
            // The list's toolbar shows a navigation button (its layout's icon), which goes back to the menu.
            val toolbar = home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.courses_toolbar)
            AppHarness.findView(toolbar, android.widget.ImageButton::class.java)!!.performClick()
            assertTrue(AppHarness.settleUntil { home.destination() != R.id.courseListFragment && "Courses" in AppHarness.screenTexts(home) })
        }
    }

    @Test
    fun aLessonShowsItsContentAndMarkingItCompleteLeadsToTheNextLesson() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            servers.backend.set("colors.wallBackground", "#ff102030")
            val home = AppHarness.openFromMenu(servers, "Courses", "deeplink://courses")
            fun open(title: String) {
                home.shows(title)
                AppHarness.click(home, title)
            }
            open("Getting started")
            open("Enroll")
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).count { it == "Locked" } < 3 })
            open("Welcome")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.lessonDetailsFragment })

            assertTrue(AppHarness.settleUntil { "Welcome" in AppHarness.screenTexts(home) })
            // The lesson opened becomes her current one in the course.
            val lms = signedInRetrofit(servers.backend.url()).create(LmsApi::class.java)
            assertTrue(AppHarness.settleUntil { lms.getCourse("c1").blockingGet().course?.userEnrollment?.currentLessonId == "l1" })
            // The page the lesson's web view loads is the lesson's content, served by its bridge.
            val webView = AppHarness.findView(AppHarness.homeScreen(home)!!.requireView(), WebView::class.java)!!
            // X3: the theme gives the web view the community's wall background before its page paints.
            assertEquals(0xff102030.toInt(), shadowOf(webView).backgroundColor)
            val url = shadowOf(webView).lastLoadedUrl
            val client = shadowOf(webView).webViewClient
            val page = client.shouldInterceptRequest(webView, object : android.webkit.WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(url + "index.html")
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })!!
            assertTrue(page.data.bufferedReader().readText().contains("What this course covers."))
            // The web view reports the page loaded, as it would once it has drawn it.
            client.onPageFinished(webView, url)
            AppHarness.settle()
            assertTrue(AppHarness.screenTexts(home).contains("Next: Your profile"))
            open("Mark as complete")
            assertTrue(AppHarness.settleUntil { "Your profile" in AppHarness.screenTexts(home) && "Welcome" !in AppHarness.screenTexts(home) })
            assertEquals(R.id.lessonDetailsFragment, home.destination())

            // Back on the course, its menu's restart clears the lesson done: the second lesson is locked again.
            while (home.destination() != R.id.courseDetailsFragment) home.onBackPressed()
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).count { it == "Locked" } == 1 })
            val toolbar = home.findViewById<androidx.appcompat.widget.Toolbar>(uk.co.valroro.feature.lms.R.id.h0)
            assertTrue(AppHarness.settleUntil { toolbar.menu.findItem(uk.co.valroro.feature.lms.R.id.G).isVisible })
            toolbar.menu.performIdentifierAction(uk.co.valroro.feature.lms.R.id.G, 0)
            assertTrue(AppHarness.settleUntil { AppHarness.screenTexts(home).count { it == "Locked" } == 2 })
        }
    }
}
