package uk.co.valroro.feature.music.data

import uk.co.valroro.feature.lms.data.SwitchFunction
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * The tracks of one album: entries that are not tracks (file type other than "Track", as the
 * player reads them) or have no id are dropped, and the rest keep the server's order.
 */
class MusicAlbumTracksManager(
    private val albumId: String,
    private val converters: MusicConverters,
) {

    fun toTracks(paywall: Paywall, dto: MusicTracksDto): List<MusicTrack> =
        dto.tracks.orEmpty()
            .filterNotNull()
            .filter { it.fileType == TRACK_FILE_TYPE }
            .mapNotNull { converters.toTrack(albumId, it, paywall) }

    companion object {
        private const val TRACK_FILE_TYPE = "Track"

        @JvmStatic
        fun toTracks(manager: MusicAlbumTracksManager, paywall: Paywall, dto: MusicTracksDto): List<MusicTrack> =
            manager.toTracks(paywall, dto)

        @JvmStatic
        fun applyTrackSource(source: MusicTrackSource, value: Any?): Any? = source.invoke(value)

        @JvmStatic
        fun applySwitch(function: SwitchFunction, value: Any?): Any? = function.invoke(value)
    }
}
