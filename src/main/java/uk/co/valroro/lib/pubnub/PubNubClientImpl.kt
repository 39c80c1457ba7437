/*
 * Shares one lazily built PubNubContext among all calls and runs subscriptions, publishes and
 * here-now queries on its PubNub connection. The context is kept in pendingContext, so concurrent
 * callers wait on one setup, and a failed setup is cleared so the next call tries again.
 * Subscriptions are counted per full channel name in channelUsers: a channel stays joined while
 * any subscription still holds it. Publish and here-now fail at once when the configuration gives
 * no name for the channel asked for.
 */
package uk.co.valroro.lib.pubnub

import androidx.compose.foundation.text.input.internal.a_2
import com.pubnub.api.models.consumer.presence.PNHereNowResult
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import uk.co.valroro.lib.billingclient.ChainedFunction1
import com.pubnub.api.java.PubNub
import com.pubnub.api.java.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber
import uk.co.valroro.feature.post.domain.PostUpdate

/**
 * One PubNub connection for the app, made on first use. Each [subscribe] joins its channels and
 * leaves them when the last subscriber of that call goes away; a channel the configuration does
 * not name is skipped.
 */
@Singleton
@Suppress("UNCHECKED_CAST")
class PubNubClientImpl @Inject constructor(
    private val contextFactory: PubNubContext.Factory
) : PubNubClient {

    /**
     * The setup in flight or finished; null before the first call and again after a failed one.
     */
    private val pendingContext = AtomicReference<Single<PubNubContext>?>()

    private val context: Single<PubNubContext> by lazy {
        Single.defer {
            // Two racing callers may each build a cached Single, but compareAndSet keeps only the
            // first and the loser uses it, so only one of them is ever subscribed and
            // contextFactory.create runs once per attempt.
            val attempt = pendingContext.get() ?: Single.defer { contextFactory.create() }
                .doOnError { Timber.w(it, "PubNub could not be set up") }
                .cache()
                .let { if (pendingContext.compareAndSet(null, it)) it else pendingContext.get() ?: it }
            // Clearing only while the stored value is still this attempt keeps an old failure from
            // wiping a newer attempt; cache() replays the error to every waiter.
            attempt.doOnError { pendingContext.compareAndSet(attempt, null) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(channels: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> =
        context.flatMapObservable { context -> PostUpdate(channels, 4).invoke(context) as Observable<PubNubClient.Event> }

    companion object {
        /**
         * Live subscription counts per full channel name across all calls, guarded by its own lock
         * because subscriptions start and end on any thread.
         */
        private val channelUsers = HashMap<String, Int>()

        /** The events of [channels] once [context] is set up (PostUpdate 4). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun invokeWithContext(channels: List<*>, context: PubNubContext): Observable<PubNubClient.Event> {
            val names = PostUpdate(channels, 5).invoke(context) as List<String>
            return Observable.create<PubNubClient.Event> { emitter ->
                val listener = object : SubscribeCallback() {
                    override fun status(pubnub: PubNub, status: PNStatus) {
                        // Only status categories whose name contains Error are logged; none of
                        // them ends the stream.
                        if (status.category.name.contains("Error")) Timber.w("PubNub status $status")
                    }

                    override fun message(pubnub: PubNub, message: PNMessageResult) {
                        emitter.onNext(PubNubClient.Event.Message(message.channel, message.message, message.publisher))
                    }

                    override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
                        // A presence event without a channel is dropped, since every Event needs
                        // one.
                        val channel = presence.channel ?: return
                        emitter.onNext(PubNubClient.Event.Presence(channel, presence.event.orEmpty(), presence.uuid, presence.occupancy))
                    }
                }
                context.pubNub.addListener(listener)
                // Counts rise before joining: two subscriptions to one channel give it 2, and the
                // first to end leaves 1 without unsubscribing.
                synchronized(channelUsers) { names.forEach { channelUsers[it] = (channelUsers[it] ?: 0) + 1 } }
                context.pubNub.subscribe().channels(names).withPresence().execute()
                emitter.setCancellable {
                    // The listener goes first, so no later event reaches the disposed emitter.
                    context.pubNub.removeListener(listener)
                    val unused = synchronized(channelUsers) {
                        names.filter {
                            // A missing entry counts as 1, so it falls to 0 and the channel is
                            // released instead of going negative.
                            val left = (channelUsers[it] ?: 1) - 1
                            if (left > 0) channelUsers[it] = left else channelUsers.remove(it)
                            left <= 0
                        }
                    }
                    // Only channels no other subscription still holds are left.
                    if (unused.isNotEmpty()) context.pubNub.unsubscribe().channels(unused).execute()
                }
            }.filter(ChainedFunction1(11, context.pubNub, names) as (PubNubClient.Event) -> Boolean)
        }

        /** The full names of [channels] in [context], each once; those the configuration does not name are left out (PostUpdate 5). */
        @JvmStatic
        fun applyWithContext(channels: List<*>, context: PubNubContext): List<String> =
            channels.mapNotNull { context.channelName(it as PubNubClient.ChannelName) }.distinct()

        /** The present user ids of [channels] (full name to channel) in PubNub's here-now [result]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onHereNowResult(channels: Map<*, *>, emitter: SingleEmitter<*>, result: PNHereNowResult): Any {
            (emitter as SingleEmitter<List<String>>).onSuccess(channels.keys.flatMap { result.channels[it]?.occupants.orEmpty().map { it.uuid } })
            // Only channels named in the map are read; a channel absent from the result adds no
            // ids, so the list may be empty.
            return Unit
        }

        /** Asks PubNub who is present in [channels] and [channelGroups]; [emitter] gets their ids (by [byName]) or the failure. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fetchChannels(context: PubNubContext, channels: ArrayList<*>, channelGroups: List<*>, byName: LinkedHashMap<*, *>, emitter: SingleEmitter<*>) {
            // includeUUIDs(true) makes the answer list each occupant's id; tryOnError keeps a
            // failure that arrives after disposal from being raised.
            context.pubNub.hereNow().channels(channels as List<String>).channelGroups(channelGroups as List<String>).includeUUIDs(true).async { result ->
                result.onSuccess(ChainedFunction1(10, byName, emitter) as (PNHereNowResult) -> Unit)
                    .onFailure { emitter.tryOnError(it) }
            }
        }

        /** The events of the subscription's own channels ([names]): the connection carries all subscribed. */
        @JvmStatic
        fun onClientEvent(pubNub: com.pubnub.api.PubNub, names: List<*>, event: PubNubClient.Event): Boolean = event.channel in names
    }

    override fun publish(channelName: PubNubClient.ChannelName, message: Any): Completable =
        context.flatMapCompletable { context ->
            val channel = context.channelName(channelName)
                ?: return@flatMapCompletable Completable.error(IllegalStateException("No channel for $channelName"))
            // The publish callback completes or fails the Completable; tryOnError drops a failure
            // that arrives after disposal.
            Completable.create { emitter ->
                context.pubNub.publish().channel(channel).message(message).async { result ->
                    if (result.isSuccess) emitter.onComplete()
                    else emitter.tryOnError(result.exceptionOrNull() ?: IllegalStateException("Publish failed"))
                }
            }
        }

    override fun hereNow(channelName: PubNubClient.ChannelName): Single<List<String>> =
        context.flatMap { context ->
            val channel = context.channelName(channelName)
                ?: return@flatMap Single.error(IllegalStateException("No channel for $channelName"))
            // Here-now is asked for this one channel and no channel groups; the map links its full
            // name back to the ChannelName asked for.
            Single.create(a_2(context, arrayListOf(channel), emptyList<String>(), linkedMapOf(channel to channelName), 2) as SingleOnSubscribe<List<String>>)
        }

    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        /**
         * Callers that inject PubNubClient get this singleton.
         */
        @Binds
        fun bindPubNubClient(impl: PubNubClientImpl): PubNubClient
    }
}
