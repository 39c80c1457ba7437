/*
 * Lets one class act as a callback for many unrelated call sites: feed presenters and view models,
 * paging adapters, a video player, purchase verification, search, upload, a web view and
 * SingleLiveData. Each instance is built with a numeric tag and two captured values. When it is
 * called with one argument, the tag picks a function reached through a class or object name, casts
 * all three values to that function's parameter types, and returns its result. Both fields are
 * read-only, so the same instance can be invoked again and again with the same captured pair.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.google.android.material.appbar.MaterialToolbar

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel
import uk.co.valroro.feature.post.ui.video.ShareType
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchFoldersDto
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM
import uk.co.valroro.feature.theme.ToolbarInterceptor
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.data.S3UploadParametersDto
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * Single-argument function that dispatches, by [tag], to one of several lambda bodies
 * using the two captured values [first] and [second].
 */
class BoundLambda(
    val tag: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * The result is whatever the chosen target returns, passed back as Any?. Every cast is checked
     * at run time, so a tag paired with values of the wrong classes fails with a cast exception
     * when the function is called, not when the instance is built. For generic types such as
     * List<*> or PagingData<*>, only the outer class is checked, because type arguments are
     * erased.
     */
    override fun invoke(value: Any?): Any? {
        // Tags 0 to 28 each name one target; any other tag, negative ones included, falls to the
        // final branch. That branch passes value to SingleLiveData.dispatchValue without a cast,
        // so it is the only place where a null value does not fail. Example: BoundLambda(0,
        // presenter, recyclerView) called with a CombinedLoadStates ends in
        // GroupFeedPresenter.onLoadStatesChanged(presenter, recyclerView, states).
        return when (tag) {
            0 -> GroupFeedPresenter.onLoadStatesChanged(first as GroupFeedPresenter, second as RecyclerView, value as CombinedLoadStates)
            // The order of the captured values is not fixed: here the first slot holds a String
            // and the view model sits in the second, so whoever builds the instance must store the
            // values in the order this branch reads them.
            1 -> GroupFeedViewModel.onListLoaded(first as String, second as GroupFeedViewModel, value as List<*>)
            2 -> HashtagFeedFragment.submitPagingData(first as PostPagingDataAdapter, second as HashtagFeedFragment, value as PagingData<*>)
            // second is a captured function that is passed on for the target to call; this cast
            // does not check its parameter or return types.
            3 -> HomeFragment.configureLoadStateAdapters(first as HomeFragment, second as Function1<*, *>, value as LoadStateAdapterFactory)
            4 -> HomeFragment.showResult(first as HomeFragment, second as Snackbars, value as Result<*>)
            5 -> ScheduledFeedFragment.submitPagingData(first as PostPagingDataAdapter, second as ScheduledFeedFragment, value as PagingData<*>)
            6 -> PostVideoPlayerFragment.onPlaybackStateReady(first as PostVideoPlayerFragment, second as PostVideoPlayerViewModel.PlaybackState, value as ExoPlayer)
            // second is a Ref.ObjectRef, a mutable holder shared with the code that built this
            // instance, so a value it stores later is still seen here.
            7 -> PostVideoPlayerFragment.onShareResult(first as PostVideoPlayerFragment, second as Ref.ObjectRef<*>, value as Result<*>)
            8 -> PostVideoPlayerFragment.showConfirmDialog(first as PostVideoPlayerFragment, second as Function0<*>, value as MessageDialogBuilder)
            9 -> PostVideoPlayerViewModel.onPostLoaded(first as PostVideoPlayerViewModel, second as String, value as Post)
            10 -> PostVideoPlayerViewModel.updatePostState(first as PostVideoPlayerViewModel, second as PostVideoPlayerViewModel.PostState, value as Post)
            11 -> PostVideoPlayerViewModel.onShareLinkCreated(first as PostVideoPlayerViewModel, second as ShareType, value as ShareLink)
            12 -> WallFeedViewModel.onPageLoaded(first as WallFeedViewModel, second as MutableLiveData<*>, value as Page<*>)
            // Unlike the branches around it, the first slot here holds a WallItem.Factory rather
            // than the object that owns the target.
            13 -> WallPostPagingSource.mapPage(first as WallItem.Factory, second as MutableLiveData<*>, value as Page<*>)
            14 -> WallWidget.onMediaClicked(first as WallWidget, second as Post, value as PostMedia)
            15 -> WallWidgetVM.onShareLinkCreated(first as Post, second as WallWidgetVM, value as ShareLink)
            16 -> HasScheduledPosts.onScheduledPage(first as HasScheduledPosts.Filter, second as HasScheduledPosts, value as Page<*>)
            17 -> LinkPreviewController.onPreviewState(first as LinkPreviewController, second as Snackbars, value as LinkPreviewController.PreviewViewModel.State)
            18 -> ProcessPurchaseImpl.onVerifySubscribe(first as ProcessPurchaseImpl, second as VerifyPurchaseJob.Input, value as Disposable)
            19 -> VerifyPurchaseNetwork.mapHttpError(first as VerifyPurchaseNetwork, second as Purchase, value as Throwable)
            20 -> NetworkSearchFolders.mapFolders(first as NetworkSearchFolders, second as Paywall, value as SearchFoldersDto)
            // Here the captured slots hold the response DTO, and the Paywall arrives as the call
            // argument. This is the reverse of the folder branch above, where the DTO is the
            // argument.
            21 -> NetworkSearchPosts.mapPosts(first as NetworkSearchPosts, second as PostsResponseDto, value as Paywall)
            22 -> FilterSearchPresenter.onListLoaded(first as FilterSearchPresenter.View, second as FilterSearchPresenter, value as List<*>)
            23 -> FilterSearchPresenter.submitPagingData(first as PageElementPagingAdapter<*>, second as FilterSearchPresenter, value as PagingData<*>)
            24 -> FilterSearchPresenter.configureLoadStateAdapters(first as FilterSearchPresenter, second as PagingDataAdapter<*, *>, value as LoadStateAdapterFactory)
            25 -> ChangeEmailDialogVM.onChangeEmailResult(first as ChangeEmailDialogVM, second as String, value as SettingsChangeResponse)
            26 -> ToolbarInterceptor.applyConfiguration(first as ToolbarInterceptor.ToolbarEntryPoint, second as MaterialToolbar, value as Configuration)
            27 -> NetworkBatchFileUpload.uploadWithParameters(first as NetworkBatchFileUpload, second as Set<*>, value as S3UploadParametersDto)
            28 -> WebViewContainer.onLoadError(first as String, second as WebViewContainer, value as Throwable)
            else -> SingleLiveData.dispatchValue(first as SingleLiveData<*>, second as Observer<*>, value)
        }
    }
}
