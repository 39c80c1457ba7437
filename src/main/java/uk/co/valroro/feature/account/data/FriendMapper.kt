/*
 * Maps a member DTO to the domain Friend, converting the avatar through ImageMapper when present
 * and keeping the display name and username as they are, null included.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.data.ImageMapper

class FriendMapper @Inject constructor(
    private val imageMapper: ImageMapper
) {
    /** A member without an id reads as id "". */
    fun map(dto: FriendDto): Friend = Friend(
        id = dto.id.orEmpty(),
        name = dto.displayName,
        username = dto.username,
        avatar = dto.avatar?.let(imageMapper::map)
    )
}
