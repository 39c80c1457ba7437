package uk.co.valroro.feature.music.data

import io.reactivex.functions.Function
import uk.co.valroro.feature.lms.data.SwitchFunction
import uk.co.valroro.feature.member.ui.groupInfo.FunctionAdapter2

/** An album's tracks fetched and mapped against the paywall it is given (FunctionAdapter2 25). */
class MusicTrackSource(
    @JvmField val repository: MusicRepository,
    @JvmField val tracksManager: MusicAlbumTracksManager,
    @JvmField val albumId: String,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        repository.api().getTracks(albumId).map(FunctionAdapter2(SwitchFunction(24, tracksManager, value), 26) as Function<MusicTracksDto, List<MusicTrack>>)
}
