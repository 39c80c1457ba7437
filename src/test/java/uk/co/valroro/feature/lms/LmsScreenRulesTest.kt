/*
 * Runs LessonDetailsViewModel with the real lesson and course use cases over a signed-in Retrofit
 * and a BackendServer started for each test. Properties initialise in the order they are declared,
 * so backend exists before api calls retrofit(), which reads backend.url(). The view model
 * publishes its results through LiveData, and await pumps the main looper until a usable value
 * appears. The single test enrols, completes l1 through the view model, completes l2 directly
 * through the API, then completes l3 and toggles it back.
 */
package uk.co.valroro.feature.lms

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendServer
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.CourseDto
import uk.co.valroro.feature.lms.data.DedicatedGroupDto
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.LessonDto
import uk.co.valroro.feature.lms.data.LmsApi
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson
import uk.co.valroro.feature.lms.data.UserEnrollmentDto
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.start.signedInRetrofit

/** The lesson's (C13) view model against the backend stand-in: completion, next lesson, course completed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LmsScreenRulesTest {
    /**
     * This must stay above api, because retrofit() needs the server's URL when api is built.
     */
    private val backend = BackendServer.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val api = LmsApi.Module.provideLmsApi(retrofit())
    private val lessonMapper = LessonDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper())
    /**
     * The lambda calls retrofit() again on each use, so each call goes through signedInRetrofit
     * once more.
     */
    private val getCourse = GetCourse(
        { api }, { retrofit() },
        CourseDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper(), DedicatedGroupDto.Mapper(application)),
        BillingClientRxFactory(application),
    )
    private val getLesson = GetLesson({ api }, lessonMapper)

    @After
    fun stop() = backend.stop()

    private fun retrofit(): Retrofit {
        return signedInRetrofit(backend.url())
    }

    /** Runs the main looper until [liveData] holds a value that [ready] accepts. */
    private fun <T> await(liveData: LiveData<T>, ready: (T) -> Boolean = { true }): T {
        // The loop runs at most 200 rounds of idle, check and 20 ms sleep, so about 4 s plus idle
        // time. It returns the first value that ready accepts; if none appears, error throws
        // IllegalStateException.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.takeIf(ready)?.let { return it }
            Thread.sleep(20)
        }
        error("no value")
    }

    /**
     * The SavedStateHandle supplies the courseId and lessonId arguments. The course is always c1,
     * so only the lesson differs between view models.
     */
    private fun lesson(lessonId: String) = LessonDetailsViewModel(
        SavedStateHandle(mapOf("courseId" to "c1", "lessonId" to lessonId)), application, getLesson, getCourse,
        CompleteLesson({ api }, getLesson), ToggleLessonCompletion(getLesson) { api }, UpdateCurrentLesson { api },
    )

    @Test
    fun markingLessonsCompleteLeadsToTheNextOneThenCompletesTheCourse() {
        // Enrolling through the API first makes l1 available before its view model loads it.
        api.enrollCourse("c1").blockingAwait()
        val first = lesson("l1")
        // getOrThrow turns a failed load into an exception, so the test stops at once instead of
        // reading an empty state.
        val state = await(first.lessonState).getOrThrow()
        assertEquals(Lesson.Id("l2"), state.nextLesson?.id)
        assertTrue(first.lessonPage.readText().contains("Welcome"))

        first.markAsCompleted()
        val done = await(first.markAsCompletedResult)
        // After l1 is completed, the result names l2 as the lesson to complete, and the course is
        // not yet completed.
        assertEquals(Lesson.Id("l2") to false, done.retrieveLessonForCompletion()?.id to done.isCourseCompleted)

        // Completing l2 on the server unlocks l3 without building a second view model for l2.
        api.completeLesson("c1", "l2").blockingAwait()
        val last = lesson("l3")
        // l3 is the last lesson, so it has no next lesson. Completing it is what marks the course
        // as completed.
        assertEquals(null, await(last.lessonState).getOrThrow().nextLesson)
        last.markAsCompleted()
        assertEquals(true, await(last.markAsCompletedResult).isCourseCompleted)

        // The tick undoes the completion: the lesson is open again and the course goes on.
        last.toggleCompletion()
        // Toggling the completed l3 makes it AVAILABLE again, and the course is no longer
        // completed.
        val toggled = await(last.toggleCompletionResult)
        assertEquals(Lesson.State.AVAILABLE to false, toggled.retrieveLessonForCompletion()?.state to toggled.isCourseCompleted)
    }
}
