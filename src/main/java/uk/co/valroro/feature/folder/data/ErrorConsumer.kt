/*
 * A single-argument function whose behaviour is set by the integer id given at construction.
 * Unlike ChildrenMapper it stores nothing else, so each branch depends only on the value it is
 * invoked with. Most ids cast that value and forward it to a function called through a class name,
 * which decides the result. Ids 22 and 24 to 28, and every id outside 0 to 28, pass a fixed
 * message and the Throwable to Timber and return Unit. Id 23 turns a
 * Paywall into a Boolean.
 */
package uk.co.valroro.feature.folder.data

import androidx.media3.common.PlaybackException
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import timber.log.Timber
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream
import uk.co.valroro.feature.gif.data.GiphyRepository
import uk.co.valroro.feature.gif.ui.GiphyViewModel
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.pagination.domain.Page

/**
 * id alone picks the branch, so an instance whose id expects a Throwable must only be invoked with
 * a non-null Throwable, or the cast throws.
 */
internal class ErrorConsumer(
    private val id: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when(id) {
            // Id 0 is the only branch without a cast, so asMediaItem receives the raw argument as
            // Any?, null included.
            0 -> PrepareMediaItems.asMediaItem(value)
            1 -> ArchiveViewModel.initialConnection(value as Boolean)
            2 -> ArchiveViewModel.onConnectionState(value as Pair<*, *>)
            3 -> FolderFeedPresenter.ignoreAdapterStatic(value as PagingDataAdapter<*, *>)
            4 -> FolderFeedPresenter.bindEmptyView(value as PaginationListEmptyBinding)
            5 -> FolderFeedPresenter.isLoadingState(value as LoadState)
            6 -> FolderPlayerConnection.playbackErrorState(value as PlaybackException)
            7 -> FolderPlayerConnection.errorState(value as Throwable)
            8 -> MediaBrowserController.logError(value as Throwable)
            // Ids 9 to 14 check only that the value is a Pair; its components pass through
            // unchecked.
            9 -> PlayerViewStateStream.logEvents(value as Pair<*, *>)
            10 -> PlayerViewStateStream.logCommands(value as Pair<*, *>)
            11 -> PlayerViewStateStream.hasRelevantEventsStatic(value as Pair<*, *>)
            12 -> PlayerViewStateStream.logUpdate(value as Pair<*, *>)
            13 -> PlayerViewStateStream.logTimelineChange(value as Pair<*, *>)
            14 -> PlayerViewStateStream.onPlaybackChange(value as Pair<*, *>)
            15 -> GiphyRepository.reportThrowableAlt(value as Throwable)
            16 -> GiphyRepository.reportFailureAlt(value as Throwable)
            17 -> GiphyRepository.reportFailure(value as Throwable)
            18 -> GiphyRepository.reportThrowable(value as Throwable)
            19 -> GiphyViewModel.handleError(value as Throwable)
            20 -> SelectGroupActivity.toPageItems(value as Page<*>)
            21 -> SelectGroupActivity.handleLoadError(value as Throwable)
            22 -> {
                // Each inline logging branch ends with Unit so the when yields Unit rather than
                // the logging call's value.
                Timber.e(value as Throwable, "Failed to checkIfPremiumApp paywall required")
                Unit
            }
            // Id 23 returns true when isRequired() is false, so a paywall that reports required
            // gives false.
            23 -> !(value as Paywall).isRequired()
            24 -> {
                // Id 24 logs a warning, while the other inline branches log errors.
                Timber.w(value as Throwable, "Failed to reschedule event alarms")
                Unit
            }
            25 -> {
                Timber.e(value as Throwable, "Failed to refresh user info")
                Unit
            }
            26 -> {
                Timber.e(value as Throwable, "Failed to consume observeFriendsMessagingEnabled()")
                Unit
            }
            27 -> {
                Timber.e(value as Throwable, "Failed to consume userNotifications()")
                Unit
            }
            28 -> {
                Timber.e(value as Throwable, "Failed to consume onStartup()")
                Unit
            }
            else -> {
                // This branch handles every unlisted id, such as 29 or -1, and still requires a
                // non-null Throwable argument.
                Timber.e(value as Throwable, "Failed to updateActivitiesTotalCount")
                Unit
            }
        }
    }
}
