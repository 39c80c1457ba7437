package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Lesson

class ToggleLessonCompletion @Inject constructor(
    private val getLesson: GetLesson,
    private val apiProvider: Provider<LmsApi>
) {
    /**
     * Only COMPLETED leads to uncomplete; every other state marks the lesson complete. If loading
     * the lesson fails, neither call is made.
     */
    fun toggleCompletion(courseId: String, lessonId: String): Completable =
        getLesson
            .getLesson(courseId, lessonId)
            .flatMapCompletable { lesson ->
                if (lesson.state == Lesson.State.COMPLETED) {
                    apiProvider.get().uncompleteLesson(courseId, lessonId)
                } else {
                    apiProvider.get().completeLesson(courseId, lessonId)
                }
            }
}
