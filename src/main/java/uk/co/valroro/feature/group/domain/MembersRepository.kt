package uk.co.valroro.feature.group.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import com.google.gson.annotations.SerializedName
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.data.MembersSearchResponse

/**
 * Lists of members, page by page from 1: everyone (searched by name), a group's members or its
 * membership requests, an event's attendees, a post's likers.
 */
class MembersRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val observeAccountGroups: ObserveAccountGroups,
    private val membersConverter: MembersConverter,
    private val friendMapper: FriendMapper,
    private val eventBus: DiscipleEventBus,
) {
    private val api: Api by lazy { retrofitProvider.get().create(Api::class.java) }
    private val query = MembersQuery(membersConverter)

    /** Everyone matching [params] (MembersSearchParamFactory: the text and the chosen filters). */
    fun searchMembers(params: Map<String, String>, page: Int): Single<ListWithNextPage<Friend>> =
        api.searchMembers(params, page).map { mapMembersSearch(query, it) }

    /** The directory's answer as the server sends it (MembersDirectoryVM reads it through DirectoryState). */
    fun searchMembersResponse(params: Map<String, String>, page: Int): Single<MembersSearchResponse> = api.searchMembers(params, page)

    fun toMembers(response: MembersSearchResponse): ListWithNextPage<Friend> = mapMembersSearch(query, response)

    fun loadGroupMembers(groupKey: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getGroupMembers(groupKey, page).map { mapMembersList(query, it) }

    fun loadMembershipRequests(groupKey: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getMembershipRequests(groupKey, page).map { mapMembersResponse(query, it) }

    fun loadEventAttendees(eventId: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getEventAttendees(eventId, page).map { mapMembersItems(query, it) }

    fun loadLikes(postId: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getLikes(postId, page).map { mapMembersData(query, it) }

    /** Joins [groupKey] (a private group takes a request to join); the account's groups then load anew. */
    fun joinGroup(groupKey: String): Completable = api.join(groupKey).doOnComplete(::onGroupInteraction)

    /** Leaves [groupKey], or takes back the request to join it. */
    fun leaveGroup(groupKey: String): Completable = api.leave(groupKey).doOnComplete(::onGroupInteraction)

    /** Asks to join a private group, [message] telling its admins why. */
    fun requestMembership(groupKey: String, message: String): Completable =
        api.requestMembership(groupKey, MembershipRequestBody(message)).doOnComplete(::onGroupInteraction)

    /** The text the account's pending request to the group was sent with. */
    fun loadRequestMessage(groupKey: String): Single<String> = api.getMembership(groupKey).map { it.membership?.message.orEmpty() }

    fun updateRequestMessage(groupKey: String, message: String): Single<String> =
        api.updateMembership(groupKey, MembershipRequestBody(message)).map { it.membership?.message.orEmpty() }

    class MembershipRequestBody(@SerializedName("message") val message: String)

    class MembershipResponse(@SerializedName("membership") val membership: MembershipRequestBody?)

    private fun onGroupInteraction() {
        observeAccountGroups().clear()
        eventBus.post(InAppEvent.GroupInteraction)
    }

    interface Api {
        @GET("api/v1/members")
        fun searchMembers(@QueryMap params: Map<String, String>, @Query("page") page: Int): Single<MembersSearchResponse>

        @GET("api/v1/groups/{key}/members")
        fun getGroupMembers(@Path("key") groupKey: String, @Query("page") page: Int): Single<MembersSearchResponse>

        @GET("api/v1/groups/{key}/membership_requests")
        fun getMembershipRequests(@Path("key") groupKey: String, @Query("page") page: Int): Single<MembersSearchResponse>

        @GET("api/v1/events/{id}/attendees")
        fun getEventAttendees(@Path("id") eventId: String, @Query("page") page: Int): Single<MembersSearchResponse>

        @GET("api/v1/posts/{id}/likes")
        fun getLikes(@Path("id") postId: String, @Query("page") page: Int): Single<MembersSearchResponse>

        @POST("api/v1/groups/{key}/membership")
        fun join(@Path("key") groupKey: String): Completable

        @DELETE("api/v1/groups/{key}/membership")
        fun leave(@Path("key") groupKey: String): Completable

        @POST("api/v1/groups/{key}/membership")
        fun requestMembership(@Path("key") groupKey: String, @Body body: MembershipRequestBody): Completable

        @GET("api/v1/groups/{key}/membership")
        fun getMembership(@Path("key") groupKey: String): Single<MembershipResponse>

        @PUT("api/v1/groups/{key}/membership")
        fun updateMembership(@Path("key") groupKey: String, @Body body: MembershipRequestBody): Single<MembershipResponse>
    }

    /** PlayerCallbackDispatcher 4-13: a members list's answer read through [MembersQuery]. */
    companion object {
        private fun page(query: MembersQuery, input: Any?): ListWithNextPage<Friend> = query.converter.convert(input as MembersSearchResponse)

        @JvmStatic fun mapMembersResult(query: MembersQuery, input: Any?) = page(query, input)
        /** The next page's number, null on the last page. */
        @JvmStatic fun mapMembersPage(query: MembersQuery, input: Any?): Any? = (input as MembersSearchResponse).meta?.nextPage
        /** The first member of the answer, null when it lists none. */
        @JvmStatic fun mapMemberDetails(query: MembersQuery, input: Any?): Any? = page(query, input).items.firstOrNull()
        @JvmStatic fun mapMembersList(query: MembersQuery, input: Any?) = page(query, input)
        @JvmStatic fun mapMembersItems(query: MembersQuery, input: Any?) = page(query, input)
        /** How many members the list holds in all. */
        @JvmStatic fun mapMembersCount(query: MembersQuery, input: Any?): Any = (input as MembersSearchResponse).meta?.total ?: 0
        @JvmStatic fun mapMembersData(query: MembersQuery, input: Any?) = page(query, input)
        @JvmStatic fun mapMembersResponse(query: MembersQuery, input: Any?) = page(query, input)
        @JvmStatic fun mapMembersUpdate(query: MembersQuery, input: Any?) = page(query, input)
        @JvmStatic fun mapMembersSearch(query: MembersQuery, input: Any?) = page(query, input)
    }
}
