/*
 * Holds the state of one course's page for its fragment. refresh loads the course and, when it
 * shows members, the first enrolled and completed members; show then publishes the result and
 * keeps the tab and lesson the user picked. Enrolling and restarting run through afterChange,
 * which on success posts courseChanged and reloads, and on failure publishes a failed
 * coursePageResult. A purchase reports through purchaseResult and enrols once it has been
 * acknowledged. Lessons load separately, page by page, through a cached Pager over LessonsSource.
 */
package uk.co.valroro.feature.lms.ui.course

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.RestartCourse
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

/**
 * One course's page: the course with its member groups, its lessons page by page, and the user's
 * moves (enrol or leave, buy a course sold in-app, restart).
 */
@HiltViewModel
class CourseDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getCourse: GetCourse,
    getLessons: GetLessons,
    private val toggleCourseEnrollment: ToggleCourseEnrollment,
    private val restartCourse: RestartCourse,
    private val getCourseMembers: GetCourseMembers,
    private val purchaseInAppItem: PurchaseInAppItem,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the arguments lack the id. LmsNavigation.openCourse stores
     * it under this same key.
     */
    val courseId: String = checkNotNull(savedStateHandle[LmsNavigation.ARG_COURSE_ID])
    private val disposables = CompositeDisposable()
    /**
     * The last page shown, or null until the first load succeeds. selectTab and selectLesson
     * record the user's choices here, and show carries them into each reloaded page.
     */
    private var page: CoursePage? = null

    private val _coursePageResult = MutableLiveData<Result<CoursePage>>()
    val coursePageResult: LiveData<Result<CoursePage>> = _coursePageResult
    private val _courseChanged = MutableLiveData<SingleUseEvent<Unit>>()
    val courseChanged: LiveData<SingleUseEvent<Unit>> = _courseChanged
    /**
     * Goes back to null once a shown purchase step runs its onComplete.
     */
    private val _purchaseResult = MutableLiveData<OnPurchaseResult?>()
    val purchaseResult: LiveData<OnPurchaseResult?> = _purchaseResult

    /**
     * The pager builds a new LessonsSource whenever it needs one. cachedIn keeps the loaded pages
     * in viewModelScope, so a recreated fragment gets them again without a new request.
     */
    val lessonPage: LiveData<PagingData<LessonElement>> =
        Pager(PagingConfig(pageSize = GetLessons.PAGE_SIZE)) { LessonsSource(getLessons, courseId) }
            .liveData.cachedIn(viewModelScope)

    /**
     * An empty string until a course has loaded.
     */
    val courseName: String get() = page?.course?.name.orEmpty()

    init {
        // Loading starts as soon as the view model is created, before any view observes it.
        refresh()
    }

    /** Loads the course again, with its first members of each kind when it shows members. */
    fun refresh() {
        // The members are asked for only after the course arrives, because whether to ask depends
        // on course.showMembers. A failure at either step is published as a failed result, and
        // each later refresh is a fresh subscription.
        disposables.add(
            getCourse.getCourse(courseId)
                .flatMap { course -> members(course).map { members -> course to members } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (course, members) -> show(CoursePage(course, members.orElse(null))) },
                    { _coursePageResult.value = Result.failure(it) },
                )
        )
    }

    /**
     * Optional stands for "no members", because an RxJava 2 Single cannot emit null. zip makes
     * both requests, each for the first MEMBERS_SHOWN (10) members from offset 0, and if either
     * one fails, the whole refresh fails.
     */
    private fun members(course: Course): Single<java.util.Optional<CoursePage.TabMembers>> =
        if (!course.showMembers) Single.just(java.util.Optional.empty())
        else Single.zip(
            getCourseMembers.getMembers(courseId, CourseType.ENROLLED, 0, MEMBERS_SHOWN),
            getCourseMembers.getMembers(courseId, CourseType.COMPLETED, 0, MEMBERS_SHOWN),
        ) { enrolled, completed ->
            java.util.Optional.of(CoursePage.TabMembers(CoursePage.MembersGroup(enrolled), CoursePage.MembersGroup(completed)))
        }

    private fun show(newPage: CoursePage) {
        val previous = page
        // A reload keeps the user's tab and lesson position. Only the first page takes the
        // defaults, the R.id.J tab and position -1.
        page = if (previous != null) newPage.copy(selectedTab = previous.selectedTab, lessonPosition = previous.lessonPosition) else newPage
        // Cannot be null here, since it was assigned on the line above.
        _coursePageResult.value = Result.success(page!!)
    }

    /**
     * Does nothing before the first load, and posts nothing, so the shown page is not redrawn.
     */
    fun selectLesson(position: Int) {
        page = page?.copy(lessonPosition = position)
    }

    fun selectTab(tabId: Int) {
        page = page?.copy(selectedTab = tabId)
    }

    /**
     * On success the page is told of the change and reloaded. On failure the page result becomes a
     * failure.
     */
    fun restart() = afterChange(restartCourse.restart(courseId)) { onRestartDone(this) }

    /**
     * Joins or leaves the course. A course sold in-app that the user has not bought is bought
     * first; the store's purchase, once acknowledged, is followed by the enrolment.
     */
    fun enroll(activity: Activity) {
        // A tap before the course has loaded is ignored.
        val course = page?.course ?: return
        val status = course.premiumStatus
        // A free course, or one the user already attends, is toggled straight away with no
        // purchase.
        if (status !is Course.PremiumStatus.InAppPurchase || course.isAttending) {
            afterChange(toggleCourseEnrollment.toggleEnrollment(courseId)) { onEnrollmentDone(this) }
            return
        }
        // Without the store's product details the purchase cannot be started, so the tap does
        // nothing.
        val details = status.details ?: return
        val product = InAppProduct(status.productId, course.name, course.description, course.imageUrl, details)
        disposables.add(
            purchaseInAppItem.purchase(activity, product)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item ->
                        _purchaseResult.value = OnPurchaseResult(purchasedItem = item, onComplete = {
                            _purchaseResult.value = null
                            if (item.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED && page?.course?.isAttending == false) {
                                // Enrols only after a GOOGLE_ACKNOWLEDGED purchase, and only while
                                // the loaded page still shows the user as not attending, so a
                                // course already shown as attended is not toggled back out.
                                afterChange(toggleCourseEnrollment.toggleEnrollment(courseId)) { onEnrollmentDone(this) }
                            }
                        })
                    },
                    { _purchaseResult.value = OnPurchaseResult(error = it) },
                )
        )
    }

    /**
     * The change runs on the io scheduler and reports on the main thread. A failure replaces the
     * page result with that error, so the page shows the failure instead of the course.
     */
    private fun afterChange(change: Completable, done: () -> Unit) {
        disposables.add(
            change.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    done,
                    { _coursePageResult.value = Result.failure(it) },
                )
        )
    }

    /**
     * Observers hear of the change once, through a SingleUseEvent, and then the course and its
     * members load again.
     */
    private fun onCourseChanged() {
        _courseChanged.postEvent(Unit)
        refresh()
    }

    override fun onCleared() {
        // Drops every pending request, so no callback writes LiveData after the view model is
        // gone.
        disposables.clear()
    }

    companion object {
        /** What the purchase of the course came to. */
        @JvmStatic
        fun mapPurchasedItem(item: PurchasedItem<*>): PurchasedItem.Status = item.status

        /** Members shown in each group of the page; "see all" opens the rest. */
        const val MEMBERS_SHOWN = 10

        /** Tells the page the course changed and loads it again (ViewModelAction 0 and 1). */
        @JvmStatic
        fun onEnrollmentDone(viewModel: CourseDetailsViewModel) = viewModel.onCourseChanged()

        /**
         * Does the same as onEnrollmentDone: it posts the change and reloads.
         */
        @JvmStatic
        fun onRestartDone(viewModel: CourseDetailsViewModel) = viewModel.onCourseChanged()
    }
}

/** A step of a purchase: the item's status or the error; [onComplete] runs once it is shown. */
data class OnPurchaseResult(
    val purchasedItem: PurchasedItem<InAppProduct>? = null,
    val error: Throwable? = null,
    val onComplete: (() -> Unit)? = null,
)
