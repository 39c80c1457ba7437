package uk.co.valroro.feature.lms.ui.courses

import timber.log.Timber
import uk.co.valroro.feature.lms.domain.Course

/** A page of the course list as it arrives for the tab of course type key [type]. */
object CoursePageCallback {
    @JvmStatic
    fun mapCoursePage(type: String, page: Course.Page): Course.Page {
        Timber.d("Courses ($type): ${page.courses.size} of ${page.total}, next=${page.nextKey}")
        return page
    }
}
