package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi

/** Tells the backend the viewer joined or left the audience of a stream. */
class UpdateViewerCount @Inject constructor(
    private val apiProvider: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long, joined: Boolean): Completable = Completable.defer {
        apiProvider.get().updateAudience(streamId, if (joined) "joined" else "left")
    }.subscribeOn(Schedulers.io())
}
