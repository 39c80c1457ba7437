package uk.co.valroro.feature.member.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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

/**
 * One list of members (a group's, its requests, an event's attendees, a post's likers), page by page.
 * A group's members can be searched: while a text is searched the list shows what it found.
 */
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
    private var groupKey: String? = null
    private var source: ((Int) -> Single<ListWithNextPage<Friend>>)? = null

    /** The handlers of the list's first page and of the pages after it (MembersResultMapper, one pair a type). */
    private var firstPage: MembersResultMapper? = null
    private var laterPage: MembersResultMapper? = null

    private var query: String? = null
    private var nextQueryPage: Int? = null

    private val members = MutableLiveData<EndlessList<Friend>>(EndlessList.NotReady(emptyList()))

    /** What the searched text found; null while no text is searched. */
    private val found = MutableLiveData<EndlessList<Friend>?>(null)

    private val shown: LiveData<EndlessList<Friend>> =
        combine(members, found) { all, found -> found ?: all ?: EndlessList.NotReady<Friend>(emptyList()) }

    private val loadingState = MutableLiveData(false)

    private val friendRequests = MutableLiveData<Result<Friend>>()

    fun getMembers(): LiveData<EndlessList<Friend>> = shown

    fun isLoading(): LiveData<Boolean> = loadingState

    /** The answer to each friend request sent from the list: the member it went to, or why it failed. */
    fun getFriendRequests(): LiveData<Result<Friend>> = friendRequests

    /** Starts the list of [type] for [id] (a group key, event id or post id) once. */
    fun load(id: String, type: MembersFragment.MembersType) {
        if (source != null) return
        val (load, first, later) = when (type) {
            MembersFragment.MembersType.GROUP -> Triple({ page: Int -> membersRepository.loadGroupMembers(id, page) }, 0, 1)
            MembersFragment.MembersType.REQUESTS -> Triple({ page: Int -> membersRepository.loadMembershipRequests(id, page) }, 2, 3)
            MembersFragment.MembersType.EVENT -> Triple({ page: Int -> membersRepository.loadEventAttendees(id, page) }, 6, 5)
            MembersFragment.MembersType.LIKES -> Triple({ page: Int -> membersRepository.loadLikes(id, page) }, 7, 8)
        }
        if (type == MembersFragment.MembersType.GROUP) groupKey = id
        source = load
        firstPage = MembersResultMapper(this, first)
        laterPage = MembersResultMapper(this, later)
        loadNextPage()
    }

    fun refresh() {
        loading?.dispose()
        nextPage = 1
        members.value = EndlessList.NotReady(emptyList())
        query?.let(::search) ?: loadNextPage()
    }

    fun loadNextPage() {
        if (query != null) return loadNextQueryPage()
        val load = source ?: return
        val page = nextPage ?: return
        if (loading?.isDisposed == false) return
        members.value = EndlessList.Loading(members.value?.records.orEmpty())
        val onPage = if (page == 1) firstPage!! else laterPage!!
        loading = load(page)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { MembersResultMapper(this, 4).invoke(true) }
            .doFinally { MembersResultMapper(this, 4).invoke(false) }
            .subscribeBy(onSuccess = onPage::invoke, onError = ::onPageError)
            .addTo(disposables)
    }

    /** Searches a group's members for [text]; a blank text shows the whole list again. */
    fun onQueryChanged(text: String) {
        val next = text.trim().takeIf(String::isNotEmpty)
        if (next == query) return
        query = next
        loading?.dispose()
        if (next == null) {
            found.value = null
            if (members.value !is EndlessList.Ready) loadNextPage()
        } else {
            search(next)
        }
    }

    private fun search(@Suppress("UNUSED_PARAMETER") text: String) {
        nextQueryPage = 1
        found.value = EndlessList.NotReady(emptyList())
        loadNextQueryPage()
    }

    private fun loadNextQueryPage() {
        val text = query ?: return
        val key = groupKey ?: return
        val page = nextQueryPage ?: return
        if (loading?.isDisposed == false) return
        found.value = EndlessList.Loading(found.value?.records.orEmpty())
        loading = membersRepository.searchMembers(mapOf("q" to text, "group" to key), page)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { MembersResultMapper(this, 4).invoke(true) }
            .doFinally { MembersResultMapper(this, 4).invoke(false) }
            .subscribeBy(
                onSuccess = MembersQueryHandler(this, text, if (page == 1) 0 else 1)::invoke,
                onError = { error -> if (text == query) found.value = EndlessList.Error(found.value?.records.orEmpty(), BasicError(error)) },
            )
            .addTo(disposables)
    }

    private fun onPageError(error: Throwable) {
        members.value = EndlessList.Error(members.value?.records.orEmpty(), BasicError(error))
    }

    /** [page] of the list: after the rows shown, or in their place when it is the first. */
    private fun takePage(page: ListWithNextPage<Friend>, first: Boolean): Any {
        nextPage = page.nextPage?.toIntOrNull()
        members.value = EndlessList.Ready((if (first) emptyList() else members.value?.records.orEmpty()) + page.items)
        return Unit
    }

    /** [page] of what [text] found, unless another text is searched since. */
    private fun takeQueryPage(text: String, page: ListWithNextPage<Friend>, first: Boolean): Any {
        if (text != query) return Unit
        nextQueryPage = page.nextPage?.toIntOrNull()
        found.value = EndlessList.Ready((if (first) emptyList() else found.value?.records.orEmpty()) + page.items)
        return Unit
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
        /** The value of [combiner] over the latest values of [first] and [second], each time either changes. */
        fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> {
            val mediator = MediatorLiveData<R>()
            mediator.addSource(first, MembersLiveDataCombiner(mediator, combiner, first, second, 0)::invoke)
            mediator.addSource(second, MembersLiveDataCombiner(mediator, combiner, first, second, 1)::invoke)
            return mediator
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onFirstSourceChanged(mediator: MediatorLiveData<*>, combiner: Function2<*, *, *>, first: LiveData<*>, second: LiveData<*>, value: Any?): Any {
            (mediator as MediatorLiveData<Any?>).value = (combiner as Function2<Any?, Any?, Any?>).invoke(value, second.value)
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onSecondSourceChanged(mediator: MediatorLiveData<*>, combiner: Function2<*, *, *>, first: LiveData<*>, second: LiveData<*>, value: Any?): Any {
            (mediator as MediatorLiveData<Any?>).value = (combiner as Function2<Any?, Any?, Any?>).invoke(first.value, value)
            return Unit
        }

        /** A group's members: the first page, then the pages after it. */
        @JvmStatic fun onPageLoaded(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, true)
        @JvmStatic fun onNextPageLoaded(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, false)

        /** A group's membership requests: the first page (anew on each refresh), then the pages after it. */
        @JvmStatic fun onPageRefreshed(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, true)
        @JvmStatic fun onPageAppended(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, false)

        /** An event's attendees: the pages after the first, then the first in place of the rows shown. */
        @JvmStatic fun onPageReceived(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, false)
        @JvmStatic fun onPageReplaced(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, true)

        /** A post's likers: the first page, then the pages after it merged in. */
        @JvmStatic fun onPageFetched(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, true)
        @JvmStatic fun onPageMerged(viewModel: MembersFragmentVM, page: ListWithNextPage<Friend>) = viewModel.takePage(page, false)

        /** Whether a page is on its way (the list's refresh spinner). */
        @JvmStatic
        fun onLoadingChanged(viewModel: MembersFragmentVM, loading: Boolean): Any {
            viewModel.loadingState.value = loading
            return Unit
        }

        /** What a searched text found: its first page, then the pages after it. */
        @JvmStatic fun onQueryPage(viewModel: MembersFragmentVM, query: String, page: ListWithNextPage<Friend>) = viewModel.takeQueryPage(query, page, true)
        @JvmStatic fun onQueryNextPage(viewModel: MembersFragmentVM, query: String, page: ListWithNextPage<Friend>) = viewModel.takeQueryPage(query, page, false)

        /** The member [friend] as the friend request's answer names them takes the row of [entry]. */
        @JvmStatic
        fun onFriendUpdated(entry: MemberListEntry, viewModel: MembersFragmentVM, friend: Friend) {
            val searching = viewModel.found.value != null
            val list = if (searching) viewModel.found.value else viewModel.members.value
            if (list != null && list.records.getOrNull(entry.position)?.id == entry.friend.id) {
                val records = list.records.toMutableList().also { it[entry.position] = friend }
                val updated = when (list) {
                    is EndlessList.NotReady -> EndlessList.NotReady(records)
                    is EndlessList.Loading -> EndlessList.Loading(records)
                    is EndlessList.Ready -> EndlessList.Ready(records)
                    is EndlessList.Error -> EndlessList.Error(records, list.error)
                }
                if (searching) viewModel.found.value = updated else viewModel.members.value = updated
            }
            viewModel.friendRequests.value = Result.success(friend)
        }
    }
}
