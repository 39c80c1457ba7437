package uk.co.valroro.feature.group.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.image.domain.Image

/** A group of the community; its [key] is the id the server and the app's links name it by. */
data class Group(
    val key: String,
    val name: String?,
    val visibility: MembershipType,
    val isDefault: Boolean,
    val userMembership: UserMembership,
    val isFeatured: Boolean,
    val image: Image? = null,
    val userRole: UserRole? = null,
    val postingEnabled: Boolean = true,
    val hottestSortEnabled: Boolean = true,
    val isRestricted: Boolean = false,
    val description: String? = null,
    val membersCount: Int = 0,
) : WithEntityId {
    override val id: String get() = key
}

/** Who may see a group's wall: anyone, or only its members. */
enum class MembershipType(val raw: String) {
    PUBLIC("public"),
    PRIVATE("private");

    companion object {
        /** Unknown values read as private, so nothing is shown on a guess. */
        fun from(raw: String?): MembershipType = entries.firstOrNull { it.raw == raw } ?: PRIVATE
    }
}

/** The signed-in account's standing in a group. */
enum class UserMembership(val raw: String) {
    MEMBER("member"),
    NOT_MEMBER("not_member"),
    REQUESTED("requested");

    companion object {
        fun from(raw: String?): UserMembership = entries.firstOrNull { it.raw == raw } ?: NOT_MEMBER
    }
}
