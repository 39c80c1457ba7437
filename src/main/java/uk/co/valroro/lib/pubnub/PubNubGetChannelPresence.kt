package uk.co.valroro.lib.pubnub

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

    override fun invoke(channelName: PubNubClient.ChannelName): Single<ChannelPresence> =
        Single.zip(client.hereNow(channelName), userIdFactory.create()) { userIds, userId ->
            ChannelPresence(userIds = userIds, isUserPresent = userId in userIds)
        }

    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindGetChannelPresence(impl: PubNubGetChannelPresence): GetChannelPresence
    }
}
