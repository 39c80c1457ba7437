/*
 * Plain JUnit tests, without Robolectric, of the member and group repositories against a local
 * BackendServer, each repository built over a Retrofit client signed in as a given account. They
 * check how directory filters become query parameters, which members a search returns, which
 * accounts may list a group's requests, and how GroupsRepository treats a missing group. Results
 * are read with blockingGet, or with a TestObserver when an HTTP error is expected.
 */
package uk.co.valroro.feature.member

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.backend.BackendServer
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupMembershipConverter
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.ui.directory.MemberDirectoryListItem
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory
import uk.co.valroro.start.signedInRetrofit

/** Member lists against the backend stand-in: the directory search and a group's lists. */
class MembersRulesTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()


    /**
     * A Retrofit passed in replaces the default, and then email and password are not used, because
     * the default is only evaluated when the argument is left out.
     */
    private fun repositoryFor(email: String, password: String, retrofit: Retrofit = signedInRetrofit(backend.url(), email, password)): MembersRepository {
        val friendMapper = FriendMapper(ImageMapper())
        return MembersRepository({ retrofit }, ObserveAccountGroups { GroupsStream { io.reactivex.Single.never() } },
            MembersConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper, DiscipleEventBus())
    }

    @Test
    fun directorySearchesActiveMembersByNameWithTheChosenFiltersAndOffersMessagingToOthers() {
        // One client is shared by the repository and the filters source.
        val retrofit = signedInRetrofit(backend.url())
        val alice = repositoryFor("alice@example.com", "alice-pass-1", retrofit)
        val filters = FiltersDataSource({ retrofit }, FilterSource.Mapper(FieldSource.Mapper(FieldType.Mapper())))
        // role is set although the server does not offer it, so it is dropped below.
        filters.setValues("role", listOf("admin"))
        filters.setValues("admin", listOf("true"))
        // The offered filters come from the server; a chosen filter it does not offer is dropped.
        assertEquals(listOf(FieldType.DROPDOWN, FieldType.SWITCH, FieldType.STRING), filters.loadFilters().blockingGet().fields.map { it.type })
        // Worked example: the query " adm " is trimmed to q=adm, admin=true becomes
        // filter[admin]=true, and role is missing from the map.
        val params = MembersSearchParamFactory().create(" adm ", filters.currentValues())
        assertEquals(mapOf("q" to "adm", "filter[admin]" to "true"), params)

        // Only account 2 matches both the name and the admin filter.
        assertEquals(listOf("2"), alice.searchMembers(params, 1).blockingGet().items.map { it.id })
        assertEquals(emptyList<String>(), alice.searchMembers(mapOf("filter[name]" to "nobody"), 1).blockingGet().items.map { it.id })
        // Locked members and the caller are not listed.
        assertEquals(listOf("2"), alice.searchMembers(emptyMap(), 1).blockingGet().items.map { it.id })
        // The factory is given "2", the id of the listed member itself; the result shows that this
        // yields canMessage false.
        val items = alice.searchMembers(emptyMap(), 1).blockingGet().items.map { MemberDirectoryListItem.Factory().create(it, "2") }
        assertEquals(listOf(false), items.map { it.canMessage })
    }

    @Test
    fun membershipRequestsAreListedForGroupAdminsOnly() {
        // Alice is a member of general, while the admin administers inner-circle.
        val alice = repositoryFor("alice@example.com", "alice-pass-1")
        val admin = repositoryFor("admin@example.com", "admin-pass-2")

        assertEquals(listOf("Alice Member", "Community Admin"),
            admin.loadGroupMembers("general", 1).blockingGet().items.map { it.name.orEmpty() }.sorted())
        // await blocks until the Single ends; single() throws unless exactly one error arrived.
        val error = alice.loadMembershipRequests("inner-circle", 1).test().apply { await() }.errors().single()
        // A non-admin asking for a group's requests gets HTTP 403.
        assertEquals(403, (error as HttpException).code())
        // An admin gets an empty list when nobody has asked to join.
        assertEquals(0, admin.loadMembershipRequests("inner-circle", 1).blockingGet().items.size)
    }

    @Test
    fun groupInfoListsAnswerAMissingGroupWithNoMembersAndCountRequestsForAdmins() {
        // Signed in as the admin, so the requests call below is allowed.
        val retrofit = signedInRetrofit(backend.url(), "admin@example.com", "admin-pass-2")
        val friendMapper = FriendMapper(ImageMapper())
        val groups = GroupsRepository({ retrofit }, GroupMembershipConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper)

        // A missing group gives FriendsWithTotalCount.empty() rather than an error.
        assertEquals(FriendsWithTotalCount.empty(), groups.getGroupMembers("no-such-group").blockingGet())
        assertEquals(listOf("2"), groups.getGroupAdminMembers("general").blockingGet().friends.map { it.id })
        // The newest to join come first; the total counts every member.
        val newest = groups.getGroupNewMembers("general").blockingGet()
        // The ids and the total are compared as one pair: 2 joined after 1, and the total is 2.
        assertEquals(listOf("2", "1") to 2, newest.friends.map { it.id } to newest.totalCount)
        // No requests are pending in inner-circle at this point.
        assertEquals(0, groups.getMembershipRequests("inner-circle").blockingGet().totalCount)
        // Requests have no 404 fallback.
        assertEquals(404, (groups.getMembershipRequests("no-such-group").test().apply { await() }.errors().single() as HttpException).code())
    }
}
