package uk.co.valroro.feature.member.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.MembersRepository

/** One list of members (a group's, its requests, an event's attendees, a post's likers), page by page. */
@HiltViewModel
internal class MembersFragmentVM @Inject constructor(
    private val membersRepository: MembersRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val eventBus: DiscipleEventBus,
    private val getConfiguration: GetConfiguration,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    private var nextPage: Int? = 1
    private var source: ((Int) -> Single<ListWithNextPage<Friend>>)? = null

    private val members = MutableLiveData<EndlessList<Friend>>(EndlessList.NotReady(emptyList()))

    private val friendRequests = MutableLiveData<Result<Friend>>()

    fun getMembers(): LiveData<EndlessList<Friend>> = members

    /** The answer to each friend request sent from the list: the member it went to, or why it failed. */
    fun getFriendRequests(): LiveData<Result<Friend>> = friendRequests

    /** Starts the list of [type] for [id] (a group key, event id or post id) once. */
    fun load(id: String, type: MembersFragment.MembersType) {
        if (source != null) return
        source = when (type) {
            MembersFragment.MembersType.GROUP -> { page -> membersRepository.loadGroupMembers(id, page) }
            MembersFragment.MembersType.REQUESTS -> { page -> membersRepository.loadMembershipRequests(id, page) }
            MembersFragment.MembersType.EVENT -> { page -> membersRepository.loadEventAttendees(id, page) }
            MembersFragment.MembersType.LIKES -> { page -> membersRepository.loadLikes(id, page) }
        }
        loadNextPage()
    }

    fun refresh() {
        loading?.dispose()
        nextPage = 1
        members.value = EndlessList.NotReady(emptyList())
        loadNextPage()
    }

    fun loadNextPage() {
        val load = source ?: return
        val page = nextPage ?: return
        if (loading?.isDisposed == false) return
        val records = members.value?.records.orEmpty()
        members.value = EndlessList.Loading(records)
        loading = load(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { result ->
                    nextPage = result.nextPage?.toIntOrNull()
                    members.value = EndlessList.Ready(records + result.items)
                },
                onError = { members.value = EndlessList.Error(records, BasicError(it)) },
            )
            .addTo(disposables)
    }

    /** Sends the member of [entry] a friend request; the row then shows the member as the server returns them. */
    fun sendFriendRequest(entry: MemberListEntry) {
        val id = entry.friend.id.toLongOrNull() ?: return
        friendRequestsRepository.sendFriendRequest(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { onFriendUpdated(entry, this, it) }, onError = { friendRequests.value = Result.failure(it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /** The member [friend] as the friend request's answer names them takes the row of [entry]. */
        @JvmStatic
        fun onFriendUpdated(entry: MemberListEntry, viewModel: MembersFragmentVM, friend: Friend) {
            val list = viewModel.members.value
            if (list != null && list.records.getOrNull(entry.position)?.id == entry.friend.id) {
                val records = list.records.toMutableList().also { it[entry.position] = friend }
                viewModel.members.value = when (list) {
                    is EndlessList.NotReady -> EndlessList.NotReady(records)
                    is EndlessList.Loading -> EndlessList.Loading(records)
                    is EndlessList.Ready -> EndlessList.Ready(records)
                    is EndlessList.Error -> EndlessList.Error(records, list.error)
                }
            }
            viewModel.friendRequests.value = Result.success(friend)
        }
    }
}
