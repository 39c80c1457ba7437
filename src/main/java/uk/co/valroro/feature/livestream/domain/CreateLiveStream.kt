/*
 * Creates a live stream on the server from the current livestream configuration and the chosen
 * orientation. The first configuration emitted is reduced to its livestream settings. The create
 * request is then sent, and its response is checked and mapped to a Livestream. The API is fetched
 * from its Provider only after configuration arrives, so no request goes out if configuration
 * never emits.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto

class CreateLiveStream @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val apiProvider: Provider<LiveStreamApi>
) {
    /**
     * If the configuration source completes without emitting, firstOrError fails the Single with
     * NoSuchElementException, and errors from configuration, request or mapping all end this same
     * Single.
     */
    fun createLiveStream(shortDescription: String?, orientation: LiveStreamOrientation): Single<Livestream> =
        getConfiguration()
            .take(1)
            .firstOrError()
            .map(::mapConfiguration)
            .flatMap { livestreamConfig -> createLiveStreamSingle(this, shortDescription, orientation, livestreamConfig) }

    companion object {
        /** The live stream settings of the configuration (IndexedDispatcher 16). */
        @JvmStatic
        fun mapConfiguration(configuration: Configuration): Configuration.Livestream = configuration.livestream

        /**
         * The stream the server created, with the configuration's app id. Each required field is
         * checked in turn. Any null fails the Single with IllegalArgumentException.
         */
        @JvmStatic
        fun mapLiveStreamResponse(appId: String?, response: LiveStreamResponseDto): Livestream {
            // The creator id becomes the Livestream's last argument, used as the uid.
            val uid = response.livestream?.creator?.id
                ?: throw IllegalArgumentException("API returns null uid")
            val streamId = response.livestream?.id
                ?: throw IllegalArgumentException("API returns null streamId")
            val appIdValue = appId
                ?: throw IllegalArgumentException("API returns null applicationId")
            val channelName = response.livestream?.broadcastId
                ?: throw IllegalArgumentException("API returns null channelName")
            val token = response.token
                ?: throw IllegalArgumentException("API returns null token")
            return Livestream(streamId, appIdValue, channelName, token, uid)
        }

        /**
         * Takes the instance explicitly because, as a companion member, it cannot reach
         * apiProvider otherwise.
         */
        private fun createLiveStreamSingle(
            self: CreateLiveStream,
            shortDescription: String?,
            orientation: LiveStreamOrientation,
            livestreamConfig: Configuration.Livestream
        ): Single<Livestream> {
            // This app id is checked for null only later, in mapLiveStreamResponse, after the
            // create request has returned.
            val appId = livestreamConfig.agoraAppId
            return self.apiProvider.get()
                .createLiveStream(
                    shortDescription,
                    when (orientation) {
                        LiveStreamOrientation.LANDSCAPE -> "landscape"
                        LiveStreamOrientation.PORTRAIT -> "portrait"
                    },
                    "agora"
                )
                .map { response -> mapLiveStreamResponse(appId, response) }
        }
    }
}
