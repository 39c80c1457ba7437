/*
 * Flips a lesson's completion. It loads the lesson through GetLesson, then calls the uncomplete
 * endpoint if the lesson's state is COMPLETED and the complete endpoint otherwise. The returned
 * Completable finishes when that request does, and a failed lookup fails it before any request is
 * sent.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Lesson

class ToggleLessonCompletion @Inject constructor(
    private val getLesson: GetLesson,
    private val apiProvider: Provider<LmsApi>
) {
    fun toggleCompletion(courseId: String, lessonId: String): Completable =
        getLesson
            .getLesson(courseId, lessonId)
            .flatMapCompletable { lesson -> dispatchCompletion(this, courseId, lessonId, lesson) }

    companion object {
        @JvmStatic
        fun dispatchCompletion(toggle: ToggleLessonCompletion, courseId: String, lessonId: String, lesson: Lesson): Completable =
            if (lesson.state == Lesson.State.COMPLETED) {
                toggle.apiProvider.get().uncompleteLesson(courseId, lessonId)
            } else {
                toggle.apiProvider.get().completeLesson(courseId, lessonId)
            }
    }
}
