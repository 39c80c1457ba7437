package uk.co.valroro.feature.lms.domain

/** Which courses (or which members of a course) a list shows; [key] is the server's value. */
enum class CourseType(val key: String) {
    ALL("all"),
    ENROLLED("enrolled"),
    COMPLETED("completed");
}
