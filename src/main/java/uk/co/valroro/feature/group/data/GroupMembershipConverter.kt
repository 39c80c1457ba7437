/*
 * Builds a membership-request response by mapping each listed member with FriendMapper.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse

class GroupMembershipConverter @Inject constructor(
    private val groupMapper: GroupMapper,
    private val friendMapper: FriendMapper,
) {
    /** Without meta the total is the number of requests listed. */
    fun toMembershipRequestsResponse(dto: GetMembersResponseDto): GroupMembershipRequestsResponse {
        val requests = dto.members.map(friendMapper::map)
        // With meta absent and 4 members listed, the total is 4.
        return GroupMembershipRequestsResponse(dto.meta?.total ?: requests.size, requests)
    }
}
