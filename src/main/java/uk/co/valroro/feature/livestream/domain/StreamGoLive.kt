/*
 * Asks the live stream API to take a stream live, sending the cloud-recording choice and the
 * orientation as a lowercase word.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class StreamGoLive @Inject constructor(
    private val apiProvider: Provider<LiveStreamApi>,
) {
    data class Params(
        val streamId: Long,
        val cloudRecording: Boolean,
        val orientation: LiveStreamOrientation,
    )

    /**
     * Because of defer, the API is fetched from the provider and called only when someone
     * subscribes, and again on each new subscription, always on the IO scheduler.
     */
    operator fun invoke(params: Params): Completable = Completable.defer {
        apiProvider.get().goLive(
            params.streamId,
            params.cloudRecording,
            when (params.orientation) {
                LiveStreamOrientation.LANDSCAPE -> "landscape"
                LiveStreamOrientation.PORTRAIT -> "portrait"
            },
        )
    }.subscribeOn(Schedulers.io())
}
