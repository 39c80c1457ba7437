package uk.co.valroro.feature.group

import dagger.Module

/**
 * The ObserveAccountGroups binding (GetAccountGroupsModule_GetAccountGroups$group_sharedFactory)
 * joins this module with the group domain types, which are not written yet.
 */
@Module
open class GetAccountGroupsModule
