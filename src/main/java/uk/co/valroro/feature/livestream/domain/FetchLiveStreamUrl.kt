/*
 * Builds a Broadcast, the data needed to join a stream as the signed-in viewer. It takes the
 * current configuration, then the current account, then the stream's join answer from the API. The
 * configuration supplies the engine app id, the account supplies the viewer uid, and the response
 * supplies the channel, token and creator. Any required value that is missing fails the Single.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.LiveStreamApi

/**
 * What the signed-in viewer needs to join stream [streamId] in the engine. The backend answers 404
 * while the stream is not open to the viewer (e.g. no subscription).
 */
class FetchLiveStreamUrl @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeAccount: ObserveAccount,
    private val imageMapper: ImageMapper,
    private val apiProvider: Provider<LiveStreamApi>,
) {
    /**
     * firstOrError takes the value current at subscription and errors if the stream ends empty.
     * subscribeOn(io) runs the whole chain, the API call included, off the calling thread.
     */
    operator fun invoke(streamId: Long): Single<Broadcast> =
        getConfiguration().firstOrError().flatMap { configuration ->
            onConfiguration(this, streamId, observeAccount().firstOrError(), configuration)
        }.subscribeOn(Schedulers.io())

    /**
     * The account Single is subscribed only here, after the configuration has arrived.
     */
    companion object {
        /** The stream's join data once the configuration is known: the viewer is the signed-in account. */
        @JvmStatic
        fun onConfiguration(fetch: FetchLiveStreamUrl, streamId: Long, account: Single<Account>, configuration: Configuration): Single<Broadcast> =
            account.flatMap { account ->
                fetch.apiProvider.get().fetchLiveStream(streamId).map { response ->
                    val livestream = requireNotNull(response.livestream) { "API returns null livestream" }
                    // A requireNotNull failure inside map throws IllegalArgumentException, which
                    // the Single delivers as an error with the given message.
                    val creator = requireNotNull(livestream.creator) { "API returns null creator" }
                    // The stream id falls back to the requested one when the response has none.
                    // The viewer uid narrows the Long account id to Int, so 42L becomes 42.
                    // isPortrait holds only for exactly "portrait", and null counts as landscape.
                    // A missing rtmp or verified flag means false, and the avatar is mapped only
                    // when one is present.
                    Broadcast(
                        streamId = livestream.id ?: streamId,
                        applicationId = requireNotNull(configuration.livestream.agoraAppId) { "No applicationId" },
                        channelName = requireNotNull(livestream.broadcastId) { "API returns null channelName" },
                        token = requireNotNull(response.token) { "API returns null token" },
                        viewerUid = account.id.toInt(),
                        creator = Broadcast.Creator(
                            id = requireNotNull(creator.id) { "API returns null creator id" },
                            verified = creator.verified ?: false,
                            displayName = creator.displayName,
                            avatar = creator.avatar?.let(fetch.imageMapper::map),
                        ),
                        isPortrait = livestream.orientation == "portrait",
                        isRtmp = livestream.rtmp ?: false,
                    )
                }
            }
    }
}
