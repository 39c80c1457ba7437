package uk.co.valroro.lib.design.member

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.lib.resources.R

/** A member as an avatar shows them: the picture, and whether they are online. */
data class MemberAvatar(val id: String, val fullName: String?, val avatarUrl: String?, val presence: Boolean)

/** Loads [avatar]'s picture, the tinted placeholder showing until it loads or without one; the badge in the corner shows while the member is online. */
fun MemberAvatarView.setAvatar(avatar: MemberAvatar) {
    contentDescription = avatar.fullName
    Glide.with(avatarView).load(avatar.avatarUrl)
        .placeholder(Placeholder.create(R.drawable.avatar_placeholder, placeholderTint).drawable(context)).into(avatarView)
    badgeView.isVisible = avatar.presence
}
