/*
 * Holds one section of a group's info page and builds it from a repository result. Factory picks
 * the section's title from the application's string resources by type, then copies the members and
 * total count from FriendsWithTotalCount.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount

/** One section of a group's info page: its title, first members and how many there are in all. */
data class MemberGroup(
    val type: Type,
    val title: String,
    val members: List<Friend>,
    val totalCount: Int,
) {
    /**
     * Declaration order is the order of the page's sections, because GroupInfoViewModel sorts them
     * by type.
     */
    enum class Type { ADMINS, NEW_MEMBERS, MEMBERS, REQUESTS }

    class Factory @Inject constructor(private val application: Application) {
        fun create(type: Type, list: FriendsWithTotalCount): MemberGroup = MemberGroup(
            type,
            application.getString(
                when (type) {
                    Type.ADMINS -> AppR.string.member_group_admins
                    Type.NEW_MEMBERS -> AppR.string.member_group_new_members
                    Type.MEMBERS -> AppR.string.member_group_members
                    Type.REQUESTS -> AppR.string.member_group_requests
                }
            ),
            list.friends,
            list.totalCount,
        )
    }
}
