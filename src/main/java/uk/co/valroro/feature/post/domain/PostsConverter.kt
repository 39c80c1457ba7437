/*
 * Converts the server's post DTOs into the app's Post models, either a whole response as a Page or
 * a single DTO. Each post gets safe defaults for missing fields, and its nested parts go through
 * the injected mappers. The body text is read once, so the stored text and the hashtag and mention
 * indices all come from the same string. Which products the post still requires is worked out from
 * the DTO and the given Paywall. Creation times are parsed with two fixed patterns, and a value
 * that matches neither is kept as null.
 */
package uk.co.valroro.feature.post.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/** Turns the server's posts into the app's, locked by the paywall the account holds. */
class PostsConverter @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
    private val imageMapper: ImageMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val externalLinkMapper: ExternalLinkMapper,
    private val actionButtonMapper: ActionButtonMapper,
    private val friendMapper: FriendMapper,
    private val attachmentMapper: PostAttachmentDto.Mapper,
    private val metaMapper: MetaDto.Mapper,
    private val mentionIndicesMapper: MentionIndicesMapper,
    private val pollMapper: PollMapper,
    private val videoMapper: VideoMapper
) {
    /**
     * Keeps the server's order of posts; a null data list gives a page with no posts, and the page
     * meta is mapped by metaMapper in either case.
     */
    operator fun invoke(response: PostsResponseDto, paywall: Paywall): Page<Post> =
        Page(response.data.orEmpty().map { convert(it, paywall) }, metaMapper.map(response.meta))

    /**
     * Also called directly by PostsRepositoryV2Impl.unlock, which reads requiredProducts to decide
     * whether to ask the server to unlock. Null counts become 0, a null pinned becomes false, a
     * null id becomes an empty string and a blank title becomes null.
     */
    fun convert(dto: PostDto, paywall: Paywall): Post {
        // A null body becomes empty text, so both index mappers run over an empty string rather
        // than null.
        val text = dto.body.orEmpty()
        // Author badges with no title are dropped; a badge's icon, if present, is wrapped in an
        // ImageVersion whose two number arguments are 0.
        return Post(
            id = dto.id?.toString().orEmpty(),
            groupKey = dto.group?.key,
            groupName = dto.group?.name,
            author = dto.author?.let(friendMapper::map),
            title = dto.title?.takeIf(String::isNotBlank),
            text = text,
            createdAt = parseDate(dto.createdAt),
            likesCount = dto.likesCount ?: 0,
            liked = dto.liked,
            commentsCount = dto.commentsCount ?: 0,
            // Comments are on unless the server turns them off.
            commentsEnabled = dto.commentsEnabled ?: true,
            bookmarked = dto.bookmarked,
            pinned = dto.pinned ?: false,
            images = dto.images.orEmpty().mapNotNull(imageMapper::map),
            video = dto.video?.let(videoMapper::map),
            attachments = dto.attachments.orEmpty().mapNotNull(attachmentMapper::map),
            poll = dto.poll?.let(pollMapper::map),
            externalLink = dto.link?.let(externalLinkMapper::map),
            actionButton = dto.actionButton?.let(actionButtonMapper::map),
            hashtagIndices = hashtagIndicesMapper.map(text),
            mentions = mentionIndicesMapper.map(text, dto.mentions),
            requiredProducts = getRequiredSubscription(dto, paywall),
            authorBadges = dto.authorBadges.orEmpty().mapNotNull { badge ->
                badge.title?.let { Badge(it, badge.icon?.let { icon -> ImageVersion(icon, 0, 0) }) }
            }
        )
    }

    /** ISO-8601 with or without milliseconds; anything else reads as no date. */
    private fun parseDate(value: String?): Long? {
        // Null, empty or whitespace-only values return null without trying any pattern.
        if (value.isNullOrBlank()) return null
        // Patterns are tried in list order and the first successful parse wins; a value without
        // fractional seconds fails the first pattern at the '.' and then matches the second.
        for (pattern in DATE_PATTERNS) {
            try {
                // A new SimpleDateFormat is made per attempt, because the class keeps mutable
                // parse state; Locale.US keeps parsing independent of the device locale. The
                // result is epoch milliseconds.
                return SimpleDateFormat(pattern, Locale.US).parse(value)?.time
            } catch (e: ParseException) {
                // next pattern
            }
        }
        // Reached only when every pattern threw ParseException.
        return null
    }

    private companion object {
        /**
         * XXX accepts either a literal Z or an offset written with a colon.
         */
        val DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")
    }
}
