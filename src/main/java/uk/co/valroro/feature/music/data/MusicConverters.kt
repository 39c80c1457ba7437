package uk.co.valroro.feature.music.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Turns the backend's albums and tracks into the music section's. Content marked premium only is
 * locked while the user holds no subscription (a subscribed plan or an owned web package).
 */
class MusicConverters @Inject constructor(
    private val imageMapper: ImageMapper,
) {

    /** Null when the album has no id. A link without an address is left out. */
    fun toAlbum(dto: MusicArchiveItemDto, paywall: Paywall): MusicAlbum? {
        val id = dto.id ?: return null
        val links = MusicProvider.values()
            .mapNotNull { provider -> dto.links?.get(provider.key)?.takeIf(String::isNotBlank)?.let { provider to it } }
            .toMap()
        return MusicAlbum(
            id = id,
            title = dto.name.orEmpty(),
            artist = dto.artist,
            type = MusicAlbumType.values().firstOrNull { it.raw == dto.albumType },
            cover = dto.cover?.let(imageMapper::map),
            releaseDate = dto.releaseDate,
            tracksCount = dto.tracksCount ?: 0,
            locked = isLocked(dto.premiumOnly, paywall),
            links = links,
        )
    }

    /** Null when the track has no id. */
    fun toTrack(albumId: String, dto: MusicTracksDto.Track, paywall: Paywall): MusicTrack? {
        val id = dto.id ?: return null
        return MusicTrack(
            id = id,
            albumId = albumId,
            title = dto.name.orEmpty(),
            thumbnail = dto.meta?.thumbnail?.let(imageMapper::map),
            locked = isLocked(dto.premiumOnly, paywall),
        )
    }

    private fun isLocked(premiumOnly: Boolean?, paywall: Paywall): Boolean =
        premiumOnly == true && !paywall.hasSubscription
}
