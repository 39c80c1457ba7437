/*
 * Loads one event by the saved-state id and exposes it as LiveData, along with whether the account
 * may answer it, whether its stream is live, whether the account may host, its presence and
 * errors. The constructor starts four Rx chains: the event load, the live state, the admin check
 * and the presence read. The event load runs again whenever this event's answer changes. All
 * results arrive on the main thread, and one CompositeDisposable holds every subscription until
 * onCleared. respond sends an answer only after load has set both the event and the answering
 * flag.
 */
package uk.co.valroro.feature.event.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pubnub.ChannelPresence
import uk.co.valroro.lib.pubnub.GetChannelPresence
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.feature.deeplink.DeepLinkHandler2
import java.time.Instant
import uk.co.valroro.feature.livestream.data.LiveStreamState

/**
 * One event (saved-state "id", deeplink://event/{id}): its details, the account's answer (only
 * members of the event's group may answer), whether its live stream is on, and who is present.
 */
@HiltViewModel
class EventsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getEvent: GetEvent,
    private val observeLiveStreamStatus: ObserveLiveStreamStatus,
    private val getChannelPresence: GetChannelPresence,
    private val observeAccount: ObserveAccount,
    private val observeAccountGroups: ObserveAccountGroups,
    private val updateEventRsvp: UpdateEventRsvp,
    private val isLivestreamAvailable: IsLivestreamAvailable,
    private val onEventRsvpChanged: OnEventRsvpChanged,
) : ViewModel() {

    /** An error to show. */
    data class OnError(val throwable: Throwable)

    private val disposables = CompositeDisposable()
    /**
     * The id is read as Any and turned into a string; a missing id becomes an empty string, which
     * the requests and the change filter then use.
     */
    private val eventId: String = savedStateHandle.get<Any>(ARG_ID)?.toString().orEmpty()

    private val mutableEvent = MutableLiveData<Event>()
    val event: LiveData<Event> = mutableEvent

    /**
     * Starts false, so answering stays off until load has checked membership.
     */
    private val mutableCanRespond = MutableLiveData(false)
    val canRespond: LiveData<Boolean> = mutableCanRespond

    /**
     * Starts false; the live chain replaces it as soon as availability is known.
     */
    private val mutableLive = MutableLiveData(false)
    val live: LiveData<Boolean> = mutableLive

    /** The account may take the stream of the event's group on air: a community admin. */
    private val mutableCanHost = MutableLiveData(false)
    val canHost: LiveData<Boolean> = mutableCanHost

    private val mutablePresence = MutableLiveData<ChannelPresence>()
    val presence: LiveData<ChannelPresence> = mutablePresence

    private val mutableErrors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = mutableErrors

    /**
     * Casts a DeepLinkHandler2 built from index to a callback of the needed type; the cast is
     * unchecked, so a wrong type would only fail when the callback is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> step(index: Int) = DeepLinkHandler2(index) as (T) -> Unit

    @Suppress("UNCHECKED_CAST")
    private val onAir = DeepLinkHandler2(19) as (LiveStreamState) -> Boolean

    /**
     * load runs first so the event request starts at once; the other chains do not wait for it.
     */
    init {
        load()
        // Only changes to this event's answer, matched by id, reload it; an error is logged and
        // ends this subscription.
        onEventRsvpChanged()
            .filter { it == eventId }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { load() }, onError = { Timber.w(it) })
            .addTo(disposables)
        // When the stream is unavailable, every value is false. When it is available, startWith
        // emits true at once, then each state counts only if it names no event or this event and
        // passes onAir. Example: available, then a state for another event id, gives true then
        // false. distinctUntilChanged drops repeats.
        isLivestreamAvailable(eventId)
            .doOnSuccess(step<Boolean>(18))
            .flatMapObservable { available ->
                observeLiveStreamStatus.observeStatus()
                    .map { available && (it.eventId == null || it.eventId == eventId) && onAir(it) }
                    .startWith(available)
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = mutableLive::setValue, onError = step<Throwable>(20))
            .addTo(disposables)
        // Only the first account value is checked, so a later role change does not update canHost;
        // a failure leaves it false and is only logged.
        observeAccount().firstOrError().map { it.role == UserRole.ADMIN }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = mutableCanHost::setValue, onError = { Timber.w(it, "No host check for event $eventId") })
            .addTo(disposables)
        // Presence is read once; on failure it never gets a value, so its observers are not
        // called.
        getChannelPresence(PubNubClient.ChannelName.Presence)
            .doOnSuccess(step<ChannelPresence>(21))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = mutablePresence::setValue, onError = step<Throwable>(22))
            .addTo(disposables)
    }

    /**
     * Each call adds a subscription. The event is paired with membership, which is true for an
     * event with no group or when one of the account's first group list has its group id. Example:
     * group g1 and groups [g2, g1] give true.
     */
    fun load() {
        getEvent(eventId)
            .flatMap { event ->
                observeAccountGroups().take(1).firstOrError()
                    .map { groups -> event to (event.group == null || groups.items.any { it.id == event.group.id }) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { onEventLoaded(it.first, this, it) },
                onError = mutableErrors::setValue,
            )
            .addTo(disposables)
    }

    /** The same answer again takes it back. */
    fun respond(rsvp: Rsvp) {
        // Nothing is sent before the event has loaded or while answering is not allowed.
        val current = mutableEvent.value ?: return
        if (mutableCanRespond.value != true) return
        // Sending the current answer again sends NONE instead. Example: current YES and a tap on
        // YES sends NONE; a tap on NO sends NO. The returned event replaces the current one.
        updateEventRsvp(eventId, if (current.rsvp == rsvp) Rsvp.NONE else rsvp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = mutableEvent::setValue, onError = mutableErrors::setValue)
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposes every chain started in init, load and respond, so no callback sets LiveData
        // after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * Key of the event id in SavedStateHandle, read once at construction.
         */
        const val ARG_ID = "id"

        /** A tick of the page's clock, at the time it comes (DeepLinkHandler2 16). */
        @JvmStatic
        fun onTick(tick: Long): Instant = Instant.now()

        /** The page's clock stopped (DeepLinkHandler2 17). */
        @JvmStatic
        fun onTimerError(error: Throwable): Any {
            Timber.w(error, "Event clock stopped")
            return Unit
        }

        /** Logs whether the event's live stream may be watched (DeepLinkHandler2 18). */
        @JvmStatic
        fun onLivestreamAvailability(available: Boolean): Any {
            Timber.d("Event live stream available: %s", available)
            return Unit
        }

        /** Whether a live-stream state of the event's group is on air (DeepLinkHandler2 19). */
        @JvmStatic
        fun onLiveStreamState(state: LiveStreamState): Boolean = state.status == LiveStreamStatus.LIVE

        /** The live state stays off when it cannot be read (DeepLinkHandler2 20). */
        @JvmStatic
        fun onLiveStreamError(error: Throwable): Any {
            Timber.w(error, "Live state of the event unknown")
            return Unit
        }

        /** Logs how many are present (DeepLinkHandler2 21). */
        @JvmStatic
        fun onChannelPresence(presence: ChannelPresence): Any {
            Timber.d("Present at the event: %d", presence.occupancy)
            return Unit
        }

        /** Nobody shows as present when presence cannot be read (DeepLinkHandler2 22). */
        @JvmStatic
        fun onPresenceError(error: Throwable): Any {
            Timber.w(error, "No presence for the event")
            return Unit
        }

        /** The event read, paired with whether the account is in its group: answering needs both. */
        @JvmStatic
        fun onEventLoaded(event: Event, viewModel: EventsViewModel, eventAndMember: Pair<*, *>) {
            viewModel.mutableEvent.value = event
            // The untyped pair's second value must equal true, so anything else counts as not a
            // member. Answering also needs rsvpEnabled and an unlocked event. Example: a member of
            // an enabled but locked event gets false.
            viewModel.mutableCanRespond.value = eventAndMember.second == true && event.rsvpEnabled && !event.isLocked
        }
    }
}
