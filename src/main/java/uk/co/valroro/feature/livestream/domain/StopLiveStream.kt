package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class StopLiveStream @Inject constructor(
    private val apiProvider: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Completable =
        Completable.defer { apiProvider.get().stopLiveStream(streamId) }.subscribeOn(Schedulers.io())
}
