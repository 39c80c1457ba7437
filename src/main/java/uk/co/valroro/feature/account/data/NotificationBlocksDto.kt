/*
 * Gson shapes for the member's push blocks: the six flags, the request that wraps them under
 * "notification_blocks" and the response that reads them from that key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/** Push types the member turned off (true: not sent). */
data class NotificationBlocksDto(
    @SerializedName("disallow_messages") val disAllowMessages: Boolean = false,
    @SerializedName("disallow_new_posts") val disAllowNewPosts: Boolean = false,
    @SerializedName("disallow_new_comments") val disAllowNewComments: Boolean = false,
    @SerializedName("disallow_direct_comments") val disAllowDirectComments: Boolean = false,
    @SerializedName("disallow_posts_participate_comments") val disAllowPostsParticipateComments: Boolean = false,
    @SerializedName("disallow_new_groups") val disAllowNewGroups: Boolean = false,
)

/**
 * Carries the whole flag set, so every flag is sent on each update, not only the one that changed.
 */
class NotificationBlocksRequestDto(
    @SerializedName("notification_blocks") val notificationBlocks: NotificationBlocksDto,
)

class NotificationBlocksResponseDto(
    @SerializedName("notification_blocks") val blocks: NotificationBlocksDto = NotificationBlocksDto(),
)
