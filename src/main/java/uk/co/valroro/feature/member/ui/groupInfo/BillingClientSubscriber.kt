package uk.co.valroro.feature.member.ui.groupInfo

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount

/** A loaded section's members as the group info's section of [type] (FunctionAdapter2 0). */
class BillingClientSubscriber(
    @JvmField val factory: MemberGroup.Factory,
    @JvmField val type: MemberGroup.Type,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = factory.create(type, value as FriendsWithTotalCount)
}
