package uk.co.valroro.feature.music.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image

/**
 * One album of the music section. [locked] is true when the album is for subscribers and the
 * user holds no subscription. [links] holds the album's address on each outside service that has
 * it, in the order of [MusicProvider].
 */
data class MusicAlbum(
    override val id: String,
    val title: String,
    val artist: String?,
    val type: MusicAlbumType?,
    val cover: Image?,
    val releaseDate: String?,
    val tracksCount: Int,
    val locked: Boolean,
    val links: Map<MusicProvider, String>,
) : WithEntityId {

    /** The services the album can be listened on. */
    val providers: List<MusicProvider>
        get() = MusicProvider.values().filter { links.containsKey(it) }
}
