/*
 * Searches groups by name, taking the source list from GroupFilter: the account's groups, the
 * available groups, or a merge of those two with all groups. The chosen list is then filtered by
 * the query on each group's name.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.lib.pagination.domain.Page

class NetworkSearchGroups @Inject constructor(
    private val observeGroups: ObserveGroups,
    private val observeAvailableGroups: ObserveAvailableGroups,
    private val observeAccountGroups: ObserveAccountGroups
) {
    fun searchGroups(query: String, filter: GroupFilter): Single<List<Group>> =
        loadGroups(filter).filterGroupsByName(query)

    private fun loadGroups(filter: GroupFilter): Single<List<Group>> {
        // take(1).firstOrError() turns each observed stream into a Single of its first value. A
        // stream that completes without emitting makes the search fail.
        val availableGroups = observeAvailableGroups().take(1).firstOrError().map { mapGroupPage(it) }
        val accountGroups = observeAccountGroups().take(1).firstOrError().map { mapGroupPageItems(it) }
        return when (filter) {
            // Every group returned for the account is marked as joined, whatever membership its
            // source gave.
            GroupFilter.ACCOUNT -> accountGroups.asMemberGroups()
            GroupFilter.SUGGESTED -> availableGroups
            // zip waits for all three lists and fails if any one fails. Example: available [A],
            // account [B], all [A2 with A's id] gives A2 then B, with B set to MEMBER. A group
            // keeps the position where its id first appeared.
            GroupFilter.ALL -> Single.zip(
                availableGroups,
                accountGroups,
                observeGroups().take(1).firstOrError().map { mapSearchPage(it) }
            ) { available, account, all ->
                val mine = account.associateBy { it.id }
                // Later entries replace earlier ones with the same id; groups of the account are marked as joined
                (available + account + all)
                    .associateBy { it.id }
                    .values
                    .map { if (mine[it.id] != null) it.copy(userMembership = UserMembership.MEMBER) else it }
            }
        }
    }

    private fun Single<List<Group>>.filterGroupsByName(query: String?): Single<List<Group>> =
        map { list -> mapSearchGroups(query, list) }

    private fun Single<List<Group>>.asMemberGroups(): Single<List<Group>> =
        map { mapGroupList(it) }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /** The groups of the available groups' page. */
        @JvmStatic
        fun mapGroupPage(page: Page<*>): List<Group> = page.items as List<Group>

        /** The groups of the account's groups' page. */
        @JvmStatic
        fun mapGroupPageItems(page: Page<*>): List<Group> = page.items as List<Group>

        /** The groups of the page of all groups. */
        @JvmStatic
        fun mapSearchPage(page: Page<*>): List<Group> = page.items as List<Group>

        /** The account's groups, each marked as joined. */
        @JvmStatic
        fun mapGroupList(groups: List<*>): List<Group> =
            groups.map { (it as Group).copy(userMembership = UserMembership.MEMBER) }

        /**
         * A null or blank query keeps every group. Otherwise the match is a case-insensitive substring
         * test, so "run" matches "Running Club" and a group with no name never matches.
         */
        @JvmStatic
        fun mapSearchGroups(query: String?, list: List<*>): List<Group> =
            list.map { it as Group }.filter { group ->
                query.isNullOrBlank().or(group.name.orEmpty().contains(query ?: "", true))
            }
    }
}
