/*
 * Implements the manager with two RxJava subjects and the reducer from the interface. The
 * state-changing calls build an event, reduce it against currentState (or against a fresh empty
 * NotReady for full replacements) and pass the result to emitState. Appended batches go after the
 * existing records, and LoadedToBegginig batches go in front of them.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EndlessListManagerImpl<T : WithEntityId> : EndlessListManager<T> {


    override var listId: String? = null

    override val eventSubject: PublishSubject<EndlessList<T>> = PublishSubject.create()
    override val stateSubject: BehaviorSubject<EndlessList<T>> =
            BehaviorSubject.createDefault(EndlessList.NotReady(emptyList()))

    override fun loadRecords(list: List<T>) {
        // Starting from an empty NotReady discards earlier records, so the result is always Ready
        // holding exactly list.
        emitState(EndlessList.NotReady<T>(emptyList()).reduce(EndlessListEvent.Loaded(records = list)))
    }

    override fun postError(code: Int?, message: String?, error: Throwable) {
        // The message falls back to the throwable's message, then to "Error"; the Error state
        // keeps the current records.
        val state = currentState.reduce(
                EndlessListEvent.Error(
                        errorCode = code,
                        errorMessage = message ?: error.message ?: "Error",
                        error = error
                )
        )
        emitState(state)
    }

    override fun appendRecords(records: List<T>) {
        val state = currentState.reduce(EndlessListEvent.Loaded(records = records))
        emitState(state)
    }

    /**
     * Unlike replaceRecordsForId, this reduces from currentState, so the new records are appended
     * unless the state is NotReady.
     */
    override fun loadRecordsForId(id: String?, list: List<T>) {
        listId = id
        val state = currentState.reduce(EndlessListEvent.Loaded(records = list))
        emitState(state)
    }

    override fun replaceRecordsForId(id: String?, list: List<T>) {
        listId = id
        emitState(EndlessList.NotReady<T>(emptyList()).reduce(EndlessListEvent.Loaded(records = list)))
    }

    /**
     * With current [a, b] and event [c], the result is Ready [a, b, c].
     */
    @Suppress("UNCHECKED_CAST")
    override fun mergeLoaded(current: EndlessList<T>, event: EndlessListEvent.Loaded<*>): EndlessList.Ready<T> =
            EndlessList.Ready(current.records + (event.records as List<T>))

    /**
     * With current [a, b] and event [c], the result is Ready [c, a, b].
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLoadedToBeginning(current: EndlessList<T>, event: EndlessListEvent.LoadedToBegginig<*>): EndlessList<T> {
        val state = EndlessList.Ready((event.records as List<T>) + current.records)
        return state
    }

    override fun startLoading() {
        val state = currentState.reduce(EndlessListEvent.StartLoading)
        emitState(state)
    }

    /**
     * A null state means no change, so nothing is published. eventSubject fires before
     * stateSubject updates, so its subscribers still read the old currentState.
     */
    private fun emitState(state: EndlessList<T>?) {
        if (state != null) {
            eventSubject.onNext(state)
            stateSubject.onNext(state)
        }
    }
}
