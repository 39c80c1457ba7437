package uk.co.valroro.feature.group

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import uk.co.valroro.feature.group.data.GetGroupsResponseDto
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The group data bindings (GroupsApi, ObserveGroups, ObserveAvailableGroups, GetGroup). Each list
 * use case holds its own GroupsStream, so it is kept once per component (bound as a singleton).
 */
@Module
open class GroupModule {

    @Provides
    @JvmName("groupsApi\$group_shared")
    fun groupsApi(retrofit: Retrofit): GroupsApi = retrofit.create(GroupsApi::class.java)

    @Provides
    @JvmName("getGroups\$group_shared")
    fun getGroups(groupMapper: GroupMapper, metaDtoMapper: MetaDto.Mapper, groupsApi: GroupsApi): ObserveGroups {
        val stream = GroupsStream { groupsApi.getGroups().map { it.toPage(groupMapper, metaDtoMapper) } }
        return ObserveGroups { stream }
    }

    @Provides
    @JvmName("getAvailableGroups\$group_shared")
    fun getAvailableGroups(groupMapper: GroupMapper, metaDtoMapper: MetaDto.Mapper, groupsApi: GroupsApi): ObserveAvailableGroups {
        val stream = GroupsStream { groupsApi.getAvailableGroups().map { it.toPage(groupMapper, metaDtoMapper) } }
        return ObserveAvailableGroups { stream }
    }

    @Provides
    @JvmName("getGroup\$group_shared")
    fun getGroup(networkGetGroup: NetworkGetGroup): GetGroup = networkGetGroup
}

/** Groups without a key never reach the app; a missing list is an empty page. */
internal fun GetGroupsResponseDto.toPage(groupMapper: GroupMapper, metaDtoMapper: MetaDto.Mapper): Page<Group> =
    Page(groups.orEmpty().map(groupMapper::map), metaDtoMapper.map(meta))
