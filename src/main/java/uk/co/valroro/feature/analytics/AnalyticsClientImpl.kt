package uk.co.valroro.feature.analytics

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Stores each [Event] in the local database and schedules the batch upload
 * ([SendBatchEventsRxWorker]). Other [AnalyticsEvent]s carry nothing to record and are dropped.
 */
class AnalyticsClientImpl @Inject constructor(
    private val database: AnalyticsDbHelper,
    private val workerFactory: SendBatchEventsRxWorker.Factory
) : AnalyticsClient {

    override fun send(event: AnalyticsEvent) {
        if (event !is Event) return
        Completable.fromAction {
            database.addEvent(EventDto.from(event))
            workerFactory.enqueueUniqueWork()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.w(it, "Failed to store analytics event ${event.name}") })
    }

    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindAnalyticsClient(impl: AnalyticsClientImpl): AnalyticsClient
    }
}
