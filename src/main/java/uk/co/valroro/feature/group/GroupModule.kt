package uk.co.valroro.feature.group

import dagger.Module

/**
 * The group data bindings (GroupsApi, ObserveGroups, ObserveAvailableGroups, GetGroup; see the
 * GroupModule_*Factory classes) join this module with the group domain types, which are not
 * written yet.
 */
@Module
open class GroupModule
