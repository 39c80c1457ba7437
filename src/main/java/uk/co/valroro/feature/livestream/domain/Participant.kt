package uk.co.valroro.feature.livestream.domain

import uk.co.valroro.feature.image.domain.Image

/** A member watching or co-hosting a stream; [id] is the member's engine uid and user id. */
data class Participant(
    val id: Int,
    val name: String? = null,
    val role: Role = Role.Audience(),
    val image: Image? = null,
    val isOwner: Boolean = false,
) {
    val userId: Int
        get() = id

    val avatar: Image?
        get() = image

    /** An audience member with the hand raised or lowered; a co-host stays as is. */
    fun withRaisedHand(raised: Boolean): Participant =
        if (role is Role.Audience) copy(role = Role.Audience(isPrimary = raised)) else this

    /** Ordered as a participants list shows them: co-hosts, raised hands, then the rest of the audience. */
    sealed class Role : Comparable<Role> {
        /** [isPrimary]: the hand is raised. */
        data class Audience(val isPrimary: Boolean = false) : Role()

        object CoHost : Role()

        private val rank: Int
            get() = when (this) {
                CoHost -> 0
                is Audience -> if (isPrimary) 1 else 2
            }

        override fun compareTo(other: Role): Int = rank.compareTo(other.rank)
    }
}
