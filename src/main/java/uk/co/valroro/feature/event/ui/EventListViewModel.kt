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
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.event.domain.Rsvp

/**
 * The events of the chosen tab (upcoming or past), page by page, with the account's answer to
 * each; an answer given here or elsewhere (push) updates its row.
 */
@HiltViewModel
class EventListViewModel @Inject constructor(
    private val observeAccount: ObserveAccount,
    private val getEvents: GetEvents,
    private val updateEventRsvp: UpdateEventRsvp,
    private val onEventRsvpChanged: OnEventRsvpChanged,
    eventListPageFactory: EventListPage.Factory,
) : ViewModel() {

    /** The state of the list: its events so far, and whether a page is loading or failed. */
    data class State(val events: List<Event>, val loading: Boolean, val error: Throwable? = null)

    /** An error to show. */
    data class OnError(val throwable: Throwable)

    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    private var nextPage: String? = null
    private var complete = false

    val pages: List<EventListPage> = eventListPageFactory.create()

    private val mutablePage = MutableLiveData(pages.first())
    val page: LiveData<EventListPage> = mutablePage

    private val mutableState = MutableLiveData(State(emptyList(), loading = false))
    val state: LiveData<State> = mutableState

    private val mutableErrors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = mutableErrors

    init {
        onEventRsvpChanged()
            .flatMapSingle { id -> getEvents(mutablePage.value!!.direction).map { page -> page.items.filter { it.id == id } } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { it.forEach(::replace) }, onError = { onLoadError(it) })
            .addTo(disposables)
        reload()
    }

    fun selectPage(page: EventListPage) {
        if (page == mutablePage.value) return
        mutablePage.value = page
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
        mutableState.value = State(events, loading = true)
        loading = getEvents(mutablePage.value!!.direction, null, nextPage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { page ->
                    nextPage = page.meta.nextKey
                    complete = nextPage == null
                    mutableState.value = State(events + page.items, loading = false)
                },
                onError = { mutableState.value = State(events, loading = false, error = onLoadError(it)) },
            )
            .addTo(disposables)
    }

    /** Sends the account's answer; the row shows the event as the server returns it. */
    fun respond(event: Event, rsvp: Rsvp) {
        updateEventRsvp(event.id, rsvp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = ::replace, onError = { mutableErrors.value = it })
            .addTo(disposables)
    }

    private fun replace(event: Event) {
        val state = mutableState.value ?: return
        mutableState.value = state.copy(events = state.events.map { if (it.id == event.id) event else it })
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        @JvmStatic
        fun onLoadError(error: Throwable): Throwable {
            Timber.w(error, "Events could not be loaded")
            return error
        }
    }
}
