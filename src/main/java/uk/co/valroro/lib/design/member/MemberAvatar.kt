package uk.co.valroro.lib.design.member

import androidx.core.view.isVisible
import com.bumptech.glide.Glide

/** A member as an avatar shows them: the picture, and whether they are online. */
data class MemberAvatar(val id: String, val fullName: String?, val avatarUrl: String?, val presence: Boolean)

/** Loads [avatar]'s picture; the badge in the corner shows while the member is online. */
fun MemberAvatarView.setAvatar(avatar: MemberAvatar) {
    contentDescription = avatar.fullName
    Glide.with(avatarView).load(avatar.avatarUrl).into(avatarView)
    badgeView.isVisible = avatar.presence
}
