package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** Observes events, passing each event's content to [onEvent] only the first time it is seen. */
fun <T> LiveData<SingleUseEvent<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.consume(onEvent) }
}

/** Same as [observeEvent]: each event's content is handled once. */
fun <T> LiveData<SingleUseEvent<T>>.observeSingleUse(owner: LifecycleOwner, onEvent: (T) -> Unit) =
    observeEvent(owner, onEvent)

/** Same as [observeEvent], for events that ask the screen to act. */
fun <T> LiveData<SingleUseEvent<T>>.handleAction(owner: LifecycleOwner, onAction: (T) -> Unit) =
    observeEvent(owner, onAction)

/** Posts [value] wrapped in a new event; safe from any thread. */
fun <T> MutableLiveData<SingleUseEvent<T>>.postEvent(value: T) {
    postValue(SingleUseEvent(value))
}
