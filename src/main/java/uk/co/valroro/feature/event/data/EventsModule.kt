/*
 * Binds each event domain interface to its implementation in the app-wide singleton component, so
 * anything that injects GetEvent, GetEvents or EventNotificationManager gets the network or Impl
 * class named here.
 */
package uk.co.valroro.feature.event.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.event.domain.EventNotificationManager
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.GetEvents

@Module
@InstallIn(SingletonComponent::class)
abstract class EventsModule {
    @Binds
    abstract fun getEvent(impl: NetworkGetEvent): GetEvent

    @Binds
    abstract fun getEvents(impl: NetworkGetEvents): GetEvents

    @Binds
    abstract fun eventNotificationManager(impl: EventNotificationManagerImpl): EventNotificationManager
}
