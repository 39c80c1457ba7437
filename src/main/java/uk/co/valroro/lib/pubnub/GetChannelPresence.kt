package uk.co.valroro.lib.pubnub

import io.reactivex.Single

/**
 * Who is on a PubNub channel now, and whether the signed-in member is among them.
 */
interface GetChannelPresence {
    operator fun invoke(channelName: PubNubClient.ChannelName): Single<ChannelPresence>
}
