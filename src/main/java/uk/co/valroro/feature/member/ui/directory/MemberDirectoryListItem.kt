package uk.co.valroro.feature.member.ui.directory

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

/** One row of the members directory: a member, and whether a message can be sent to them. */
data class MemberDirectoryListItem(
    val member: Friend,
    val canMessage: Boolean,
) : WithEntityId {
    override val id: String get() = member.id

    class Factory @Inject constructor() {
        /** Messaging is offered for every member but the signed-in one. */
        fun create(member: Friend, accountId: String?): MemberDirectoryListItem =
            MemberDirectoryListItem(member, canMessage = member.id != accountId)
    }
}
