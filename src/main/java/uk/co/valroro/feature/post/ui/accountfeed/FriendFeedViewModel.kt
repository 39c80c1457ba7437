package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/** Another member's profile: the member named by the fragment's [FriendFeedFragment.ARG_USER_ID]. */
@HiltViewModel
class FriendFeedViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val accountRepository: AccountRepository,
    friendAccountRepository: FriendAccountRepository,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val getConfiguration: GetConfiguration,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel() {

    /** What the profile's header shows. */
    data class Header(val friend: Friend)

    /** The badge whose dialog is open; [badge] null while none is. */
    data class OnShowBadge(val badge: Badge?) {
        companion object {
            @JvmStatic
            fun defaultValue(): OnShowBadge = OnShowBadge(null)
        }
    }

    private val disposables = CompositeDisposable()
    private val mutableHeader = MutableLiveData<Result<Header>>()

    /** The member; a failure when the server has no such member. */
    val header: LiveData<Result<Header>> = mutableHeader
    val showBadge: LiveData<OnShowBadge> = MutableLiveData(OnShowBadge.defaultValue())

    private val userId = savedStateHandle.get<String>(FriendFeedFragment.ARG_USER_ID).orEmpty()

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    /** The posts the member wrote. */
    val posts: LiveData<PagingData<WallItem>> =
        WallPostPagingSource.pages(getPosts, viewModelScope, { wallItemFactory.card(it, message) }) { Single.just(GetPosts.Source.Author(userId)) }

    init {
        disposables.add(
            friendAccountRepository.fetchFriend(userId)
                .toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableHeader.value = Result.success(Header(it)) }, { mutableHeader.value = Result.failure(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
