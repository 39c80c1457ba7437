/*
 * Checks the course use cases against a BackendServer that each test starts and stops, calling
 * every use case with blocking waits. The inner Lms class wires the API, the mappers and the use
 * cases around one signed-in Retrofit, so all its calls act as the same user. Within a test, the
 * order of steps matters: enrolment, completion and restart change the server's state, and later
 * assertions read that state back. The tests cover enrolment, lessons unlocking in order,
 * completion and restart, members grouped by standing, and a course sold in-app that is refused
 * without its product.
 */
package uk.co.valroro.feature.lms

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.backend.BackendServer
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.CourseDto
import uk.co.valroro.feature.lms.data.DedicatedGroupDto
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.LessonDto
import uk.co.valroro.feature.lms.data.LmsApi
import uk.co.valroro.feature.lms.data.RestartCourse
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.data.UserEnrollmentDto
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.purchase.domain.PurchaseItemException
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.start.signedInRetrofit

/** Courses (C11-C14) against the backend stand-in: enrolment, lessons opening in order, completion, members. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LmsRulesTest {
    /**
     * JUnit 4 makes a new instance of the test class for each test method, so each test gets its
     * own server and starts with neither course enrolled.
     */
    private val backend = BackendServer.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * Stopping the server after each test keeps one test's server from lasting into the next.
     */
    @After
    fun stop() = backend.stop()

    private fun retrofit(email: String, password: String): Retrofit {
        return signedInRetrofit(backend.url(), email, password)
    }

    /**
     * Each Lms builds its own Retrofit through signedInRetrofit. GetLessons and
     * ToggleCourseEnrollment reuse the same getCourse, so they share its mapper and billing
     * factory.
     */
    private inner class Lms(email: String = "alice@example.com", password: String = "alice-pass-1") {
        val retrofit = retrofit(email, password)
        val api = LmsApi.Module.provideLmsApi(retrofit)
        val courseMapper = CourseDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper(), DedicatedGroupDto.Mapper(application))
        val lessonMapper = LessonDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper())
        val getCourse = GetCourse({ api }, { retrofit }, courseMapper, BillingClientRxFactory(application))
        val getCourses = GetCourses(courseMapper) { api }
        val getLesson = GetLesson({ api }, lessonMapper)
        val getLessons = GetLessons(lessonMapper, getCourse) { api }
        val toggle = ToggleCourseEnrollment({ api }, getCourse)
        val members = GetCourseMembers({ api }, MetaDto.Mapper(), ImageMapper())

        /**
         * Only the ids are kept, so assertions compare ordered lists such as ["c1", "c2"].
         */
        fun courses(type: CourseType) = getCourses.getCourses(type, null).blockingGet().courses.map { it.id }
        /**
         * Asks for page 0 and pairs each lesson id with its state, so one assertion checks both
         * the unlock order and the states.
         */
        fun lessons(courseId: String) = getLessons.getLessons(courseId, 0).blockingGet().lessons.map { it.id.value to it.state }
    }

    @Test
    fun enrolmentOpensLessonsInOrderUntilTheCourseIsCompleted() {
        val lms = Lms()
        // Before any toggle, the ALL list holds both courses and the ENROLLED list is empty. This
        // is the baseline that the toggle below changes.
        assertEquals(listOf("c1", "c2"), lms.courses(CourseType.ALL))
        assertEquals(emptyList<String>(), lms.courses(CourseType.ENROLLED))

        lms.toggle.toggleEnrollment("c1").blockingAwait()
        assertEquals(listOf("c1"), lms.courses(CourseType.ENROLLED))
        assertEquals(
            listOf("l1" to Lesson.State.AVAILABLE, "l2" to Lesson.State.LOCKED, "l3" to Lesson.State.LOCKED),
            lms.lessons("c1"),
        )
        // A locked lesson cannot be completed.
        val locked = lms.api.completeLesson("c1", "l2").test().apply { await() }.errors().single()
        assertEquals(403, (locked as HttpException).code())

        // Completing l1 returns it as COMPLETED with l2 as its next lesson. Completing l2 and then
        // l3 in that order is what lets each call pass the lock rule shown above.
        val complete = CompleteLesson({ lms.api }, lms.getLesson)
        val first = complete.complete("c1", "l1").blockingGet()
        assertEquals(Lesson.State.COMPLETED, first.state)
        assertEquals(Lesson.Id("l2"), first.nextLessonId)
        complete.complete("c1", "l2").blockingGet()
        complete.complete("c1", "l3").blockingGet()
        assertEquals(Course.EnrollmentState.COMPLETED, lms.getCourse.getCourse("c1").blockingGet().enrollmentState)
        assertEquals(listOf("c1"), lms.courses(CourseType.COMPLETED))

        // Restart keeps the enrolment but sets the completed count back to 0, so the pair checked
        // is (ENROLLED, 0).
        RestartCourse { lms.api }.restart("c1").blockingAwait()
        val restarted = lms.getCourse.getCourse("c1").blockingGet()
        assertEquals(Course.EnrollmentState.ENROLLED to 0, restarted.enrollmentState to restarted.completedLessonsCount)

        // The toggle leaves a course the user attends.
        lms.toggle.toggleEnrollment("c1").blockingAwait()
        assertEquals(emptyList<String>(), lms.courses(CourseType.ENROLLED))
    }

    @Test
    fun membersAreListedByTheirStandingInTheCourse() {
        val lms = Lms()
        lms.toggle.toggleEnrollment("c1").blockingAwait()

        // The admin is the only completed member, with a total of 1. The enrolled list shows only
        // the account that enrolled above.
        val completed = lms.members.getMembers("c1", CourseType.COMPLETED, 0).blockingGet()
        val enrolled = lms.members.getMembers("c1", CourseType.ENROLLED, 0).blockingGet()
        assertEquals(listOf("Community Admin") to 1, completed.members.map { it.name } to completed.pagination.total)
        assertEquals(listOf("Alice Member"), enrolled.members.map { it.name })
    }

    @Test
    fun aCourseSoldInAppNeedsItsProduct() {
        val lms = Lms()
        // Not owned and not sold by the store: the course cannot be shown with a price.
        val course = lms.getCourse.getCourse("c2").test()
        // The loop runs at most 20 rounds. Each round idles the main looper, so work posted there
        // during the lookup can run, then waits up to 50 ms for the call to end.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            course.awaitTerminalEvent(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(course.errors().single() is PurchaseItemException)
        // Nor can it be joined without buying it.
        val enrol = lms.api.enrollCourse("c2").test().apply { await() }.errors().single()
        assertEquals(403, (enrol as HttpException).code())
    }
}
