package uk.co.valroro.feature.lms.ui.course

import android.content.Context
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.design.member.MembersGroupView

/** What the course page shows: the course, its member groups, and the tab and lesson last chosen. */
data class CoursePage(
    val course: Course,
    val members: TabMembers?,
    val selectedTab: Int = R.id.J,
    val lessonPosition: Int = -1,
) {
    data class MembersGroup(val members: List<MembersGroupView.Cell>, val pagination: MembersPage.Pagination) {
        constructor(page: MembersPage) : this(
            page.members.map { MembersGroupView.Cell(it.userId, it.name, it.avatar?.versions?.firstOrNull()?.url) },
            page.pagination,
        )
    }

    data class TabMembers(val enrolled: MembersGroup, val completed: MembersGroup) {
        val hasEnrolled: Boolean get() = enrolled.pagination.total > 0
        val hasCompleted: Boolean get() = completed.pagination.total > 0
    }

    val hasDescription: Boolean get() = course.description != null
    val hasMembers: Boolean get() = course.showMembers
    val dedicatedGroup: Course.DedicatedGroup? get() = course.dedicatedGroup
    val canUnenroll: Boolean get() = course.isAttending
    val canRestart: Boolean get() = course.isAttending && course.completedLessonsCount > 0
    val isPremium: Boolean get() = course.premiumStatus is Course.PremiumStatus.InAppPurchase

    /** "Enroll", or the store price for a course sold in-app. */
    fun enrollButtonText(context: Context): CharSequence {
        val status = course.premiumStatus
        return if (status is Course.PremiumStatus.InAppPurchase && status.price != null) {
            context.getString(AppR.string.lms_buy_course, status.price)
        } else {
            context.getString(AppR.string.lms_enroll)
        }
    }
}

/** A lesson in the course's list; [isCurrent] marks the one the user is on. */
data class LessonElement(val lesson: Lesson, val isCurrent: Boolean)
