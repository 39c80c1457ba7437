/*
 * A single function of type (Any?) -> Any? that serves many unrelated call sites. The constructor
 * stores up to three values and an integer id, and each invoke uses that id to choose one fixed
 * handler. The handler receives first, second and third, plus the invocation argument, each cast
 * to the type that branch expects. The id and the stored values must therefore always be built to
 * match. Most ids forward to a function called through a class name and return whatever it
 * returns, while id 9 does its work inline and returns Unit.
 */
package uk.co.valroro.feature.folder.data

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.media3.session.MediaBrowser
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import io.reactivex.Single
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.ui.main.FolderContentAdapter
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.ui.viewmodel.HostStream
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.menu.ui.MenuAdapter
import uk.co.valroro.feature.menu.ui.MenuFragment
import uk.co.valroro.feature.menu.ui.MenuViewModel
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.data.MusicProvider
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.music.ui.MusicProviderManager
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PaywallFragment
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity
import uk.co.valroro.feature.paywall.ui.PaywallViewModel
import uk.co.valroro.feature.paywall.ui.handleResultPrimary
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.ui.Snackbars

/**
 * first, second and third are stored untyped, and only id gives them meaning. For example, a
 * mapper with id 6 must hold an InAppPurchase status, a Course and a GetCourse in that order.
 */
class ChildrenMapper(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val id: Int
) : (Any?) -> Any? {

    /**
     * Each cast is checked at run time. A wrong type throws ClassCastException, and a null cast to
     * a non-null type also throws, so the handler is never reached. Casts to List<*>,
     * PagingData<*>, Function1<*, *> or Ref.ObjectRef<*> check only the outer type, because type
     * arguments are erased.
     */
    override fun invoke(value: Any?): Any? {
        // Exactly one branch runs, and its value becomes the result, so handlers that return Unit
        // give Unit.
        return when (id) {
            0 -> GetFolderMediaItems.collectAllTracks(first as GetFolderMediaItems, second as Paywall, third as OwnedProductsDto, value as AssetsDtoResponse)
            1 -> FolderFeedPresenter.submitData(first as UiFolderEntityAdapter, second as LifecycleOwner, third as FolderContentAdapter, value as PagingData<*>)
            2 -> MediaBrowserController.setItemsSource(first as MediaBrowserController, second as MediaBrowser, third as String, value as List<*>)
            3 -> HostStream.startSessionFor(first as HostStream, second as String, third as String, value as Livestream)
            // Unlike most branches, the owning LivestreamViewModel comes third and first is a
            // WeakReference. Callers must keep this order rather than putting the owner first.
            4 -> LivestreamViewModel.startHostStreamFromContext(
                first as WeakReference<*>,
                second as String,
                third as LivestreamViewModel,
                value as Context
            )
            5 -> CompleteLesson.completeLesson(first as CompleteLesson, second as String, third as String, value as Lesson)
            // Here the owning GetCourse is third, after the premium status and the Course it
            // belongs to.
            6 -> GetCourse.applyInAppPurchase(
                first as Course.PremiumStatus.InAppPurchase,
                second as Course,
                third as GetCourse,
                value as OwnedProductsDto
            )
            7 -> ToggleLessonCompletion.dispatchCompletion(first as ToggleLessonCompletion, second as String, third as String, value as Lesson)
            8 -> VideoPlayerViewHolder.onLoadError(first as VideoPlayerViewHolder, second as String, third as Function1<*, *>, value as Throwable)
            9 -> {
                // Id 9 applies a MenuViewModel.State directly. first is the MenuFragment, second
                // the MenuAdapter that receives the items, and third the Snackbars that shows
                // errors.
                val state: MenuViewModel.State = value as MenuViewModel.State
                val inviteButton: View = (first as MenuFragment).binding.inviteButton
                // GONE, not INVISIBLE, takes the button out of layout, so when inviteButtonVisible
                // is false it occupies no space.
                inviteButton.visibility = if (state.inviteButtonVisible) View.VISIBLE else View.GONE
                (second as MenuAdapter).setItems(state.menuItems)
                // information is optional: null shows nothing, and any value is passed to
                // showError.
                state.information?.let {
                    (third as Snackbars).showError(it)
                }
                // The optional uiEffect runs last, after the button, the items and any error for
                // this state are applied; null skips it.
                state.uiEffect?.invoke()
                // Without this explicit Unit the branch would return null whenever uiEffect is
                // null, because the safe call would be the last expression.
                Unit
            }
            10 -> MusicRepository.loadAlbums(first as MusicRepository, second as MusicAlbumType, third as EndlessListManager<*>, value as Paywall)
            11 -> MusicProviderManager.openProvider(first as MusicProviderManager, second as FragmentManager, third as MusicAlbum, value as MusicProvider)
            // Both Ref.ObjectRef arguments are mutable holders whose element field the called code
            // shares, so they are passed as the holders rather than their current contents.
            12 -> PaywallFragment.onPurchaseResult(first as PaywallFragment, second as Ref.ObjectRef<*>, third as Ref.ObjectRef<*>, value as Result<*>)
            13 -> PaywallFragment.configureInfoDialog(first as PaywallFragment, second as SpannableStringBuilder, third as SpannableStringBuilder, value as MessageDialogBuilder)
            14 -> PaywallFragment.configureMessageDialog(first as PaywallFragment, second as String, third as String, value as MessageDialogBuilder)
            // handleResultPrimary is called without a class name, and its first three arguments
            // are callbacks: two take no argument and one takes one.
            15 -> handleResultPrimary(first as Function0<*>, second as Function1<*, *>, third as Function0<*>, value as PaywallNavigation.Result)
            16 -> PaywallViewModel.startPurchase(first as PaywallViewModel, second as Activity, third as Paywall.Plan, value as PaywallUIEntity)
            // Id 17 puts the owning PaywallViewModel third, after the plan and a WeakReference.
            17 -> PaywallViewModel.onPurchaseError(first as Paywall.Plan, second as WeakReference<*>, third as PaywallViewModel, value as Throwable)
            // Id 18 passes the fragment second, between the two adapters.
            18 -> AccountFeedFragment.submitPosts(first as PostListDataAdapter, second as AccountFeedFragment, third as PostPagingDataAdapter, value as List<*>)
            // Id 19 passes the fragment third, after a Ref.ObjectRef holder and a String.
            19 -> PostOnWallFragment.configureDialog(first as Ref.ObjectRef<*>, second as String, third as PostOnWallFragment, value as MessageDialogBuilder)
            // value must be a boxed Integer. A Long or other Number fails the cast even when its
            // value fits.
            20 -> PostCommandViewModel.onCountLoaded(first as PostCommandViewModel, second as String, third as Post, value as Int)
            21 -> PostCommandViewModel.onPostLoaded(first as PostCommandViewModel, second as String, third as Single<*>, value as Post)
            22 -> PostOnWallViewModel.applyGroupPaywall(first as PostOnWallViewModel, second as TextSwitch.Group, third as Group, value as Paywall)
            23 -> PostOnWallViewModel.onConfigurationLoaded(first as PostOnWallViewModel, second as Account, third as Page<*>, value as Configuration)
            24 -> PostDetailsViewModel.onCommentsLoaded(first as PostDetailsViewModel, second as String, third as String, value as CommentsElementsResponse)
            25 -> PostDetailsViewModel.onAccountLoaded(
                first as PostDetailsViewModel,
                second as Configuration,
                third as CommentsElementsResponse,
                value as Account
            )
            // Ids 26 and 27 both take a MutableLiveData whose element type is unchecked; 26
            // receives a Pair as argument and 27 a single Page.
            26 -> GroupFeedViewModel.onPagesLoaded(first as GroupFeedViewModel, second as Page<*>, third as MutableLiveData<*>, value as Pair<*, *>)
            27 -> GroupFeedViewModel.onPageLoaded(first as GroupFeedViewModel, second as MutableLiveData<*>, third as Group, value as Page<*>)
            // Id 28 is the last explicit case. Every other id, including negative ones and any
            // above 28, falls to the HomeFragment branch below.
            28 -> HashtagFeedFragment.onMenuDialogAction(first as MenuItem, second as HashtagFeedFragment, third as String, value as DialogInterface)
            else -> HomeFragment.onLoadStatesChanged(first as HomeFragment, second as PagingDataAdapter<*, *>, third as CarouselAdapter<*>, value as CombinedLoadStates)
        }
    }
}
