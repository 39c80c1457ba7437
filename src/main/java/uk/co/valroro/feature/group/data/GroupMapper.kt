/*
 * Maps a GroupDto to a Group by filling absent values with fixed defaults. isDefault, isFeatured
 * and isRestricted default to false. postingEnabled and hottestSortEnabled default to true.
 * membersCount defaults to 0. A missing image leaves the Group's image null, and visibility and
 * membership are resolved by MembershipType.from and UserMembership.from.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.data.ImageMapper

class GroupMapper @Inject constructor(private val imageMapper: ImageMapper) {

    /** A missing role leaves none: only an explicit "admin" grants admin rights. */
    fun map(dto: GroupDto): Group = Group(
        key = dto.key,
        name = dto.name,
        visibility = MembershipType.from(dto.visibility),
        isDefault = dto.isDefault ?: false,
        userMembership = UserMembership.from(dto.membership),
        isFeatured = dto.isFeatured ?: false,
        image = dto.image?.let(imageMapper::map),
        userRole = dto.role?.let(UserRole::from),
        postingEnabled = dto.postingEnabled ?: true,
        hottestSortEnabled = dto.hottestSortEnabled ?: true,
        isRestricted = dto.isRestricted ?: false,
        description = dto.description,
        membersCount = dto.membersCount ?: 0,
    )
}
