package uk.co.valroro.feature.analytics

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * Processing flow:
 *   1. Reads the analytics configuration.
 *   2. Re-formats pending events in analytics packets.
 *   3. Sends them in chunks, removes sent events in case of success.
 *   4. Removes outdated events.
 */
// It's okay for class to be visible to all.
@Suppress("ClassVisibilityModifiersCanBeRemoved")
public class SendBatchEvents @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration,
    private val analyticsPacketFactory: AnalyticsPacket.Factory,
    private val db: AnalyticsDbHelper
) {
    public interface Api {
        @POST
        public fun send(@Url url: String, @Body body: AnalyticsPacket): Completable
    }

    private val api: Api = retrofit.create(Api::class.java)

    public companion object {
        /** Sends the pending events with the analytics configuration (DeleteAccountDispatchFunction 2). */
        @JvmStatic
        public fun syncEvents(sendBatchEvents: SendBatchEvents, analytics: Configuration.Analytics): Completable =
            sendBatchEvents.syncEvents(analytics)

        /** Logs a chunk's send starting (StringDispatchFunction 3). */
        @JvmStatic
        public fun onBatchSubscribe(chunkInfo: String, disposable: Disposable) {
            Timber.v("Sending $chunkInfo")
        }

        /** The configuration's analytics section; empty when there is none (IndexedFunction 3). */
        @JvmStatic
        public fun fromConfiguration(configuration: Configuration): Maybe<Configuration.Analytics> =
            Maybe.fromCallable<Configuration.Analytics> { configuration.analytics }

        /** Logs that sending the pending events failed (IndexedFunction 4). */
        @JvmStatic
        public fun onError(error: Throwable): Any {
            Timber.w(error, "Failed to send analytics events")
            return Unit
        }

        /** A chunk the server failed with 500 is taken as done, its events kept for a later run; other errors go on (IndexedFunction 5). */
        @JvmStatic
        public fun onFailure(throwable: Throwable): Completable = when {
            throwable is HttpException && throwable.code() == 500 -> Completable.complete()
            else -> Completable.error(throwable)
        }

        /** Removes a sent chunk's events (DispatchingAction 0). */
        @JvmStatic
        public fun removeSentEvents(db: AnalyticsDbHelper, chunk: AnalyticsPacket, chunkInfo: String) {
            db.removeEventsByIds(chunk.events.map { it.id })
            Timber.v("Finished cleaning up $chunkInfo")
        }

        /** Logs a chunk that failed to send (StringDispatchFunction 4). */
        @JvmStatic
        public fun onBatchError(chunkInfo: String, error: Throwable) {
            Timber.w(error, "Failed to send $chunkInfo")
        }
    }

    /**
     * Only the first configuration emitted is used. A null analytics section makes invoke()
     * complete without sending anything.
     */
    @Suppress("UNCHECKED_CAST")
    private fun analytics(): Maybe<Configuration.Analytics> =
        getConfiguration.invoke()
            .firstOrError()
            .flatMapMaybe(IndexedFunction(3) as (Configuration) -> Maybe<Configuration.Analytics>)

    @Suppress("UNCHECKED_CAST")
    public operator fun invoke(): Completable =
        analytics()
            .flatMapCompletable { analytics -> syncEvents(this, analytics) }
            .doOnError(IndexedFunction(4) as (Throwable) -> Unit)

    /**
     * The empty check runs before the configuration check, so a missing URL or id is only logged
     * when there are events to send.
     */
    private fun syncEvents(analytics: Configuration.Analytics): Completable =
        db.getPendingEvents().let { events ->
            val id = analytics.id
            val url = analytics.url

            when {
                events.isEmpty() -> {
                    Timber.v("No events to sync")
                    Completable.complete()
                }

                // Both values must be non-blank before a packet is built, so no request goes to an
                // empty URL.
                url.isNullOrBlank() || id.isNullOrBlank() -> {
                    Timber.v(
                        "Can not sent events without analytics_url=$url or id=$id"
                    )
                    Completable.complete()
                }

                else -> analyticsPacketFactory.create(events, id)
                    .flatMapCompletable { packet -> sendBatches(db, packet, url) }
                    .doOnComplete { db.removeOutdatedEvents() }
            }
        }

    @Suppress("UNCHECKED_CAST")
    private fun sendBatches(
        db: AnalyticsDbHelper,
        packet: AnalyticsPacket,
        url: String
    ): Completable {
        val chunks = packet.chunkBySize()
        Timber.v("Prepare to send ${chunks.size} chunks of events")
        val sentEvents = chunks.map { chunk ->
            val chunkInfo = "chunk with events=${chunk.events.count()}"
            api.send(url, chunk)
                .doOnSubscribe { onBatchSubscribe(chunkInfo, it) }
                .doOnComplete { Timber.v("Finished sending up $chunkInfo") }
                // Only this chunk's ids are removed, and only after its own send succeeded. A
                // failure in another chunk leaves already-removed chunks removed.
                .doOnComplete(DispatchingAction(db, chunk, chunkInfo, 0))
                // A server error (500) is not treated as a failure: it completes this chunk without
                // removing its events, because the removal above runs only on success. Those events
                // stay pending for a later run.
                .onErrorResumeNext(IndexedFunction(5) as (Throwable) -> Completable)
                .doOnError { onBatchError(chunkInfo, it) }
        }
        // All chunks are sent concurrently. Any non-500 error fails the merge and skips
        // removeOutdatedEvents.
        return Completable.merge(sentEvents)
    }
}
