package uk.co.valroro.feature.message.data

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * Subscribes to the updates channel that the startup information names for the account; a new
 * startup with another channel moves the subscription, and none means no updates.
 */
class ObserveUpdatesChannelImpl @Inject constructor(
    private val startup: ObserveStartup,
    private val client: PubNubClient,
) : ObserveUpdatesChannel {

    override fun invoke(): Observable<PubNubClient.Event.Message> =
        startup()
            .map { it.updatesChannel.orEmpty() }
            .distinctUntilChanged()
            .switchMap { channel ->
                if (channel.isEmpty()) Observable.empty()
                else client.subscribe(listOf(PubNubClient.ChannelName.Value(channel)))
                    .ofType(PubNubClient.Event.Message::class.java)
            }
}
