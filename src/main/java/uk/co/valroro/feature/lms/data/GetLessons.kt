/*
 * Builds a page of a course's lessons in two steps. The list response is first mapped into a page;
 * then the course is fetched through GetCourse, every lesson takes the course's enrollment state,
 * and the course is attached to the page.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

/** A page of a course's lessons, each with the user's enrollment in the course. */
class GetLessons @Inject constructor(
    private val mapper: LessonDto.Mapper,
    private val getCourse: GetCourse,
    private val apiProvider: Provider<LmsApi>,
) {
    /** The lessons from [offset] on, at most [limit]. */
    fun getLessons(courseId: String, offset: Int, limit: Int = PAGE_SIZE): Single<Lesson.Page> =
        apiProvider.get().getLessons(courseId, offset, limit)
            .map { LessonPageTransform(this, courseId, 0).invoke(it) as Lesson.Page }
            .flatMap { LessonPageTransform(this, courseId, 1).invoke(it) as Single<Lesson.Page> }

    companion object {
        const val PAGE_SIZE = 50

        @JvmStatic
        fun mapListResponse(getLessons: GetLessons, courseId: String, response: LessonDto.ListResponse): Lesson.Page =
            getLessons.mapper.map(courseId, response)

        /**
         * Each page costs one extra course request. If GetCourse fails, for example when an
         * unowned product's store details can't be found, the page fails too.
         */
        @JvmStatic
        fun mapLessonPage(getLessons: GetLessons, courseId: String, page: Lesson.Page): Single<Lesson.Page> =
            getLessons.getCourse.getCourse(courseId).map { toLessonsPage(getLessons, page, it) }

        /**
         * This overwrites whatever enrollment state each lesson mapped on its own.
         */
        @JvmStatic
        fun toLessonsPage(getLessons: GetLessons, page: Lesson.Page, course: Course): Lesson.Page =
            page.copy(lessons = page.lessons.map { it.copy(enrollmentState = course.enrollmentState) }, course = course)
    }
}
