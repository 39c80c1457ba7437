package uk.co.valroro.feature.livestream.domain

import io.reactivex.Observable
import uk.co.valroro.feature.livestream.data.LiveStreamState

/** The app-wide state of the latest live stream the control channel told of. */
interface ObserveLiveStreamStatus {
    fun observeStatus(): Observable<LiveStreamState>
}
