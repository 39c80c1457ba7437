/*
 * Routes a single one-argument callback to one of thirty handlers, chosen by an integer kind fixed
 * at construction. The instance holds one captured value, target. When invoked, it casts target
 * and the incoming argument to the types the chosen branch expects, then returns whatever that
 * handler returns. Whoever builds an instance must pair kind and target correctly, because a
 * mismatch only shows up at invoke time as a failed cast. Any kind outside 0 to 28, including
 * negative values, falls through to the course-mapping branch.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View

import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService

import com.bumptech.glide.RequestBuilder

import java.util.EnumSet
import java.util.concurrent.atomic.AtomicReference

import kotlin.Pair
import kotlin.Result

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.ui.ArticleVM
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel
import uk.co.valroro.feature.comment.ui.CommentViewHolder
import uk.co.valroro.feature.configuration.data.ConfigDto
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.cacheValue
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.group.ui.SelectGroupNavigation
import uk.co.valroro.feature.home.ui.AppStateViewObserver
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.invite.ui.InviteFragment
import uk.co.valroro.feature.lms.data.CourseDto
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.data.MemberDto
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * Neither field is checked on construction. A null target throws at the first non-null cast in
 * every branch except kind 10, whose AtomicReference cast is also non-null, so in practice target
 * must always be non-null.
 */
class DeleteAccountDispatchFunction(
    private val target: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * In each branch target is cast before p1, so a wrong target type fails first. Side-effect
     * branches yield Unit, and the others yield the handler's own return value unchanged.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The Result is passed through still wrapped, so success and failure are both handled
            // inside the fragment's handler.
            0 -> DeleteAccountFragment.onDeleteAccountResult(target as DeleteAccountFragment, p1 as Result<*>)
            1 -> DeletePageDialogs.dispatchOnDismiss(target as androidx.work.impl.utils.ClearConfirmDialogViews, p1 as DialogInterface)
            2 -> SendBatchEvents.syncEvents(
                target as SendBatchEvents,
                p1 as Configuration.Analytics
            )
            3 -> ArticleVM.onArticleLoaded(target as ArticleVM, p1 as ArticleAsset)
            // Unlike most branches, the captured value here is the ArticleAsset rather than the
            // view model, and the Account arrives as the argument.
            4 -> ArticleCommentsViewModel.onAccountLoaded(
                target as ArticleAsset,
                p1 as Account
            )
            5 -> BookmarkListViewModel.onBookmarkTypes(
                target as BookmarkListViewModel,
                p1 as EnumSet<*>
            )
            // The captured value is the Video and the clicked View is the argument, so one
            // instance exists per video.
            6 -> CommentViewHolder.onVideoClick(target as Video, p1 as View)
            7 -> CommentViewHolder.configureRequest(
                target as CommentViewHolder,
                p1 as RequestBuilder<*>
            )
            8 -> GetBundledConfigurationImpl.onBundledConfiguration(
                target as GetBundledConfigurationImpl,
                p1 as BundledConfiguration
            )
            9 -> NetworkGetConfiguration.mapConfig(
                target as NetworkGetConfiguration,
                p1 as ConfigDto
            )
            // This is the only branch that forwards p1 without a cast, so cacheValue receives it
            // as-is, including null.
            10 -> cacheValue(target as AtomicReference<*>, p1)
            11 -> DeepLinkExecutorImpl.onPostResponse(
                target as DeepLinkExecutorImpl,
                p1 as PostResponseDto
            )
            12 -> NetworkGetEvent.onEvent(
                target as NetworkGetEvent,
                p1 as Event
            )
            13 -> UpdateEventRsvp.onEventUpdated(
                target as UpdateEventRsvp,
                p1 as Event
            )
            // The captured value is the library params, not a handler owner, and the loaded item
            // list is the invoke argument.
            14 -> ApiMediaLibrarySessionCallback.wrapLibraryResult(
                target as MediaLibraryService.LibraryParams,
                p1 as List<*>
            )
            // p1 is a Throwable here, so this instance is meant to be invoked with an error rather
            // than a value.
            15 -> ArchiveRepository.fallbackFolder(
                target as ArchiveRepository,
                p1 as Throwable
            )
            16 -> FolderFeedPresenter.handlePdfOpen(
                target as FolderFeedPresenter,
                p1 as ArchiveViewModel.OnOpenPdf
            )
            17 -> UiFolderEntityAdapter.notifyAssetClick(
                target as UiFolderEntityAdapter,
                p1 as Asset
            )
            // The Player is captured, and the Boolean playing flag is the argument.
            18 -> FolderPlayerConnection.onPlayingChanged(target as Player, p1 as Boolean)
            // An IntArray is captured and checked against the Pair passed in.
            19 -> PlayerViewStateStream.containsEventsStatic(target as IntArray, p1 as Pair<*, *>)
            20 -> GiphyActivity.onGifsLoaded(
                target as GiphyActivity,
                p1 as EndlessList<*>
            )
            21 -> GiphyViewModel.publishResults(target as GiphyViewModel, p1 as EndlessList<*>)
            22 -> SelectGroupNavigation.onResultReceived(target as SelectGroupNavigation, p1 as Result<*>)
            // Launches the STARTUP/GROUP paywall only when p1 is true, and false does nothing. The
            // trailing Unit makes this branch yield Unit whatever launch returns.
            23 -> { if (p1 as Boolean) { (target as AppStateViewObserver).paywallNavigation.launch(PaywallNavigation.Args(PaywallNavigation.SourceType.STARTUP, PaywallNavigation.SourceId.GROUP)) }; Unit }
            24 -> NetworkGetInAppProducts.mapProducts(target as Map<*, *>, p1 as List<*>)
            25 -> Placeholder.Companion.forDrawable(target as Drawable, p1 as Context)
            // The explicit Unit keeps the branch result independent of show's return type.
            26 -> { (target as Snackbars).show(p1 as String); Unit }
            // Shares p1 as plain text through the system chooser. Only EXTRA_TEXT carries p1,
            // while title and subject are set to fixed literals.
            27 -> {
                val text = p1 as String
                val activity = target as InviteFragment

                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TITLE, "")
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)

                // requireActivity throws if the fragment is not attached, so this branch must only
                // run while InviteFragment is attached.
                activity.requireActivity().startActivity(Intent.createChooser(sharingIntent, activity.requireActivity().getString(R.string.jb)))
            }
            // Kind 28 and the fallback both map list responses. Every kind not matched above
            // reaches GetCourses.mapCourses.
            28 -> GetCourseMembers.mapMembers(target as GetCourseMembers, p1 as MemberDto.ListResponse)
            else -> GetCourses.mapCourses(target as GetCourses, p1 as CourseDto.ListResponse)
        }
    }
}
