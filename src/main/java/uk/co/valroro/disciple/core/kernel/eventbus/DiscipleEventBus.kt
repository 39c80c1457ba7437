package uk.co.valroro.disciple.core.kernel.eventbus

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide bus of [InAppEvent]s; subscribers get the events posted after they subscribed.
 */
@Singleton
class DiscipleEventBus @Inject constructor() {
    private val relay = PublishRelay.create<InAppEvent>()

    fun post(event: InAppEvent) = relay.accept(event)

    fun events(): Observable<InAppEvent> = relay
}
