/*
 * Maps an integer case index to one fixed handler, so one callback class can stand in for many
 * single-argument lambdas across the image, licences, livestream, course and purchase features.
 * The index is set once at construction and read on every invoke. Each call casts the argument to
 * the type its case expects and returns whatever that handler returns. Most cases pass a Throwable
 * to a logging or error handler, while the rest transform lists, observables, states, bindings or
 * request builders.
 */
package uk.co.valroro.feature.iap.ui

import androidx.media3.common.Player
import com.bumptech.glide.RequestBuilder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.ui.FolderPlayerControllerFactoryCreate1
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream
import uk.co.valroro.feature.livestream.ui.viewmodel.HostStream
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession
import uk.co.valroro.feature.livestream.ui.viewmodel.PubNubInterop
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.recyclerview.DividerSpecs

/** Single-argument callback that forwards to one of several handlers, chosen by [caseIndex]. */
class DelegatingFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * A null or wrongly typed argument makes the cast for the chosen case throw, because every
     * target type is non-null. For casts to generic types such as List<*> or Observable<*>, only
     * the outer class is checked at runtime.
     */
    override fun invoke(obj: Any?): Any? {
        // The when is used as an expression, so each branch's last value becomes the result. For
        // example, caseIndex 11 returns whatever isBehindPaywallState gives for the state.
        return when (this.caseIndex) {
            // The purchase screen's product list goes through here; the element types are not
            // checked by the cast.
            0 -> BuyInAppProductViewModel.mapProducts(obj as List<*>)
            // Cases 1 and 2 both take a Glide RequestBuilder but apply different configurations,
            // so callers must pick the matching index.
            1 -> ImageLoader.Spec.configureRequest(obj as RequestBuilder<*>)
            2 -> ImageLoader.Spec.configureDefaultRequest(obj as RequestBuilder<*>)
            3 -> {
                val error = obj as Throwable
                Timber.e(error, "InviteFragment#openShare")
                // Timber.e gives no useful value, so Unit is returned explicitly to keep a result
                // for the Any? signature.
                Unit
            }
            4 -> LicensesListFragment.configureDivider(obj as DividerSpecs)
            5 -> FolderPlayerControllerFactoryCreate1.configurePlayer(obj as Player)
            6 -> {
                val error = obj as Throwable
                LiveStreamBanner.ViewModel.forwardStateError(error)
            }
            7 -> {
                val error = obj as Throwable
                LiveStreamBanner.ViewModel.onSubscribeError(error)
            }
            // Receives the stream itself rather than an element, so this case is used where a
            // whole Observable is transformed, not per item.
            8 -> AudienceStream.retryOnErrorStream(obj as Observable<*>)
            9 -> {
                val error = obj as Throwable
                AudienceStream.logStopFailure(error)
            }
            10 -> {
                val state = obj as AudienceStream.State
                AudienceStream.logState(state)
            }
            // Returns the predicate's result, so this index suits a filter over AudienceStream
            // states.
            11 -> AudienceStream.isBehindPaywallState(obj as AudienceStream.State)
            12 -> {
                val error = obj as Throwable
                AudienceStream.retryOnNotFound(error)
            }
            13 -> {
                val error = obj as Throwable
                AudienceStream.logObserveError(error)
            }
            14 -> {
                // Turns a Broadcast into a standby AudienceStream state. Like the other conversion
                // cases, it returns the new value rather than Unit.
                val broadcast = obj as Broadcast
                AudienceStream.createStandByState(broadcast)
            }
            15 -> {
                val liveStreamState = obj as LiveStreamState
                AudienceStream.toStreamIdMaybe(liveStreamState)
            }
            16 -> {
                val error = obj as Throwable
                HostStream.onStopError(error)
            }
            17 -> {
                val error = obj as Throwable
                LivestreamChatSession.onCreateFailure(error)
            }
            18 -> {
                val error = obj as Throwable
                LivestreamChatSession.onControlChannelError(error)
            }
            19 -> {
                // Receives the Disposable from a heartbeat subscription at the moment it starts.
                val disposable = obj as Disposable
                LivestreamChatSession.onHeartbeatStart(disposable)
            }
            20 -> {
                val error = obj as Throwable
                LivestreamChatSession.onHeartbeatError(error)
            }
            21 -> {
                val error = obj as Throwable
                PubNubInterop.onSubscribeError(error)
            }
            22 -> {
                val error = obj as Throwable
                PubNubInterop.Session.onDelayError(error)
            }
            23 -> {
                val error = obj as Throwable
                PubNubInterop.Session.onHeartbeatStartError(error)
            }
            24 -> {
                val error = obj as Throwable
                PubNubInterop.Session.onFinishError(error)
            }
            25 -> {
                val error = obj as Throwable
                PubNubInterop.Session.onHeartbeatError(error)
            }
            26 -> {
                val error = obj as Throwable
                PubNubInterop.Session.onEndError(error)
            }
            27 -> {
                val paginationListEmptyBinding = obj as PaginationListEmptyBinding
                CourseDetailsPageFragment.Presenter.bindEmptyView(paginationListEmptyBinding)
            }
            28 -> {
                val purchasedItem = obj as PurchasedItem<*>
                CourseDetailsViewModel.mapPurchasedItem(purchasedItem)
            }
            else -> {
                val courseType = obj as CourseType
                CourseListFragment.Presenter.mapCourseType(courseType)
            }
        }
    }
}
