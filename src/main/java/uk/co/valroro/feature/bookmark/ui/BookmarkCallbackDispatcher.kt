/*
 * Wraps many unrelated single-argument callbacks, from bookmark paging, comments, events, folders,
 * purchases, licenses, invites and livestreams, in one function type. Each instance fixes a case
 * index and two captured values at construction, and invoke sends the incoming argument to the
 * handler that index selects. The captured values and the argument are cast to the types that
 * handler expects, so the index and the constructor values must agree. A mismatch only shows up
 * when invoke runs, as a ClassCastException. The class's own fields are read-only, so one instance
 * can be invoked any number of times.
 */
package uk.co.valroro.feature.bookmark.ui

import android.content.Context
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.Player
import androidx.paging.PagingSource

import com.bumptech.glide.RequestBuilder

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.Pair
import kotlin.Result
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentItem
import uk.co.valroro.feature.comment.ui.CommentViewHolder
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.event.data.EventRsvpRequestDto
import uk.co.valroro.feature.event.data.SetEventsRsvp
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.ui.EventListFragment
import uk.co.valroro.feature.event.ui.EventListViewModel
import uk.co.valroro.feature.event.ui.EventViewFragment
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity
import uk.co.valroro.feature.folder.ui.player.MusicPlayerPresenter
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.invite.ui.InviteFragment
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

/**
 * Single-argument callback that forwards its argument, together with [target] and [extra],
 * to the handler selected by [caseIndex].
 */
@Suppress("UNCHECKED_CAST")
internal class BookmarkCallbackDispatcher(
    private val caseIndex: Int,
    private val target: Any?,
    private val extra: Any?
) : (Any?) -> Any? {

    /**
     * Returns whatever the selected handler returns, so callers must know from the case index what
     * the result type is.
     */
    override fun invoke(arg: Any?): Any? {
        // Indexes 0 to 28 each pick one handler. Every other value, negative or above 28, falls to
        // the else branch, so an out-of-range index runs the livestream handler instead of
        // failing.
        return when (caseIndex) {
            // There are two argument conventions. When target is a receiver, extra and arg become
            // the method's two parameters in that order. Otherwise target, extra and arg are
            // passed in that order to a companion-level handler.
            0 -> (target as BookmarkListFragment.Presenter).bindLoadStates(extra as PageElementPagingAdapter<*>, arg as LoadStateAdapterFactory)
            // Hands a fetched page back to the non-paginated source together with the LoadParams
            // captured when that load started, so its page keys are worked out for that same
            // request.
            1 -> (target as NoPaginationBookmarksSource).mapPageResult(extra as PagingSource.LoadParams<Int>, arg as Page<Bookmark>)
            // Here extra is the possibly null String key the page was requested with; the source
            // uses it as the page's prevKey.
            2 -> (target as PaginateBookmarksSource).mapPageResult(extra as String?, arg as Page<Bookmark>)
            3 -> CommentInputPresenter.insertMention(target as String, extra as CommentInputPresenter, arg as AutoCompletionToken)
            4 -> CommentViewHolder.onMenuItemSelected(target as CommentViewHolder, extra as CommentItem.Comment, arg as ThemedPopupMenu.Item)
            5 -> (target as CommentsViewModel).reportComment(extra as ReportCommentRequest, arg as Report)
            6 -> (target as CommentsViewModel).onCommentUpdated(extra as CommentInputSnapshot, arg as Comment)
            // A Pair<*, *> cast only checks that arg is a Pair. The element types are checked only
            // when the handler reads them.
            7 -> SetEventsRsvp.applyRsvp(target as List<Event>, extra as SetEventsRsvp, arg as Pair<*, *>)
            8 -> (target as UpdateEventRsvp).sendRsvp(extra as String, arg as EventRsvpRequestDto)
            9 -> EventListFragment.showError(target as Snackbars, extra as EventListFragment, arg as EventListViewModel.OnError)
            10 -> (target as EventListViewModel).onAccountLoaded(extra as Set<Event.Id>, arg as Account)
            11 -> EventViewFragment.showError(target as Snackbars, extra as EventViewFragment, arg as EventsViewModel.OnError)
            12 -> EventsViewModel.onEventLoaded(target as Event, extra as EventsViewModel, arg as Pair<*, *>)
            13 -> (target as ArchiveRepository).maybeFolderByResponse(extra as Paywall, arg as FolderDtoResponse)
            14 -> (target as GetFolderMediaItems).fetchOwnedProductsThenFolder(extra as String, arg as Paywall)
            // extra is a Ref.IntRef, a mutable int box shared by reference, so any write the
            // handler makes to it is seen by every holder of the same box.
            15 -> FolderPlaybackActivity.onPresenterEventForPlayer(target as Player, extra as Ref.IntRef, arg as MusicPlayerPresenter.Event)
            16 -> SelectGroupActivity.bindGroups(target as ProgressBar, extra as SelectGroupActivity, arg as Pair<*, *>)
            17 -> NetworkGetInAppProducts.mapProducts(target as String, extra as BillingClientRx, arg as NetworkGetInAppProducts.Api.AndroidProductsDto)
            18 -> BuyInAppProductDialogFragment.handleResult(target as BuyInAppProductDialogFragment, extra as BuyInAppProductDialogFragment.StateViewModel, arg as Result<*>)
            19 -> BuyInAppProductDialogFragment.onProductQueried(target as BuyInAppProductDialogFragment, extra as BuyInAppProductViewModel, arg as BuyInAppProductViewModel.ProductQueryResult)
            // arg carries only Unit, so this case fires on a signal with no payload.
            20 -> BuyInAppProductDialogFragment.onViewModelReady(target as BuyInAppProductDialogFragment, extra as ViewModelLazy<BuyInAppProductViewModel>, arg as Unit)
            // The dialog is reached through a WeakReference, so the handler may find the reference
            // already cleared.
            21 -> BuyInAppProductViewModel.onProductQueryError(target as InAppProduct, extra as WeakReference<BuyInAppProductDialogFragment>, arg as Throwable)
            // Function types are erased at runtime. These casts only check that target and extra
            // are functions, not their receiver or parameter types.
            22 -> ImageLoader.Spec.loadWith(target as RequestBuilder<*>.() -> Unit, extra as Function1<*, *>, arg as RequestBuilder<*>)
            // Turns the throwable into a message with the invite fragment's errorMapper before
            // showing it.
            23 -> {
                (target as Snackbars).show((extra as InviteFragment).errorMapper.map(arg as Throwable))
                // The branch yields Unit explicitly, whatever show returns.
                Unit
            }
            24 -> LicensesListFragment.showLicense(target as Snackbars, extra as LicensesListFragment, arg as Dependency)
            25 -> (target as GetLiveStreamRequiredSubscription).requiredSubscription(extra as Configuration, arg as Paywall)
            // The ArrayList<String> cast checks only the ArrayList class; element types are not
            // verified.
            26 -> (target as ObserveLiveStreamStatusImpl).openChannelStream(extra as ArrayList<String>, arg as Configuration)
            27 -> (target as ObserveLiveStreamStatusImpl).toMessageMaybe(extra as Configuration, arg as PubNubClient.Event.Message)
            28 -> (target as AudienceStream).mapScreenShareUid(extra as Long?, arg as Broadcast)
            else -> LivestreamViewModel.goLiveWithContext(target as WeakReference<*>, extra as Livestream, arg as Context)
        }
    }
}
