/*
 * Reports who is on a PubNub channel and whether the signed-in member is among them. invoke asks
 * the client for the channel's here-now user ids. loadPresence then gets the member's id from
 * UserIdFactory, and toUserPresence tests that id against the list.
 */
package uk.co.valroro.lib.pubnub

import com.pubnub.api.UserId
import uk.co.valroro.lib.billingclient.ChainedFunction1
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject

/**
 * PubNub's here-now for the channel, matched against the signed-in member's PubNub user id.
 */
class PubNubGetChannelPresence @Inject constructor(
    private val client: PubNubClient,
    private val userIdFactory: UserIdFactory
) : GetChannelPresence {

    /**
     * The here-now list goes on through ChainedFunction1 with this instance and the channel name.
     * An error from hereNow ends the Single before any user-id lookup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(channelName: PubNubClient.ChannelName): Single<ChannelPresence> =
        client.hereNow(channelName).flatMap(ChainedFunction1(15, this, channelName) as (List<String>) -> Single<ChannelPresence>)

    companion object {
        /** The channel's present user ids: the member's follows. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadPresence(impl: PubNubGetChannelPresence, channelName: PubNubClient.ChannelName, userIds: List<*>): Single<ChannelPresence> =
            impl.userIdFactory.create().map(ChainedFunction1(14, userIds, channelName) as (UserId) -> ChannelPresence)

        // The exact id string is matched: with ids ["p-7", "p-9"], user id "p-9" gives true and
        // "9" gives false.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toUserPresence(userIds: List<*>, channelName: PubNubClient.ChannelName, userId: UserId): ChannelPresence =
            ChannelPresence(userIds = userIds as List<String>, isUserPresent = userId.value in userIds)
    }

    /**
     * With this binding, injecting GetChannelPresence in the singleton component gives this class.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindGetChannelPresence(impl: PubNubGetChannelPresence): GetChannelPresence
    }
}
