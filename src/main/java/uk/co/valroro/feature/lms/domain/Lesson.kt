/*
 * Holds a lesson's state and its place in the course, with checks for the two states the lesson
 * list labels. Page is one loaded slice of lessons, with their course when it is sent.
 */
package uk.co.valroro.feature.lms.domain

/** One lesson of a course; [content] is the lesson's HTML. */
data class Lesson(
    val id: Id,
    val courseId: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val state: State,
    val enrollmentState: Course.EnrollmentState,
    val position: Int,
    val nextLessonId: Id?,
) {
    val isCompleted: Boolean get() = state == State.COMPLETED
    val isLocked: Boolean get() = state == State.LOCKED

    data class Id(val value: String) {
        /**
         * Prints as the bare id, so the id can be put straight into strings and paths.
         */
        override fun toString(): String = value
    }

    enum class State { LOCKED, AVAILABLE, COMPLETED }

    data class Page(val lessons: List<Lesson>, val nextKey: String?, val total: Int, val course: Course? = null)
}
