/*
 * Declares a reactive holder for a growing list of entities, together with the state machine that
 * drives it. Callers turn each request into an EndlessListEvent, run reduce on currentState and
 * publish any non-null result. mergeLoaded and onLoadedToBeginning decide how a loaded batch joins
 * the existing records. The state moves among NotReady, Loading, Ready and Error, and Reset
 * returns every state to an empty NotReady.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface EndlessListManager<T : WithEntityId> {
    var listId: String?
    val eventSubject: PublishSubject<EndlessList<T>>
    /**
     * A new subscriber gets the latest state at once; eventSubject only delivers states emitted
     * after subscription.
     */
    val stateSubject: BehaviorSubject<EndlessList<T>>
    fun loadRecords(list: List<T>)
    fun loadRecordsForId(id: String?, list: List<T>)
    fun replaceRecordsForId(id: String?, list: List<T>)
    fun postError(code: Int?, message: String?, error: Throwable)
    fun appendRecords(records: List<T>)
    fun mergeLoaded(current: EndlessList<T>, event: EndlessListEvent.Loaded<*>): EndlessList.Ready<T>
    fun onLoadedToBeginning(current: EndlessList<T>, event: EndlessListEvent.LoadedToBegginig<*>): EndlessList<T>
    fun startLoading()

    /**
     * Falls back to an empty NotReady when the subject holds no value, so reduce always has a
     * state to start from.
     */
    val currentState: EndlessList<T>
        get() = stateSubject.value ?: EndlessList.NotReady(emptyList())

    // Returns null when the event leaves the state unchanged
    @Suppress("UNCHECKED_CAST")
    fun EndlessList<T>.reduce(event: EndlessListEvent): EndlessList<T>? {
        return when (this) {
            is EndlessList.NotReady -> {
                // From NotReady, loaded records become the whole list and any current records are
                // dropped, whichever end they were loaded to.
                when (event) {
                    is EndlessListEvent.StartLoading -> EndlessList.Loading(records)
                    is EndlessListEvent.Loaded<*> -> EndlessList.Ready(event.records as List<T>)
                    is EndlessListEvent.LoadedToBegginig<*> -> EndlessList.Ready(event.records as List<T>)
                    is EndlessListEvent.Error -> EndlessList.Error(records, event.toBasicError())
                    is EndlessListEvent.Reset -> EndlessList.NotReady(emptyList())
                }
            }
            is EndlessList.Loading -> {
                // A repeated StartLoading yields null, so no duplicate Loading state is published
                // while one is in progress.
                when (event) {
                    is EndlessListEvent.StartLoading -> null
                    is EndlessListEvent.Loaded<*> -> mergeLoaded(this, event)
                    is EndlessListEvent.LoadedToBegginig<*> -> onLoadedToBeginning(this, event)
                    is EndlessListEvent.Error -> EndlessList.Error(records, event.toBasicError())
                    is EndlessListEvent.Reset -> EndlessList.NotReady(emptyList())
                }
            }
            is EndlessList.Ready -> {
                // StartLoading carries the current records into Loading, so they stay available
                // while the next batch loads.
                when (event) {
                    is EndlessListEvent.StartLoading -> EndlessList.Loading(records)
                    is EndlessListEvent.Loaded<*> -> mergeLoaded(this, event)
                    is EndlessListEvent.LoadedToBegginig<*> -> onLoadedToBeginning(this, event)
                    is EndlessListEvent.Error -> EndlessList.Error(records, event.toBasicError())
                    is EndlessListEvent.Reset -> EndlessList.NotReady(emptyList())
                }
            }
            is EndlessList.Error -> {
                // A new error replaces the old one and keeps the records; a later Loaded merges
                // onto the records kept from before the failure.
                when (event) {
                    is EndlessListEvent.StartLoading -> EndlessList.Loading(records)
                    is EndlessListEvent.Loaded<*> -> mergeLoaded(this, event)
                    is EndlessListEvent.LoadedToBegginig<*> -> onLoadedToBeginning(this, event)
                    is EndlessListEvent.Error -> EndlessList.Error(records, event.toBasicError())
                    is EndlessListEvent.Reset -> EndlessList.NotReady(emptyList())
                }
            }
        }
    }
}
