/*
 * Adapts many feature callbacks to one untyped single-argument function type, so they can be
 * passed around as plain `(Any?) -> Any?` values. Each instance holds three captured values and an
 * integer selector fixed at construction. On each call, `invoke` uses the selector to pick a
 * branch. That branch casts the captures and the call argument to the types its target needs, then
 * returns the target's result. Only selector 6 does its work inline instead of delegating. Nothing
 * is checked up front, so a capture or argument of the wrong type surfaces as a cast failure at
 * call time.
 */
package app.dispatch3

import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner

import com.pubnub.internal.endpoints.files.PublishFileMessageEndpoint
import com.pubnub.internal.endpoints.files.SendFileEndpoint

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

import kotlin.Result
import kotlin.Triple
import kotlin.Unit
import kotlin.jvm.internal.Ref

import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment
import uk.co.valroro.feature.account.ui.onboarding.MultipleSelectView
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.account.ui.openid.onActivityResult
import uk.co.valroro.feature.account.ui.welcome.SideEffects
import uk.co.valroro.feature.account.ui.welcome.createPlayerViewBridge
import uk.co.valroro.feature.analytics.AnalyticsPacket
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.sticker.StickerPageAdapter
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl
import uk.co.valroro.feature.deeplink.DeepLinkNavigation
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.event.data.EventResponseDto
import uk.co.valroro.feature.event.data.EventsDto
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.NetworkGetEvents
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.AssetsDtoResponse
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

/**
 * Holds three captured values and forwards them, together with the invocation argument,
 * to the callback chosen by [selector].
 */
class FeatureCaptureFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * The result is whatever the chosen target returns, passed back untouched. A null reaching a
     * cast to a non-null type throws, as does any object of the wrong class.
     */
    override fun invoke(value: Any?): Any? {
        // The selector is not range-checked: any value other than 0 through 28, including
        // negatives, falls to the last branch rather than failing.
        return when (selector) {
            // Casts to `List<*>` and other star-projected types only check the outer class, so
            // wrong element types pass here and fail later inside the callee.
            0 -> GetBookmarks.mapBookmarksWithConfiguration(first as GetBookmarks, second as BookmarkListDto, third as List<*>, value as Configuration)
            1 -> CreateLiveStream.createLiveStreamSingle(first as CreateLiveStream, second as String, third as LiveStreamOrientation, value as Configuration.Livestream)
            // The capture order differs between branches: here the `Single` comes first and the
            // owning object second, so each selector must be built with its own argument layout.
            2 -> FetchLiveStreamUrl.mapStreamResponse(first as Single<*>, second as FetchLiveStreamUrl, third as String, value as LiveStreamResponseDto)
            3 -> FetchLiveStreamUrl.buildUrlForAccount(first as LiveStreamResponseDto, second as FetchLiveStreamUrl, third as String, value as Account)
            // The argument is cast to `Unit`, so the caller supplies no data here; the call acts
            // only as a signal carrying the three captures.
            4 -> SendFileEndpoint.c(first as AtomicReference<Throwable?>, second as PublishFileMessageEndpoint.Factory, third as SendFileEndpoint, value as Unit)
            5 -> GetLinkPreview.onPresenceEvent(first as Observable<*>, second as GetLinkPreview, third as String, value as PubNubClient.Event.Presence)
            // Handles the logout path inline. It restarts navigation, runs the captured callback,
            // drops the handler reference and disposes a subscription, always in that order.
            6 -> {
                // The handler is held weakly, so it may already be collected; the safe call then
                // skips the restart but the remaining steps still run.
                val navigationHandlerRef = first as WeakReference<*>
                (navigationHandlerRef.get() as NavigationHandler?)?.restartToStartup()

                (second as () -> Unit).invoke()
                // Clearing the reference after use makes any later `get()` on it return null, so
                // the restart cannot be repeated through this capture.
                navigationHandlerRef.clear()

                ((third as ClearAppDataAndLogout).disposable as Disposable).dispose()
                // Returns `Unit` explicitly, so this branch yields a value like every delegating
                // branch does.
                Unit
            }

            7 -> AccountRepository.registerAccount(first as AccountRepository, second as String, third as String, value as Configuration)
            // Two of the captures here are `Ref.ObjectRef` boxes, so the callee and any other code
            // holding the same boxes see each other's writes.
            8 -> DeletePageDialogs.onStartLoading(first as Ref.ObjectRef<*>, second as Ref.ObjectRef<*>, third as () -> Unit, value as DialogInterface)
            // `Result<String?>` is a value class, and the cast checks only that a `Result`
            // arrived, not whether it holds a success or a failure.
            9 -> EmailConfirmationFragment.showConfirmationResult(first as ProgressBar, second as TextView, third as EmailConfirmationFragment, value as Result<String?>)
            10 -> MultipleSelectView.ModalBottomSheet.onItemToggled(first as Ref.ObjectRef<*>, second as MultipleSelectView.ModalBottomSheet, third as MultipleSelectView.ModalBottomSheet.ItemAdapter, value as MultipleSelectView.ModalBottomSheet.Item)
            11 -> SetupAccountFragment.dispatchConfigureDialog(first as CharSequence, second as CharSequence, third as SetupAccountFragment, value as MessageDialogBuilder)
            12 -> SetupAccountViewModel.onAccountLoaded(first as String, second as SetupAccountViewModel, third as Completable, value as Account)
            // Calls a top-level function rather than a member of one of the captured objects,
            // passing three callbacks plus the activity result.
            13 -> onActivityResult(first as (String) -> Unit, second as (Int) -> Unit, third as () -> Unit, value as ActivityResult)
            // The first capture is a star-projected `Function1`, so its parameter and return types
            // go unchecked until the callee invokes it.
            14 -> createPlayerViewBridge(first as Function1<*, *>, second as LifecycleOwner, third as SideEffects, value as Context)

            // The call argument is a `String` here, whereas most branches receive a domain object
            // or DTO.
            15 -> AnalyticsPacket.Factory.buildPacket(first as AnalyticsPacket.Factory, second as String, third as List<*>, value as String)
            16 -> ArticleCommentsViewModel.buildCommentsState(first as ArticleCommentsViewModel, second as Configuration, third as CommentsElementsResponse, value as Account)
            17 -> CommentsViewModel.submitComment(first as CommentsViewModel, second as CommentEntityId, third as CommentInputSnapshot, value as CreateCommentRequest)
            18 -> StickerPageWidget.onStickersLoaded(first as Snackbars, second as StickerPageAdapter, third as StickerPageWidget, value as Result<*>)
            19 -> DeepLinkExecutorImpl.navigateForAccount(first as DeepLinkNavigation, second as String, third as String, value as Account)
            20 -> NetworkGetEvent.fetchEventWithPaywall(first as NetworkGetEvent, second as String, third as Single<*>, value as Paywall)
            // The call argument is passed second rather than last, which breaks the pattern of the
            // other branches; keep this order if the callee's signature changes.
            21 -> NetworkGetEvent.mapEventResponse(first as EventResponseDto, value as Set<*>, second as NetworkGetEvent, third as Paywall)
            22 -> NetworkGetEvent.loadEventDetails(first as Single<*>, second as NetworkGetEvent, third as Paywall, value as EventResponseDto)
            23 -> NetworkGetEvents.mapEvents(first as NetworkGetEvents, second as EventDirection, third as Paywall, value as EventsDto)
            24 -> NetworkGetEvents.fetchEventsWithPaywall(first as Single<*>, second as NetworkGetEvents, third as EventDirection, value as Paywall)
            // The `Triple` components are unchecked star projections, so their element types are
            // verified only when the callee reads them.
            25 -> EventsViewModel.onEventsLoaded(first as String, second as String, third as EventsViewModel, value as Triple<*, *, *>)
            26 -> EventsViewModel.onRsvpError(first as Event, second as EventRsvp, third as EventsViewModel, value as Throwable)
            27 -> ArchiveRepository.assetPageOf(first as ArchiveRepository, second as Paywall, third as OwnedProductsDto, value as AssetsDtoResponse)
            // The same `Paywall`, `Configuration` and repository types recur across branches, but
            // each branch fixes its own capture positions.
            28 -> ArchiveRepository.ownedFolderMaybe(first as ArchiveRepository, second as FolderDtoResponse, third as Paywall, value as Configuration.Navigation)
            else -> GetFolderMediaItems.fetchFolderThenTracks(first as GetFolderMediaItems, second as String, third as Paywall, value as OwnedProductsDto)
        }
    }
}
