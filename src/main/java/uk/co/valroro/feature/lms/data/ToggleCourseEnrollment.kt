/*
 * Flips a user's enrollment in a course. It loads the course through GetCourse, then sends an
 * unenroll request if the course shows the user attending and an enroll request otherwise.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import io.reactivex.CompletableSource
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course

class ToggleCourseEnrollment @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val getCourse: GetCourse
) {
    fun toggleEnrollment(courseId: String): Completable = getCourse
        .getCourse(courseId)
        .flatMapCompletable { course -> enrollmentRequest(courseId, course) }

    fun enrollmentRequest(courseId: String, course: Course): CompletableSource {
        // The api is looked up from the Provider on each call, not stored at construction.
        val api = apiProvider.get()
        return if (course.isAttending)
            api.unenrollCourse(courseId)
        else
            api.enrollCourse(courseId)
    }
}
