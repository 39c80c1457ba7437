package uk.co.valroro.feature.event.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.deeplink.DeepLinkHandler2

/**
 * The events of the chosen tab (upcoming or past) and group filter (all groups or one), page by
 * page, with the account's answer to each; an answer given here or elsewhere (push) updates its
 * row. As on an event's page, only events open to all or of the account's groups may be answered.
 * The pages and their rows come through the page factory's [GetEventListEntries].
 */
@HiltViewModel
class EventListViewModel @Inject constructor(
    @Suppress("UNUSED_PARAMETER") observeAccount: ObserveAccount,
    @Suppress("UNUSED_PARAMETER") getEvents: GetEvents,
    private val updateEventRsvp: UpdateEventRsvp,
    private val onEventRsvpChanged: OnEventRsvpChanged,
    eventListPageFactory: EventListPage.Factory,
) : ViewModel() {

    /**
     * The state of the list: its events so far and their rows ([entries], each month's under its
     * header), whether a page is loading or failed, and which events may be answered.
     */
    data class State(
        val events: List<Event>,
        val loading: Boolean,
        val error: Throwable? = null,
        val answerable: Set<Event.Id> = emptySet(),
        val entries: List<GetEventListEntries.Entry> = emptyList(),
    )

    /** An error to show. */
    data class OnError(val throwable: Throwable)

    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    private var nextPage: String? = null
    private var complete = false

    val pages: List<EventListPage> = eventListPageFactory.create()
    private val entries = eventListPageFactory.entries

    private val mutablePage = MutableLiveData(pages.first())
    val page: LiveData<EventListPage> = mutablePage

    private val mutableGroupKey = MutableLiveData<String?>(null)
    val groupKey: LiveData<String?> = mutableGroupKey

    private val mutableGroups = MutableLiveData<List<Group>>(emptyList())
    /** The groups of the events listed so far, to filter by. */
    val groups: LiveData<List<Group>> = mutableGroups

    private val mutableState = MutableLiveData(State(emptyList(), loading = false))
    val state: LiveData<State> = mutableState

    private val mutableErrors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = mutableErrors

    init {
        onEventRsvpChanged()
            .flatMapSingle { id ->
                entries(mutablePage.value!!.direction, null, null)
                    .map { (_, page) -> page.items.filter { it.id == id } }
                    .onErrorReturn { Timber.w(it, "Event could not be reloaded"); emptyList() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { it.forEach(::replace) }, onError = DeepLinkHandler2(15) as (Throwable) -> Unit)
            .addTo(disposables)
        reload()
    }

    fun selectPage(page: EventListPage) {
        if (page == mutablePage.value) return
        mutablePage.value = page
        reload()
    }

    /** Lists only the events of the group [key], or of all groups when null. */
    fun selectGroup(key: String?) {
        if (key == mutableGroupKey.value) return
        mutableGroupKey.value = key
        reload()
    }

    fun reload() {
        loading?.dispose()
        nextPage = null
        complete = false
        mutableState.value = State(emptyList(), loading = false)
        loadNextPage()
    }

    fun loadNextPage() {
        if (complete || loading?.isDisposed == false) return
        val events = mutableState.value?.events.orEmpty()
        mutableState.value = mutableState.value!!.copy(loading = true, error = null)
        val answerable = mutableState.value!!.answerable
        loading = entries(mutablePage.value!!.direction, mutableGroupKey.value, nextPage)
            .map { (account, page) ->
                @Suppress("UNCHECKED_CAST")
                val combine = MultiSourceFunction2(this, account, answerable, 0) as (List<Event>, List<Event>) -> State
                nextPage = page.meta.nextKey
                combine(events, page.items)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { state ->
                    complete = nextPage == null
                    mutableState.value = state
                    mutableGroups.value = (mutableGroups.value!! + state.events.mapNotNull { it.group }).distinctBy { it.key }
                },
                onError = { mutableState.value = mutableState.value!!.copy(loading = false, error = onLoadError(it)) },
            )
            .addTo(disposables)
    }

    /** Of the events [ids], those open to all or of the [account]'s groups may be answered in their rows. */
    fun onAccountLoaded(ids: Set<Event.Id>, account: Account) {
        val state = mutableState.value ?: return
        val answerable = state.events.filter { Event.Id(it.id) in ids && isAnswerable(it, account) }
        mutableState.value = state.copy(answerable = state.answerable + answerable.map { Event.Id(it.id) })
    }

    /** Sends the account's answer; the row shows the event as the server returns it. */
    fun respond(event: Event, rsvp: Rsvp) {
        if (Event.Id(event.id) !in mutableState.value?.answerable.orEmpty()) return
        updateEventRsvp(event.id, rsvp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = ::replace, onError = { mutableErrors.value = it })
            .addTo(disposables)
    }

    private fun replace(event: Event) {
        val state = mutableState.value ?: return
        val events = state.events.map { if (it.id == event.id) event else it }
        mutableState.value = state.copy(events = events, entries = entries.entries(events))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * The rows shown and a new page of events, as one list; the events of the page that are open
         * to all or of the [account]'s groups join those already [answerable] in their rows.
         */
        @JvmStatic
        fun combineEvents(viewModel: EventListViewModel, account: Account, answerable: Set<*>, shown: List<*>, page: List<*>): State {
            val events = (shown + page).map { it as Event }
            val open = page.map { it as Event }.filter { isAnswerable(it, account) }
            return State(
                events,
                loading = false,
                answerable = answerable.map { it as Event.Id }.toSet() + open.map { Event.Id(it.id) },
                entries = viewModel.entries.entries(events),
            )
        }

        private fun isAnswerable(event: Event, account: Account) = event.group == null || event.group.id in account.groupIds

        @JvmStatic
        fun onLoadError(error: Throwable): Throwable {
            Timber.w(error, "Events could not be loaded")
            return error
        }
    }
}
