package uk.co.valroro.feature.music.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image

/** One track of an album; [locked] as for [MusicAlbum]. */
data class MusicTrack(
    override val id: String,
    val albumId: String,
    val title: String,
    val thumbnail: Image?,
    val locked: Boolean,
) : WithEntityId
