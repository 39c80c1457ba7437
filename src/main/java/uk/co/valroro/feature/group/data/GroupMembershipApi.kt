/*
 * Retrofit endpoints for a group's member lists. Each call returns a Single of the same
 * GetMembersResponseDto shape. Four of them substitute the group key into the path.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** The member lists of a group's info page (first page of each). */
interface GroupMembershipApi {
    @GET("api/v1/groups/{key}/members")
    fun getGroupMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("api/v1/groups/{key}/admins")
    fun getGroupAdminMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("api/v1/groups/{key}/new_members")
    fun getGroupNewMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    /**
     * The only endpoint not scoped to a group, returning new members of the whole app.
     */
    @GET("api/v1/members/new")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    @GET("api/v1/groups/{key}/membership_requests")
    fun getMembershipRequests(@Path("key") groupKey: String): Single<GetMembersResponseDto>
}

/**
 * A response without a members key leaves the empty list default.
 */
data class GetMembersResponseDto(
    @SerializedName("members") val members: List<FriendDto> = emptyList(),
    @SerializedName("meta") val meta: MetaDto? = null,
)
