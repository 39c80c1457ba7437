package uk.co.valroro.lib.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * Tells the UI that the session ended (the server refused to refresh the token). Each event is
 * delivered once.
 */
@Singleton
class SessionObserver @Inject constructor() {
    private val events = MutableLiveData<SingleUseEvent<Event>>()

    fun sessionEvents(): LiveData<SingleUseEvent<Event>> = events

    fun logout() {
        events.postValue(SingleUseEvent(Event.LOGOUT))
    }

    enum class Event { LOGOUT }
}
