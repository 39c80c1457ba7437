package uk.co.valroro.feature.member.ui.list

import uk.co.valroro.feature.account.domain.Friend

/** A row of a members list: its place in the list and its member. */
data class MemberListEntry(val position: Int, val friend: Friend)
