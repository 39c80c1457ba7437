/*
 * Adapts many unrelated callbacks to one Function1 type. Each instance captures up to four values
 * when it is built. When it is called with one argument, it casts those values and the argument to
 * the types that one static handler expects, then calls that handler. The typeIndex set at
 * construction picks the handler, and so fixes which types the bindings must hold. Nothing checks
 * them until invoke runs. The secondary constructor is the only one that supplies its own index
 * and reorders its arguments into the bindings.
 */
package app.dispatch3

import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaBrowser

import com.google.gson.JsonObject
import com.pubnub.api.PubNub
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import com.pubnub.internal.endpoints.files.UploadFileEndpoint
import com.pubnub.internal.models.server.files.FileUploadRequestDetails

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletablePeek

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.Result
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.internal.ContextScope

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.FoldersDtoResponse
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.licenses.ui.DependenciesAdapter
import uk.co.valroro.feature.licenses.ui.DisclosureAdapter
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.member.ui.follower.FriendRequestDialog
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.message.data.CreateMessageResponseDto
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PaywallDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.SearchFoldersDto
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.SubscribeToChannelCallback
import uk.co.valroro.ui.Snackbars

// Holds four bound values and forwards them, with the invoked argument, to the handler chosen by typeIndex.
class DispatchFunction(
    val binding0: Any?,
    val binding1: Any?,
    val binding2: Any?,
    val binding3: Any?,
    val typeIndex: Int,
) : Function1<Any?, Any?> {

    // Channel subscription binding; always dispatches to the subscribe handler.
    constructor(
        pubNub: PubNub,
        listeners: ArrayList<*>,
        subscriptions: List<*>,
        callback: SubscribeToChannelCallback,
    ) : this(pubNub, callback, subscriptions, listeners, 21)

    /**
     * Returns whatever the chosen handler returns, so the result type depends entirely on
     * typeIndex. Every branch casts with as, so a binding or input of the wrong runtime type
     * throws at call time, not at construction. A null where a non-null type is named also fails
     * its cast. Casts to generic types such as List<Folder> check only the outer type, so element
     * mismatches surface later, inside the handler.
     */
    override fun invoke(input: Any?): Any? {
        // Indexes 0 through 20 each name one handler. Every other value, including 21 from the
        // secondary constructor and any negative number, falls to the else branch. That
        // constructor stores callback in binding1 and subscriptions in binding2. The else branch
        // swaps them back, so onChannelSubscribed receives pubNub, subscriptions, callback and
        // listeners in that order.
        return when (typeIndex) {
            // In branches 0 through 20 the bindings go to the handler in declared order, binding0
            // first, and the invoked value comes last. Here a Paywall arriving as input is joined
            // with the captured bookmark list, folders and configuration.
            0  ->   GetBookmarks.mapBookmarkList(binding0 as GetBookmarks, binding1 as BookmarkListDto, binding2 as List<Folder>, binding3 as Configuration, input as Paywall)
            1  ->   ConversationsRepository.onMessageCreated(binding0 as ConversationsRepository, binding1 as Ref.ObjectRef<*>, binding2 as Ref.ObjectRef<*>, binding3 as String, input as CreateMessageResponseDto)
            // The AtomicReference is cast as a raw type, so its content type is not checked here.
            // The byte array comes from binding3, and the upload details are the invoked value.
            2  ->   SendFileEndpoint.a(binding0 as AtomicReference<*>, binding1 as UploadFileEndpoint.Factory, binding2 as SendFileEndpoint, binding3 as ByteArray, input as FileUploadRequestDetails)
            // MutableState<Boolean> is an unchecked cast, so a state holding another type passes
            // here and fails only where the handler reads it.
            3  ->   FormFields.onFocusChangedScroll(binding0 as PaddingValues, binding1 as ContextScope, binding2 as MutableState<Boolean>, binding3 as ScrollState, input as FocusState)
            // Branches 4, 13, 14 and 18 all take a MessageDialogBuilder as the invoked value.
            // Instances with these indexes therefore fit wherever a function of that builder is
            // expected. Only the captured strings, fragments and callbacks differ.
            4  ->   DeletePageDialogs.applyConfirmDialog(binding0 as String,binding1 as Fragment, binding2 as DeletePageDialogs, binding3 as Function0<Unit>, input as MessageDialogBuilder)
            5  ->   SetupAccountViewModel.onAccountSaved(binding0 as SetupAccountViewModel, binding1 as JsonObject, binding2 as String, binding3 as CompletablePeek, input as Account)
            // Branches 6, 7, 8, 9 and 19 all capture a Paywall. They differ in which value arrives
            // as input. Branches 6 and 19 take the navigation configuration, 7 a folders response
            // and 9 a single folder response. Branch 8 takes OwnedProductsDto as input, where the
            // others capture it.
            6  ->   ArchiveRepository.mapLandingSingle(binding0 as Single<*>, binding1 as ArchiveRepository, binding2 as Paywall, binding3 as OwnedProductsDto, input as Configuration.Navigation)
            7  ->   ArchiveRepository.pageOfFolders(binding0 as ArchiveRepository, binding1 as Paywall, binding2 as OwnedProductsDto, binding3 as Configuration.Navigation, input as FoldersDtoResponse)
            8  ->   ArchiveRepository.folderMaybe(binding0 as FolderDtoResponse, binding1 as ArchiveRepository, binding2 as Paywall, binding3 as Configuration.Navigation, input as OwnedProductsDto)
            // The captured string sits at binding1, between the use case and the Paywall.
            9  ->   GetFolderMediaItems.buildFolderTracks(binding0 as GetFolderMediaItems, binding1 as String, binding2 as Paywall, binding3 as OwnedProductsDto, input as FolderDtoResponse)
            10  ->  FolderFeedPresenter.buildItemsAdapter(binding0 as Function1<*, *>, binding1 as UiFolderEntityAdapter, binding2 as FolderFeedPresenter, binding3 as LayoutFactories, input as Folder,)
            // binding2 is the only nullable cast in this method. A null Bundle passes through,
            // while a null in any other position fails its cast.
            11  ->  MediaBrowserController.loadChildrenCompletable(binding0 as MediaBrowserController, binding1 as String, binding2 as Bundle?, binding3 as String, input as MediaBrowser)
            // The input is a kotlin.Result, so both the success and the failure of the load reach
            // the handler through this one call.
            12  ->  LicensesListFragment.onLicensesResult(binding0 as DisclosureAdapter, binding1 as LicensesListFragment, binding2 as DependenciesAdapter, binding3 as Snackbars, input as Result<*>)
            // Resources is captured here rather than looked up. The function instance keeps a
            // reference to it for as long as the instance lives.
            13  ->  LiveStreamNavigation.configureLiveStreamDialog(binding0 as Resources, binding1 as LiveStreamNavigation, binding2 as String, binding3 as String, input as MessageDialogBuilder)
            14  ->  FriendRequestDialog.configureRequestErrorDialog(binding0 as FriendRequestDialog, binding1 as SendRequestError.Code, binding2 as Fragment, binding3 as Function0<Unit>, input as MessageDialogBuilder)
            // Branches 15 and 16 both take a List as input and capture the same GetPaywallNetwork
            // and Startup. PaywallDto sits at binding1 in 15 but at binding2 in 16. An instance
            // built with one branch's order and the other's index fails its casts.
            15  ->  GetPaywallNetwork.mapPaywallPrices(binding0 as GetPaywallNetwork, binding1 as PaywallDto, binding2 as List<*>, binding3 as Startup, input as List<*> )
            16  ->  GetPaywallNetwork.mapPaywallProducts(binding0 as GetPaywallNetwork, binding1 as BillingClientRx, binding2 as PaywallDto, binding3 as Startup, input as List<*>)
            // binding0 is cast to Single<PostDto> without checking its element type. A PostDto is
            // captured in binding2 and also arrives as input.
            17  ->  PostsRepository.chainPaywallSingle(binding0 as Single<PostDto>, binding1 as PostsRepository, binding2 as PostDto, binding3 as Paywall, input as PostDto)
            18  ->  HashtagFeedFragment.configureUnfollowDialog(binding0 as HashtagFeedFragment, binding1 as FollowUnfollowButton, binding2 as MenuItem, binding3 as String, input as MessageDialogBuilder)
            19  ->  NetworkSearchFolders.mapSearchFolders(binding0 as SearchFoldersDto, binding1 as NetworkSearchFolders, binding2 as Paywall, binding3 as OwnedProductsDto, input as Configuration.Navigation)
            // The cast to a function of two nullable strings checks only that binding3 is a
            // two-argument function, not its parameter types.
            20  ->  ReportDialog.addReportInput(binding0 as CharSequence, binding1 as String, binding2 as ThemedDialog.Builder, binding3 as (String?, String?) -> Unit, input as ViewGroup)
            else -> PubNubClientImpl.onChannelSubscribed(binding0 as PubNub, binding2 as List<*>, binding1 as SubscribeToChannelCallback, binding3 as ArrayList<*>, input as Disposable)
        }
    }
}
