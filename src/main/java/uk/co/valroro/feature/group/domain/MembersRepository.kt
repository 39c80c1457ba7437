package uk.co.valroro.feature.group.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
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

    /** Everyone matching [params] (MembersSearchParamFactory: the text and the chosen filters). */
    fun searchMembers(params: Map<String, String>, page: Int): Single<ListWithNextPage<Friend>> =
        api.searchMembers(params, page).map(::convert)

    fun loadGroupMembers(groupKey: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getGroupMembers(groupKey, page).map(::convert)

    fun loadMembershipRequests(groupKey: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getMembershipRequests(groupKey, page).map(::convert)

    fun loadEventAttendees(eventId: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getEventAttendees(eventId, page).map(::convert)

    fun loadLikes(postId: String, page: Int): Single<ListWithNextPage<Friend>> =
        api.getLikes(postId, page).map(::convert)

    private fun convert(response: MembersSearchResponse) = membersConverter.convert(response)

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
    }
}
