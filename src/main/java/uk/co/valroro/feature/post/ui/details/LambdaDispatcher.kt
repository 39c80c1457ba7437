/*
 * Routes one invoke call to one of thirty branches picked by caseIndex, casting the captured
 * target and the argument to the types that branch needs. An instance is built once with its
 * target and index and can then be passed anywhere a one-argument function is expected, so a
 * single class serves many callbacks. A mismatched index and target fails with ClassCastException
 * only when invoke runs, not at construction. Most branches forward both values to another
 * function and return its result; branches 16 to 19 do their work inline and return Unit.
 */
package uk.co.valroro.feature.post.ui.details

import android.graphics.Picture
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.home.HomeLambdaDispatcher
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter
import uk.co.valroro.feature.post.ui.video.LegacyEvent
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchMembersDto
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.settings.ui.name.ChangeNameCallback
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel
import uk.co.valroro.feature.upload.data.NetworkFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.lib.design.datepicker.DatePickerDialog
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.addMessageContent
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.dialog.ProgressAlertDialog
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialogFragment
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.resources.R

/**
 * Shared function object for several lambdas; [caseIndex] selects which body runs
 * with the captured [target] and the invocation argument.
 */
class LambdaDispatcher(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Casts to generic types such as Page<*>, PagingDataAdapter<*, *> and Map<String, Boolean> are
     * checked only against the raw class at runtime, so wrong element types pass here and fail
     * later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any index not matched below, including negatives and values above 28, falls through to
        // the permission-result branch, so no index throws for being out of range.
        return when (caseIndex) {
            // The target is a post, not the view model that declares visibleFor; several branches
            // pair a data object as target with another class's function in the same way.
            0 -> PostDetailsViewModel.visibleFor(target as Post, input as Account)
            1 -> GroupFeedPresenter.onSortSelected(target as HottestLatestButtonAdapter, input as SortType)
            2 -> RecentPostsPagingSource.mapPage(target as RecentPostsPagingSource, input as Page<*>)
            3 -> ImmersiveWallPagerAdapter.ViewHolder.onViewAttached(
                target as ImmersiveWallPagerAdapter.ViewHolder,
                input as RecyclerView.ViewHolder
            )
            4 -> PostVideoPlayerViewModel.onLegacyError(target as LegacyEvent, input as Throwable)
            5 -> InAppEventViewModel.onInAppEvent(target as InAppEventViewModel, input as InAppEvent)
            // The argument must be a boxed Int; passing a Long or another number type fails the
            // cast rather than converting.
            6 -> WallItemVisibilityTracker.onItemVisible(target as WallItemVisibilityTracker, input as Int)
            7 -> BadgesSectionWidget.onBadgeSelected(target as BadgesSectionWidget, input as Badge)
            8 -> BadgesSectionWidget.BadgeAdapter.ViewHolder.onPictureLoaded(
                target as BadgesSectionWidget.BadgeAdapter.ViewHolder,
                input as Picture
            )
            // Casting to Unit only confirms that the argument is the Unit object, which carries no
            // data, as in case 25.
            9 -> LinkPreviewController.onPreviewEvent(target as LinkPreviewController, input as Unit)
            10 -> NetworkGetPaymentLock.chooseLock(target as NetworkGetPaymentLock, input as Configuration)
            11 -> NetworkRemovePaymentLock.removeIfEnabled(target as NetworkRemovePaymentLock, input as Configuration)
            12 -> NetworkSearchMembers.mapMembers(target as NetworkSearchMembers, input as SearchMembersDto)
            13 -> NetworkSearchPosts.mapPosts(target as NetworkSearchPosts, input as PostsResponseDto)
            14 -> GroupPageElementFactory.bindGroupView(target as Group, input as View)
            15 -> GroupPageElementFactory.layoutForRect(target as GroupPageElementFactory, input as Rect)
            // The dialog appears only when the update has both a non-null title and a non-null
            // message; otherwise nothing is shown, and Unit is returned either way.
            16 -> {
                val update = input as ChangeNameDialogVM.OnUpdate
                val title = update.title
                if (title != null) {
                    val message = update.message
                    if (message != null) {
                        val fragment = target as ChangeNameDialogFragment
                        // The dialog body comes from a HomeLambdaDispatcher with index 6 that
                        // captures the title, message and fragment, and the built dialog is shown
                        // at once.
                        messageDialog(fragment, HomeLambdaDispatcher(title, message, fragment, 6)).show()
                    }
                }
                Unit
            }
            // Logs the failure, then posts an update whose title and message come from string
            // resources and whose callback is a ChangeNameCallback with index 1.
            17 -> {
                val error = input as Throwable
                Timber.Forest.e(error)
                val viewModel = target as ChangeNameDialogVM
                val updateEvents = viewModel.updateEvents
                val titleRes = R.string.xb
                val context = viewModel.context
                val title = context.getString(titleRes)
                val message = context.getString(R.string.Q2)
                val callback = ChangeNameCallback(viewModel, 1)
                // Both strings are non-null here, so this update passes the null checks in case 16
                // if it is delivered there.
                updateEvents.postValue(ChangeNameDialogVM.OnUpdate(title, message, callback))
                Unit
            }
            18 -> {
                // Each preference represents "receive these notifications", so every blocked flag
                // is inverted. For example, disAllowMessages = true turns the messages switch off.
                val blocks = (input as NotificationBlocksResponseDto).blocks
                val fragment = target as NotificationSettingsFragment
                // findPreference returns null when no preference has the key, and the safe call
                // then skips it, so a missing switch is left unchanged instead of crashing.
                fun show(key: Int, blocked: Boolean) =
                    fragment.findPreference<SwitchPreference>(fragment.getString(key))?.setChecked(!blocked)
                show(R.string.key_push_messages, blocks.disAllowMessages)
                show(R.string.key_push_posts, blocks.disAllowPostsParticipateComments)
                show(R.string.key_push_comments, blocks.disAllowDirectComments)
                show(R.string.key_push_new_group, blocks.disAllowNewGroups)
                show(R.string.key_push_new_thread, blocks.disAllowNewPosts)
                show(R.string.key_push_new_comment, blocks.disAllowNewComments)
                Unit
            }
            // Stores the whole response for observers of notificationBlocks; unlike case 18, it
            // updates no switches directly.
            19 -> {
                val response = input as NotificationBlocksResponseDto
                (target as NotificationSettingsViewModel).notificationBlocks.postValue(response)
                Unit
            }
            20 -> NetworkFileUpload.uploadSingleFile(target as NetworkFileUpload, input as UploadFile)
            // The date arrives as a boxed Long; an Int argument would fail this cast.
            21 -> DatePickerDialog.onDateSelected(target as DatePickerDialog, input as Long)
            22 -> MembersGroupView.onCellClicked(target as MembersGroupView, input as MembersGroupView.Cell)
            23 -> ThemedPopupMenu.onItemSelected(target as ThemedPopupMenu, input as ThemedPopupMenu.Item)
            24 -> addMessageContent(target as MessageDialogBuilder, input as ViewGroup)
            25 -> ProgressAlertDialog.onDismissCallback(target as ProgressAlertDialog, input as Unit)
            // As in case 21, the argument must be a boxed Long.
            26 -> ProgressDialogPresenter.onDismissTick(target as ProgressDialogPresenter, input as Long)
            27 -> TextItemDialogFragment.onTextItemSelected(target as TextItemDialogFragment, input as TextItem)
            // The star projections accept any PagingDataAdapter, whatever its item and holder
            // types.
            28 -> LoadStateAdapterFactory.isEmptyResult(target as PagingDataAdapter<*, *>, input as LoadState)
            else -> PermissionRequest.onPermissionsResult(target as PermissionRequest, input as Map<String, Boolean>)
        }
    }
}
