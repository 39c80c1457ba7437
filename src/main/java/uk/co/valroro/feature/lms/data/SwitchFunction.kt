/*
 * Lets one Function1 class stand in for many one-argument callbacks across course, lesson, media,
 * member, chat, music and paywall code. An instance fixes a branch number and two arguments when
 * it is built. Each invoke call casts those two and the incoming value to the types that branch
 * expects, forwards all three to that branch's handler and returns its result. The fields are
 * read-only after construction, so one instance can be invoked any number of times.
 */
package uk.co.valroro.feature.lms.data

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.android.billingclient.api.ProductDetails
import com.getcapacitor.Bridge
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlin.Pair
import kotlin.Result
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerSession
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.course.CoursePage
import uk.co.valroro.feature.lms.ui.course.LessonElement
import uk.co.valroro.feature.lms.ui.course.LessonsAdapter
import uk.co.valroro.feature.lms.ui.course.LessonsSource
import uk.co.valroro.feature.lms.ui.course.OnPurchaseResult
import uk.co.valroro.feature.lms.ui.courses.CourseListAdapter
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel
import uk.co.valroro.feature.lms.ui.courses.`CourseListViewModel$createPager$1$1`
import uk.co.valroro.feature.lms.ui.courses.CourseTabListAdapter
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment
import uk.co.valroro.feature.lms.ui.members.MembersSource
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment
import uk.co.valroro.feature.member.ui.list.MemberListEntry
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM
import uk.co.valroro.feature.message.ui.ChatFragment
import uk.co.valroro.feature.message.ui.CircularReveal
import uk.co.valroro.feature.message.ui.`CircularReveal$onViewCreated$1`
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager
import uk.co.valroro.feature.music.data.MusicProvider
import uk.co.valroro.feature.music.data.MusicTracksDto
import uk.co.valroro.feature.music.ui.MusicProviderManager
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PaywallContainer
import uk.co.valroro.feature.paywall.ui.PaywallFragment
import uk.co.valroro.feature.paywall.ui.PaywallViewModel
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.ui.Snackbars

// Shared callback: [index] picks the handler, [target] and [captured] are its bound arguments.
class SwitchFunction(
    @JvmField val index: Int,
    @JvmField val target: Any?,
    @JvmField val captured: Any?
) : Function1<Any?, Any?> {

    /**
     * The suppression covers generic casts such as PagingSource.LoadParams<Int> and the function
     * types, whose type arguments can only be checked against the erased class at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Indexes 0 to 28 each select one branch. Every other value, negative ones included, falls
        // through to the paywall subscription handler at the end. A mismatched argument type, or
        // null where the cast type is non-null, throws from the cast before any handler runs.
        return when (index) {
            // Branches 0 to 3 feed the course and lesson data classes. Branch 3 calls
            // ToggleCourseEnrollment.enrollmentRequest with captured as the course id and value as
            // the fetched Course, so it yields that course's unenroll or enroll request.
            0 -> GetCourse.withProductDetails(
                target as Course,
                captured as Course.PremiumStatus.InAppPurchase,
                value as ProductDetails
            )
            1 -> GetLesson.toLesson(target as GetLesson, captured as String, value as LessonDto.Response)
            2 -> GetLessons.toLessonsPage(target as GetLessons, captured as Lesson.Page, value as Course)
            3 -> (target as ToggleCourseEnrollment).enrollmentRequest(captured as String, value as Course)
            4 -> AudioPlayerSession.handleEvent(target as AudioPlayerSession, captured as Ref.LongRef, value as String)
            // Unlike branch 4, this branch passes the owning object as captured, and target holds
            // a Ref.ObjectRef. Branches 11, 15, 19, 20, 21 and 28 swap the slots the same way, so
            // a new branch must follow its own handler's parameter order.
            5 -> CourseDetailsPageFragment.handlePurchaseResult(
                target as Ref.ObjectRef<*>,
                captured as CourseDetailsPageFragment,
                value as OnPurchaseResult
            )
            // Branches 6, 7 and 9 share one shape: a display model, a Placeholder and the
            // ImageLoader.Spec being configured. Each goes to the image setup of its own screen.
            6 -> CourseDetailsPageFragment.Presenter.configureImage(
                target as CoursePage,
                captured as Placeholder,
                value as ImageLoader.Spec
            )
            7 -> LessonsAdapter.ViewHolder.configureImage(
                target as LessonElement,
                captured as Placeholder,
                value as ImageLoader.Spec
            )
            // Branches 8 and 13 turn a fetched page into a paging load result, with captured
            // carrying the LoadParams<Int> of the load being answered.
            8 -> LessonsSource.toLoadResult(
                target as LessonsSource,
                captured as PagingSource.LoadParams<Int>,
                value as Lesson.Page
            )
            9 -> CourseListAdapter.ViewHolder.configureImage(
                target as Course,
                captured as Placeholder,
                value as ImageLoader.Spec
            )
            10 -> `CourseListViewModel$createPager$1$1`.toCoursesPage(
                target as CourseListViewModel,
                captured as CourseType,
                value as Course.Page
            )
            11 -> CourseTabListAdapter.ViewHolder.submitPage(
                target as CourseListAdapter,
                captured as CourseTabListAdapter.ViewHolder,
                value as PagingData<Course>
            )
            12 -> LessonDetailsFragment.configureBridge(
                target as LessonDetailsFragment,
                captured as MediaSessionPlugin,
                value as Bridge.Builder
            )
            13 -> MembersSource.toLoadResult(
                target as MembersSource,
                captured as PagingSource.LoadParams<Int>,
                value as MembersPage
            )
            // Branches 14 to 16 serve VideoPlayerViewHolder. Branch 15 is the only one whose cast
            // accepts null, because target is cast to Long?, so a null target is passed on instead
            // of throwing.
            14 -> VideoPlayerViewHolder.resolveSource(
                target as VideoPlayerViewHolder,
                captured as (String) -> Unit,
                value as String
            )
            15 -> VideoPlayerViewHolder.configurePlayer(
                target as Long?,
                captured as VideoPlayerViewHolder,
                value as ExoPlayer
            )
            16 -> VideoPlayerViewHolder.applySource(target as VideoPlayerViewHolder, captured as String, value as String)
            // Branches 17 and 25 carry a Function1<Any?, Unit> as captured. Its parameter type is
            // erased, so the cast cannot check what the function accepts, and a wrong function
            // fails only when the handler calls it.
            17 -> CaptureMedia.onPermissionResult(
                target as CaptureMedia,
                captured as Function1<Any?, Unit>,
                value as PermissionRequest.Result
            )
            // The ArrayList<*> cast checks only the list class and leaves its element type to
            // MediaPickerDialog.Manager.buildDialog.
            18 -> MediaPickerDialog.Manager.buildDialog(
                target as Fragment,
                captured as ArrayList<*>,
                value as TextItemDialog.Builder
            )
            // Branches 19, 20 and 22 pair a screen with a Snackbars instance. Branches 19 and 20
            // take a Throwable, and branch 22 takes a Result<Unit>.
            19 -> MembersDirectoryFragment.showError(
                target as Snackbars,
                captured as MembersDirectoryFragment,
                value as Throwable
            )
            20 -> MembersFragment.showError(target as Snackbars, captured as MembersFragment, value as Throwable)
            21 -> MembersFragmentVM.onFriendUpdated(target as MemberListEntry, captured as MembersFragmentVM, value as Friend)
            22 -> ChatFragment.onSendResult(target as ChatFragment, captured as Snackbars, value as Result<Unit>)
            23 -> `CircularReveal$onViewCreated$1`.reveal(
                target as CircularReveal,
                captured as View,
                value as CircularReveal.RevealViewModel.Coordinates
            )
            24 -> MusicAlbumTracksManager.toTracks(
                target as MusicAlbumTracksManager,
                captured as Paywall,
                value as MusicTracksDto
            )
            25 -> MusicProviderManager.onProviderSelected(
                target as MusicProviderManager,
                captured as Function1<Any?, Unit>,
                value as MusicProvider
            )
            // The Pair<*, *> cast checks only that value is a Pair and leaves its element types to
            // GetPaywallNetwork.loadProducts.
            26 -> GetPaywallNetwork.loadProducts(target as GetPaywallNetwork, captured as BillingClientRx, value as Pair<*, *>)
            27 -> PaywallFragment.onContainerEvent(
                target as PaywallFragment,
                captured as FragmentManager,
                value as PaywallContainer.Event
            )
            // Like branch 22, this branch takes a Result<Unit>, and the cast cannot check its Unit
            // type argument at runtime.
            28 -> PaywallFragment.onContainerResult(
                target as PaywallContainer,
                captured as PaywallFragment,
                value as Result<Unit>
            )
            else -> PaywallViewModel.onPurchaseSubscribed(
                target as PaywallViewModel,
                captured as Paywall.Plan,
                value as Disposable
            )
        }
    }
}
