package uk.co.valroro.lib.pubnub

import uk.co.valroro.lib.billingclient.ChainedFunction1
import com.pubnub.api.UserId
import com.pubnub.api.java.PubNub
import com.pubnub.api.java.v2.PNConfiguration
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/**
 * A PubNub SDK instance set up for the community, with the channel names of its configuration.
 */
class PubNubContext(
    val pubNub: PubNub,
    private val channels: Configuration.PubNub
) {
    /**
     * The full name of [channelName], or null when the configuration names no such channel.
     */
    fun channelName(channelName: PubNubClient.ChannelName): String? = when (channelName) {
        PubNubClient.ChannelName.Control -> channels.channelControl
        PubNubClient.ChannelName.ControlV2 -> channels.channelControlV2
        PubNubClient.ChannelName.Presence -> channels.channelPresence
        PubNubClient.ChannelName.Livestream -> channels.channelLivestream
        is PubNubClient.ChannelName.Value -> channelName.name
    }?.takeIf { it.isNotBlank() }

    /**
     * Builds a context from the current configuration (which must have a pubNub section), the
     * publish key and the user id.
     */
    class Factory @Inject constructor(
        private val configuration: GetConfiguration,
        private val fetchKey: FetchPubNubKey,
        private val userIdFactory: UserIdFactory
    ) {
        @Suppress("UNCHECKED_CAST")
        fun create(): Single<PubNubContext> = configuration().take(1).firstOrError()
            .flatMap(PubNubContextDispatcher(this, 1) as (Configuration) -> Single<PubNubContext>)

        /** The publish key, once the configuration has a pubNub section; its user id follows. */
        @Suppress("UNCHECKED_CAST")
        private fun onConfiguration(configuration: Configuration): Single<PubNubContext> {
            requireNotNull(configuration.pubNub) { "PubNub is not configured" }
            return fetchKey().flatMap(PubNubContextDispatcher(this, 0) as (String) -> Single<PubNubContext>)
        }

        @Suppress("UNCHECKED_CAST")
        private fun onPublishKey(publishKey: String): Single<PubNubContext> =
            configuration().take(1).firstOrError()
                .flatMap(ChainedFunction1(12, this, publishKey) as (Configuration) -> Single<PubNubContext>)

        companion object {
            /** The configuration with a pubNub section: the member's user id follows. */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun createFromConfiguration(factory: Factory, publishKey: String, configuration: Configuration): Single<PubNubContext> {
                requireNotNull(configuration.pubNub) { "PubNub is not configured" }
                return factory.userIdFactory.create().map(ChainedFunction1(13, configuration, publishKey) as (UserId) -> PubNubContext)
            }

            @JvmStatic
            fun createWithUserId(configuration: Configuration, publishKey: String, userId: UserId): PubNubContext {
                val channels = requireNotNull(configuration.pubNub) { "PubNub is not configured" }
                return PubNubContext(PubNub.create(pnConfiguration(channels, publishKey, userId)), channels)
            }

            private fun pnConfiguration(channels: Configuration.PubNub, publishKey: String, userId: UserId): PNConfiguration =
                PNConfiguration.builder(userId, channels.subscribeKey)
                    .publishKey(publishKey)
                    .apply {
                        channels.origin?.takeIf { it.isNotBlank() }?.let { origin ->
                            origin(origin)
                            // A plain host:port on this machine (a local stand-in) speaks http.
                            secure(!isLocalHostPort(origin))
                        }
                    }
                    .build()

            private fun isLocalHostPort(origin: String): Boolean {
                val host = origin.substringBefore(':')
                return origin.contains(':') && !origin.contains("/") &&
                    (host == "localhost" || host == "127.0.0.1")
            }

            /** [PubNubContextDispatcher] 0: a publish key, fetched for a configuration with PubNub. */
            @JvmStatic
            fun handleString(factory: Factory, publishKey: String): Single<PubNubContext> = factory.onPublishKey(publishKey)

            /** [PubNubContextDispatcher] 1: the configuration read when a context is made. */
            @JvmStatic
            fun handleConfiguration(factory: Factory, configuration: Configuration): Single<PubNubContext> =
                factory.onConfiguration(configuration)
        }
    }
}
