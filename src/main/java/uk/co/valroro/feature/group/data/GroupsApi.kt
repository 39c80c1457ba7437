/*
 * Declares the Retrofit calls for group lists and single groups, and the Gson shapes they return.
 * The three list calls share GetGroupsResponseDto, whose groups and meta may each be absent. The
 * single lookup wraps one GroupDto under "group", which NetworkGetGroup hands to GroupMapper.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.lib.pagination.data.MetaDto

interface GroupsApi {
    @GET("api/v1/groups")
    fun getGroups(): Single<GetGroupsResponseDto>

    @GET("api/v1/groups/available")
    fun getAvailableGroups(): Single<GetGroupsResponseDto>

    @GET("api/v1/account/groups")
    fun getAccountGroups(): Single<GetGroupsResponseDto>

    /**
     * key fills the {key} path segment, and Retrofit URL-encodes it, so a key with reserved
     * characters is still sent as one segment.
     */
    @GET("api/v1/groups/{key}")
    fun getGroup(@Path("key") key: String): Single<GroupResponseDto>
}

data class GetGroupsResponseDto(
    @SerializedName("groups") val groups: List<GroupDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null
)

data class GroupResponseDto(
    @SerializedName("group") val group: GroupDto
)

/**
 * Only key has no default, so any other field may be missing from the JSON; readers of these
 * values must cope with null.
 */
data class GroupDto(
    @SerializedName("key") val key: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("visibility") val visibility: String? = null,
    @SerializedName("default") val isDefault: Boolean? = null,
    @SerializedName("membership") val membership: String? = null,
    @SerializedName("featured") val isFeatured: Boolean? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("posting_enabled") val postingEnabled: Boolean? = null,
    @SerializedName("hottest_sort_enabled") val hottestSortEnabled: Boolean? = null,
    @SerializedName("restricted") val isRestricted: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("members_count") val membersCount: Int? = null,
)
