/*
 * Fetches one lesson of a course and maps it, stamping the course id given by the caller onto the
 * lesson.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Lesson

class GetLesson @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val mapper: LessonDto.Mapper,
) {
    fun getLesson(courseId: String, lessonId: String): Single<Lesson> =
        apiProvider.get().getLesson(courseId, lessonId).map { toLesson(this, courseId, it) }

    companion object {
        /**
         * A null lesson, or one without an id, throws NoSuchElementException, which the Single
         * reports as an error.
         */
        @JvmStatic
        fun toLesson(getLesson: GetLesson, courseId: String, response: LessonDto.Response): Lesson =
            response.lesson?.let { getLesson.mapper.map(courseId, it) } ?: throw NoSuchElementException("Lesson not found")

        /** The Rx mapper of the merged dispatcher: applies the function it wraps. */
        @JvmStatic
        fun mapLesson(mapper: (Any?) -> Any?, input: Any?): Any? = mapper(input)
    }
}
