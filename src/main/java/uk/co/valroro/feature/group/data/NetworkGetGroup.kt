/*
 * Fetches one group by key through GroupsApi and maps the wrapped GroupDto to a Group with
 * GroupMapper.
 */
package uk.co.valroro.feature.group.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group

class NetworkGetGroup @Inject constructor(
    private val groupsApi: Provider<GroupsApi>,
    private val groupMapper: GroupMapper
) : GetGroup {

    /**
     * defer gets the api from its Provider and sends the request only on subscribe, so each
     * subscription sends its own request.
     */
    override fun execute(groupKey: String): Single<Group> =
        Single.defer { groupsApi.get().getGroup(groupKey) }
            .map { mapGroupResponse(it, this) }

    companion object {
        @JvmStatic
        fun mapGroupResponse(dto: GroupResponseDto, target: NetworkGetGroup): Group = target.groupMapper.map(dto.group)
    }
}
