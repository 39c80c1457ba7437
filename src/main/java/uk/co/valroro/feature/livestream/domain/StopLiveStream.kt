/*
 * Asks the backend to stop a stream on the io scheduler, logging failures.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class StopLiveStream @Inject constructor(
    private val apiProvider: Provider<LiveStreamApi>,
) {
    /**
     * Completable.defer gets the API and builds the request at subscription time, on the io
     * thread, so each subscription sends a new stop request. doOnError logs and then passes the
     * error on.
     */
    operator fun invoke(streamId: Long): Completable =
        Completable.defer { apiProvider.get().stopLiveStream(streamId) }
            .doOnError(::onStopError)
            .subscribeOn(Schedulers.io())

    companion object {
        /** A failed stop is logged; the caller still gets the error (IndexedDispatcher 18). */
        @JvmStatic
        fun onStopError(throwable: Throwable) {
            Timber.w(throwable, "Stopping the live stream failed")
        }
    }
}
