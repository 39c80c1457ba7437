package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi

/** Puts a created stream in stand-by, so the group's members are told it starts soon. */
class UpdateLiveStreamStatus @Inject constructor(
    private val apiProvider: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Completable =
        Completable.defer { apiProvider.get().updateStatus(streamId, "standby") }.subscribeOn(Schedulers.io())
}
