package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

/** Records the lesson the user is on, so the course opens at it. */
class UpdateCurrentLesson @Inject constructor(private val lmsApi: Provider<LmsApi>) {
    fun update(courseId: String, lessonId: String): Completable =
        lmsApi.get().updateCurrentLesson(courseId, LmsApi.CurrentLessonBody(lessonId))
}
