package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Lesson

/** Marks a lesson complete (a completed one is left as it is) and answers the lesson as it is now. */
class CompleteLesson @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val getLesson: GetLesson,
) {
    fun complete(courseId: String, lessonId: String): Single<Lesson> =
        getLesson.getLesson(courseId, lessonId).flatMap { completeLesson(this, courseId, lessonId, it) }

    companion object {
        @JvmStatic
        fun completeLesson(completeLesson: CompleteLesson, courseId: String, lessonId: String, lesson: Lesson): Single<Lesson> =
            if (lesson.isCompleted) Single.just(lesson)
            else completeLesson.apiProvider.get().completeLesson(courseId, lessonId)
                .andThen(completeLesson.getLesson.getLesson(courseId, lessonId))

        /** The Rx mapper of the merged dispatcher: applies the function it wraps. */
        @JvmStatic
        fun mapCompletionResult(mapper: (Any?) -> Any?, input: Any?): Any? = mapper(input)
    }
}
