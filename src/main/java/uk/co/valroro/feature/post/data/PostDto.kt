/*
 * Gson models of the posts backend's payloads: the post itself, and envelopes whose data field
 * carries a post, a page of posts, a share link, poll votes, bookmarked ids, a report or a
 * notification block. Every PostDto parameter has a default, so a key absent from the JSON leaves
 * null, false or that default; mappers decide what absence means. Through its plan restrictions a
 * post is a SubscriptionScope.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.button.data.ActionButtonDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.link.data.ExternalLinkDto
import uk.co.valroro.feature.mention.data.MentionDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.poll.data.PollDto
import uk.co.valroro.feature.video.data.VideoDto
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * A post as the server sends it. [liked], [bookmarked] and the poll's answered questions are the
 * signed-in account's and are set after the post arrives (WallPostsSetMetadata, PostsRepository).
 */
data class PostDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("group") val group: GroupDto? = null,
    @SerializedName("author") val author: FriendDto? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("likesCount") val likesCount: Int? = null,
    @SerializedName("commentsCount") val commentsCount: Int? = null,
    @SerializedName("commentsEnabled") val commentsEnabled: Boolean? = null,
    @SerializedName("pinned") val pinned: Boolean? = null,
    @SerializedName("locked") val locked: Boolean? = null,
    @SerializedName("images") val images: List<ImageDto>? = null,
    @SerializedName("video") val video: VideoDto? = null,
    @SerializedName("attachments") val attachments: List<PostAttachmentDto>? = null,
    @SerializedName("poll") val poll: PollDto? = null,
    @SerializedName("link") val link: ExternalLinkDto? = null,
    @SerializedName("actionButton") val actionButton: ActionButtonDto? = null,
    @SerializedName("mentions") val mentions: List<MentionDto>? = null,
    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
    @SerializedName("liked") var liked: Boolean = false,
    @SerializedName("bookmarked") var bookmarked: Boolean = false,
    /** The author's badges, set after the post arrives (WallPostsSetMetadata). */
    @SerializedName("author_badges") var authorBadges: List<PostBadgeDto.BadgeDto>? = null
) : SubscriptionScope {
    // The group a post is on, by key and name; each is null when absent.
    data class GroupDto(
        @SerializedName("key") val key: String? = null,
        @SerializedName("name") val name: String? = null
    )
}

/**
 * One post in data, as getPost, unlockPost and editPost answer; unlike the page envelope, data
 * here has no default.
 */
data class PostResponseDto(
    @SerializedName("data") val data: PostDto
)

/** The post the create call answers (CreatePost). */
data class PostResponseDtoInternal(
    @SerializedName("data") val data: PostDto
)

/**
 * A page of posts, the answer of each list read and of nextPage; meta is where the next page's URL
 * comes from.
 */
data class PostsResponseDto(
    @SerializedName("data") val data: List<PostDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null
)

/**
 * Answer of getShareLink: the post's share title, slug and body, each null when absent.
 */
data class PostShareLinkResponseDto(
    @SerializedName("data") val data: ShareLinkDto
) {
    data class ShareLinkDto(
        @SerializedName("title") val title: String? = null,
        @SerializedName("slug") val slug: String? = null,
        @SerializedName("body") val body: String? = null
    )
}

/**
 * One answer to a poll question: sent as the body of vote, and listed by getPollVotes for the
 * questions asked.
 */
data class VoteDto(
    @SerializedName("questionId") val questionId: String? = null,
    @SerializedName("optionId") val optionId: String? = null
)

/**
 * A missing data key leaves an empty list, not null.
 */
data class VotesResponseDto(
    @SerializedName("data") val voteDto: List<VoteDto> = emptyList()
)

/** The ids of the asked posts that the account has bookmarked. */
data class PostBookmarkedDto(
    @SerializedName("data") val ids: List<String> = emptyList()
)

/**
 * Answer of reportPost; ReportDto is also that call's request body.
 */
data class ReportResponseDto(
    @SerializedName("data") val data: ReportDto? = null
) {
    data class ReportDto(
        @SerializedName("id") val id: String? = null,
        @SerializedName("reason") val reason: String? = null
    )
}

/**
 * Answer of setNotificationBlock; NotificationBlockDto is also that call's request body, with
 * blocked null when the key is absent.
 */
data class NotificationBlockResponseDto(
    @SerializedName("data") val data: NotificationBlockDto? = null
) {
    data class NotificationBlockDto(
        @SerializedName("blocked") val blocked: Boolean? = null
    )
}
