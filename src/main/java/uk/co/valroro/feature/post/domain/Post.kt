package uk.co.valroro.feature.post.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.data.MentionIndex
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.video.domain.Video

/**
 * A post as the app shows it. [requiredProducts] holds the plans that unlock it; empty when the
 * post is open to the signed-in account.
 */
data class Post(
    override val id: String,
    val groupKey: String?,
    val groupName: String?,
    val author: Friend?,
    val title: String?,
    val text: String,
    val createdAt: Long?,
    val likesCount: Int,
    val liked: Boolean,
    val commentsCount: Int,
    val commentsEnabled: Boolean,
    val bookmarked: Boolean,
    val pinned: Boolean,
    val images: List<Image>,
    val video: Video?,
    val attachments: List<PostAttachment>,
    val poll: Poll?,
    val externalLink: ExternalLink?,
    val actionButton: ActionButton?,
    val hashtagIndices: List<IntRange>,
    val mentions: List<MentionIndex>,
    val requiredProducts: List<SubscriptionPlan>,
    /** The author's badges, shown beside the name. */
    val authorBadges: List<Badge> = emptyList()
) : WithEntityId, Bookmark {
    val isLocked: Boolean get() = requiredProducts.isNotEmpty()
}

data class PostAttachment(
    val id: String,
    val name: String,
    val url: String,
    val size: Long,
    val contentType: String?
)

/** The order of a wall's posts; [value] is the server's name for it. */
enum class SortType(val value: String) {
    HOTTEST("hottest"),
    RECENT("recent")
}

data class ShareLink(
    val title: String?,
    val slug: String?,
    val body: String?
)

data class Report(
    val id: String,
    val reason: String?
)
