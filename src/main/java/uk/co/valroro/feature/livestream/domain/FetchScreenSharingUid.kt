package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.ScreenSharingDto

/** The engine uid the host's screen share uses in a stream; 0 when the stream has none. */
class FetchScreenSharingUid @Inject constructor(
    private val apiProvider: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Single<Int> = Single.defer {
        apiProvider.get().fetchScreenSharing(streamId).map(::mapScreenSharing)
    }.subscribeOn(Schedulers.io())

    companion object {
        /** The uid of the answer, 0 when it names none (IndexedDispatcher 17). */
        @JvmStatic
        fun mapScreenSharing(dto: ScreenSharingDto): Int = dto.uid ?: 0
    }
}
