/*
 * Provides ObserveAccountGroups by wrapping one GroupsStream over the account-groups endpoint,
 * with each response mapped through toPage.
 */
package uk.co.valroro.feature.group

import dagger.Module
import dagger.Provides
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.data.MetaDto

/** The ObserveAccountGroups binding; like GroupModule's lists it is kept once per component. */
@Module
open class GetAccountGroupsModule {

    @Provides
    @JvmName("getAccountGroups\$group_shared")
    fun getAccountGroups(groupMapper: GroupMapper, metaDtoMapper: MetaDto.Mapper, groupsApi: GroupsApi): ObserveAccountGroups {
        val stream = GroupsStream { groupsApi.getAccountGroups().map { it.toPage(groupMapper, metaDtoMapper) } }
        // The returned ObserveAccountGroups hands back the same stream built here on every invoke,
        // so all its callers share it.
        return ObserveAccountGroups { stream }
    }
}
