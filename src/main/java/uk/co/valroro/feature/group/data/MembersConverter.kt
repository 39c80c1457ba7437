package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend

/** A page of members as the member lists send it. */
data class MembersSearchResponse(
    @SerializedName("members") val members: List<FriendDto>? = null,
    @SerializedName("meta") val meta: Meta? = null,
) {
    data class Meta(
        @SerializedName("total") val total: Int? = null,
        @SerializedName("next_page") val nextPage: Int? = null,
    )
}

class MembersConverter @Inject constructor(
    private val groupMapper: GroupMapper,
    private val friendMapper: FriendMapper,
) {

    /** Members without an id are left out; the next page is its number, or null on the last. */
    fun convert(response: MembersSearchResponse): ListWithNextPage<Friend> =
        ListWithNextPage(
            response.members.orEmpty().filter { !it.id.isNullOrEmpty() }.map(friendMapper::map),
            response.meta?.nextPage?.toString(),
        )
}
