/*
 * Moves between the course screens by navigation action, passing ids in argument bundles, and
 * opens a course's group by a deep link URI. The argument keys are shared with the screens that
 * read them, so renaming a key means changing both sides.
 */
package uk.co.valroro.feature.lms.ui

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel
import uk.co.valroro.feature.lms.ui.members.MembersListFragment

/** The course screens' moves, through the fragment's nav controller, found when a move is made. */
class LmsNavigation(private val fragment: Fragment) {

    fun openCourse(courseId: String) {
        // The course id goes under ARG_COURSE_ID, the same key CourseDetailsViewModel reads from
        // its saved state.
        fragment.findNavController().navigate(AppR.id.action_to_courseDetails, bundleOf(ARG_COURSE_ID to courseId))
    }

    fun openLesson(courseId: String, lessonId: Lesson.Id) {
        fragment.findNavController().navigate(
            AppR.id.action_to_lessonDetails,
            bundleOf(LessonDetailsViewModel.ARG_COURSE_ID to courseId, LessonDetailsViewModel.ARG_LESSON_ID to lessonId.value)
        )
    }

    fun openMembers(courseId: String, type: CourseType) {
        fragment.findNavController().navigate(
            AppR.id.action_to_courseMembers,
            bundleOf(MembersListFragment.ARG_COURSE_ID to courseId, MembersListFragment.ARG_TYPE to type.name)
        )
    }

    /** The course's group, through the group deep link. */
    fun openGroup(groupKey: String) {
        fragment.findNavController().navigate(Uri.parse("deeplink://group/$groupKey"))
    }

    companion object {
        const val ARG_COURSE_ID = "courseId"
    }
}

/**
 * Both extensions build the same kind of LmsNavigation for this fragment, and they behave alike.
 */
fun Fragment.navigator(): LmsNavigation = LmsNavigation(this)

fun Fragment.lmsNavigation(): LmsNavigation = LmsNavigation(this)
