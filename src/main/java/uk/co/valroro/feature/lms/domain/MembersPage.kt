package uk.co.valroro.feature.lms.domain

import uk.co.valroro.feature.image.domain.Image

/** A page of a course's members; [pagination] tells how many there are in all. */
data class MembersPage(val members: List<Member>, val pagination: Pagination) {
    data class Member(val userId: String, val name: String, val avatar: Image?)

    data class Pagination(val total: Int, val nextKey: String?)
}
