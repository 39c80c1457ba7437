/*
 * Binds one comment item into a RecyclerView row. bind() passes the CommentItem.Comment to small
 * helpers that set the avatar indent, author and badges, sticker, text, link preview, media, date,
 * likes, reply controls, menu and highlight. The click listeners are set once in init and read the
 * bound item, media and popup from mutable fields when clicked, so a recycled holder always acts
 * on the item it received last. User actions go out through the constructor callbacks. Likes and
 * reply loading first change the row at once (progress bar, loader) and show the outcome only when
 * bind runs again.
 */
package uk.co.valroro.feature.comment.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import java.lang.ref.WeakReference

import org.joda.time.DateTimeZone

import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.comment.databinding.WidgetCommentBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentMetadata
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.image.OverlayImageTransformation
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.design.badge.setBadges
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.setAvatar
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * The holder keeps no item of its own until bind is called. Every callback receives domain values,
 * such as a Comment, an id or a URL, rather than views, and it is invoked only when the matching
 * bound value is non-null.
 */
internal class CommentViewHolder(
    private val themeDrawablesFamily: ThemeDrawables.Family,
    private val binding: WidgetCommentBinding,
    private val onReplyClicked: (Comment) -> Unit,
    private val onExternalLinkClicked: (String) -> Unit,
    private val onLoadMoreReplies: (commentId: String, after: String) -> Unit,
    private val likeClicked: (Comment) -> Unit,
    private val onAvatarClicked: (String) -> Unit,
    private val onMentionClicked: (String) -> Unit,
    private val onDotMenuItemSelected: (Comment, ThemedPopupMenu.Item) -> Unit,
    private val onHashTagClicked: (String) -> Unit,
    private val onGifClicked: (Image) -> Unit,
    private val onImageClicked: (Image) -> Unit,
    private val onVideoClicked: (Video) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rebuilt on each bind with the current menu items, so showMenu always opens the latest item's
     * menu.
     */
    private var dotMenu: ThemedPopupMenu? = null
    /**
     * Read by every click handler. While it is null, before the first bind, those handlers do
     * nothing.
     */
    private var boundComment: CommentItem.Comment? = null
    /**
     * The first gif of the bound comment; the name is shared with the local in bindImages.
     */
    private var image: Image? = null
    /**
     * The first entry of comment.images. A tap on the media container sends it to onImageClicked.
     */
    private var secondaryImage: Image? = null
    private var boundVideo: Video? = null
    /**
     * Both colours are resolved once per holder from its context and reused by the static
     * background and the animated one.
     */
    private val normalColor = CommentColors.defaultColor(itemView.context)
    private val highlightColor = CommentColors.highlightedColor(itemView.context)
    /**
     * Kept so that a new bind can cancel a highlight still running from the item this holder
     * showed before.
     */
    private var highlightAnimator: Animator? = null

    /**
     * Listeners are attached only here, once per holder. Each handler looks up its data through
     * the fields above when clicked.
     */
    init {
        // LinkMovementMethod makes the clickable mention and hashtag spans set in bindPostText
        // respond to taps.
        binding.postTextFull.movementMethod = LinkMovementMethod.getInstance()

        binding.commentPostLink.setOnClickListener(CommentViewHolderClickListener(this, 2))
        binding.commentBtnReply.setOnClickListener(CommentViewHolderClickListener(this, 0))
        binding.commentBtnViewReplies.setOnClickListener(CommentViewHolderClickListener(this, 1))
        binding.commentLikeButton.setOnClickListener(CommentViewHolderClickListener(this, 8))
        // The like icon's background comes from the theme family. bindLikes then only toggles its
        // selected state, which the drawable can use to show liked and not liked.
        binding.commentLikeIcon.background = themeDrawablesFamily.likeBackground
        // Tapping the count and tapping the button both go to likeComment (case 8).
        binding.commentLikesCount.setOnClickListener(CommentViewHolderClickListener(this, 8))
        binding.commentFanAvatar.setOnClickListener(CommentViewHolderClickListener(this, 6))
        // Tapping the date opens the author just as the avatar does.
        binding.commentDate.setOnClickListener(CommentViewHolderClickListener(this, 5))
        binding.commentThreeDotsMenu.setOnClickListener(CommentViewHolderClickListener(this, 4))
        binding.commentContentImageContainer.setOnClickListener(CommentViewHolderClickListener(this, 3))
    }

    /**
     * The item is stored first because the click handlers and likeComment read boundComment.
     */
    fun bind(vm: CommentItem.Comment) {
        this.boundComment = vm
        val comment = vm.comment

        bindFanAvatar(comment)
        bindAuthor(comment.author)
        bindAuthorBadges(comment.badges)
        bindSticker(comment.sticker)
        bindPostText(comment.text)
        bindLinkPreview(comment.externalLink)
        bindImages(comment)
        // bindPostDate and bindReplyButton both depend on metadata.canReply: the date gets its "·
        // " separator only when the reply button is shown.
        bindPostDate(vm)
        bindLikes(vm)
        bindReplyButton(comment.metadata)
        bindRepliesButton(vm.repliesState, vm.repliesCount)
        bindMenu(vm)

        // The animation is set up before the static state. While the animator runs, its updates
        // overwrite the background colour that bindHighlightState sets below.
        bindHighlightAnimation(vm)
        bindHighlightState(vm.isHighlighted)
    }

    private fun bindAuthor(author: CommentAuthor) {
        binding.commentStatusitemNametext.text = author.name
        binding.commentFanAvatar.setAvatar(
            MemberAvatar(
                id = author.id,
                fullName = author.name,
                avatarUrl = author.avatarUrl,
                presence = author.presence
            )
        )
    }

    private fun bindAuthorBadges(list: List<Badge>) {
        // At most three badges are shown beside the name, drawn at 10f instead of the default 12f.
        bindBadges(binding.commentStatusitemNametext, list.take(3), 10f)
    }

    /**
     * Maps domain badges to the design library's Badge type, keeping only the title and the icon
     * URL, which is null when there is no icon.
     */
    private fun bindBadges(textView: TextView, list: List<Badge>, textSize: Float = 12f, badgePadding: Float = 5f) {
        val badges = list.map {
            uk.co.valroro.lib.design.badge.Badge(
                text = it.title,
                icon = it.icon?.url
            )
        }

        textView.setBadges(badges, textSize, badgePadding)
    }

    /**
     * Each state sets the reply button and the progress view together, so the two are never
     * visible at once.
     */
    private fun bindRepliesButton(state: CommentRepliesState, repliesCount: Int) {
        when (state) {
            CommentRepliesState.SHOW_ONE_REPLY -> {
                binding.commentBtnViewReplies.text =
                    binding.commentBtnViewReplies.context.getString(R.string.comment_view_reply)
                binding.commentBtnViewReplies.isVisible = true
                binding.commentProgress.isVisible = false
            }

            CommentRepliesState.SHOW_MORE_REPLIES,
            CommentRepliesState.SHOW_REPLIES -> {
                val title = if (repliesCount == 1) {
                    binding.commentBtnViewReplies.context.getString(R.string.comment_view_reply)
                } else {
                    // With 3 replies this formats comment_view_replies with "3". Exactly 1 uses
                    // the singular string instead.
                    binding.commentBtnViewReplies.context.getString(R.string.comment_view_replies, repliesCount.toString())
                }

                binding.commentBtnViewReplies.text = title
                binding.commentBtnViewReplies.isVisible = true
                binding.commentProgress.isVisible = false
            }

            CommentRepliesState.NONE -> {
                binding.commentBtnViewReplies.isVisible = false
                binding.commentProgress.isVisible = false
            }

            CommentRepliesState.LOADER -> {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the row
                // does not jump while the spinner shows.
                binding.commentBtnViewReplies.visibility = View.INVISIBLE
                binding.commentProgress.isVisible = true
            }
        }
    }

    private fun bindPostDate(comment: CommentItem.Comment) {
        val context = itemView.context
        val metadata = comment.comment.metadata
        // The creation time is converted to UTC millis before formatting. When createdAt is null,
        // null is passed on to formatTimeAgo.
        val dateAgo = DateUtils.formatTimeAgo(
            millis = metadata.createdAt?.withZone(DateTimeZone.UTC)?.millis,
            context = context
        )
        val edited = context.getString(R.string.comment_edited)
        // If formatTimeAgo gives "2h", canReply is true and isEdited is true, the text becomes "·
        // 2h " followed by the comment_edited string. With both flags false it is just "2h".
        val date = StringBuilder()
            .append(if (metadata.canReply) "· " else "")
            .append(dateAgo)
            .append(if (metadata.isEdited) " $edited" else "")
            .toString()
        binding.commentDate.text = date
    }

    private fun bindMenu(comment: CommentItem.Comment) {
        val items = comment.menuItems
        // With no menu items the three-dots button is hidden, although a popup is still built.
        binding.commentThreeDotsMenu.isVisible = items.isNotEmpty()

        dotMenu = ThemedPopupMenu(binding.commentThreeDotsMenu, items).apply {
            // The listener captures this item's Comment, so the selection is reported for the item
            // the menu was built with.
            setOnItemSelectedListener { item -> onMenuItemSelected(this@CommentViewHolder, comment, item) }
        }
    }

    private fun bindHighlightAnimation(
        comment: CommentItem.Comment
    ) {
        // Cancelling fires onAnimationCancel of the previous animator, which flips the flag on the
        // item that animator captured, not on the item being bound now.
        highlightAnimator?.cancel()

        if (!comment.animateHighlight) {
            return
        }

        // Each pass lasts 200 ms. repeatCount 5 with REVERSE gives six passes, normal→highlight,
        // back, and so on, about 1200 ms in total, ending on normalColor.
        highlightAnimator = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, highlightColor).apply {
            duration = 200L
            addUpdateListener(::applyHighlightColor)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The flag lives on the item, not on the holder, so a later bind of the same
                    // item reads the cleared value.
                    comment.animateHighlight = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    comment.animateHighlight = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            repeatCount = 5
            repeatMode = ValueAnimator.REVERSE
        }.also { animator ->
            animator.start()
        }
    }

    private fun bindHighlightState(highlighted: Boolean) {
        // Sets the resting background. isHighlighted and animateHighlight are separate flags on
        // the item.
        val color = when (highlighted) {
            true -> highlightColor
            else -> normalColor
        }

        binding.commentBackground.setBackgroundColor(color)
    }

    private fun bindSticker(sticker: Sticker?) {
        // The view is shown whenever a sticker with an image exists. Once a URL has been looked up,
        // visibility depends on whether a URL was found.
        binding.commentStickerImage.isVisible = sticker?.image != null

        sticker?.image?.let { image ->
            if (binding.commentStickerImage.measuredHeight == 0 &&
                (!binding.commentStickerImage.isLaidOut || binding.commentStickerImage.isLayoutRequested)
            ) {
                // Wait for the first layout pass so the measured size is known
                binding.commentStickerImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // Runs after the next layout, when the view has a measured size for choosing
                    // an image version.
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the load happens only once, not on every later layout
                        // change.
                        view.removeOnLayoutChangeListener(this)
                        // The image version is chosen from the view's measured width and height.
                        // If no version matches, the URL is null and the sticker is hidden.
                        val versionFound = image.versionFor(view.measuredWidth, view.measuredHeight)
                        val url = versionFound?.url

                        binding.commentStickerImage.isVisible = url != null
                        Glide.with(binding.commentStickerImage)
                            .load(url)
                            .into(binding.commentStickerImage)
                    }
                })
            } else {
                // The view already has a size, so the version is chosen and loaded at once with no
                // layout listener.
                val versionFound = image.versionFor(
                    binding.commentStickerImage.measuredWidth,
                    binding.commentStickerImage.measuredHeight
                )
                val url = versionFound?.url

                binding.commentStickerImage.isVisible = url != null
                Glide.with(binding.commentStickerImage)
                    .load(url)
                    .into(binding.commentStickerImage)
            }
        }
    }

    private fun bindLinkPreview(link: ExternalLink?) {
        // Visibility follows whether a link exists. The preview is refreshed only when it does, so
        // a hidden view keeps its old content.
        binding.commentPostLink.isVisible = link != null
        if (link != null) {
            val preview = LinkPreview(link.url, link.title, link.description)
            binding.commentPostLink.setPreview(preview)
        }
    }

    /**
     * Top-level comments, where parentId is null, get the s0(16) left margin. Replies get s0(56),
     * which indents them under their parent.
     */
    private fun bindFanAvatar(comment: Comment) {
        val density = Density(itemView.context)
        val leftMargin = if (comment.parentId == null) {
            with(density) { 16.dp.roundToPx() }
        } else {
            with(density) { 56.dp.roundToPx() }
        }

        binding.commentFanAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val default = this.leftMargin
            // Only changes the margin when it differs from the current value.
            if (leftMargin != default) {
                this.leftMargin = leftMargin
            }
        }
    }

    /**
     * Only the first gif, the first image and the first video are used. They are stored so
     * dispatchMediaClick can pass them to the callbacks.
     */
    private fun bindImages(comment: Comment) {
        val list = comment.gifs
        val image = list.firstOrNull() as Image?
        this.image = image

        val anotherList = comment.images
        val image2 = anotherList.firstOrNull() as Image?
        this.secondaryImage = image2

        val videos = comment.videos
        val video = videos.firstOrNull() as Video?
        this.boundVideo = video

        // The shared media container is shown when any one of the three is present.
        val hasAtLeastOneImage = image != null || image2 != null || video != null
        binding.commentContentImageContainer.isVisible = hasAtLeastOneImage

        // All loads target the same container, in this order: secondary image, gif, then video.
        // The video thumbnail request is issued last when a video exists.
        image2?.let { secondary ->
            val version = secondary.versions.lastOrNull()
            loadImage(
                url = {
                    version.versionUrlAlt(it)
                },
                size = version.ratioOf()
            )
        }

        image?.let { primary ->
            val version = primary.versions.lastOrNull()
            loadImage(
                url = { version.versionUrl(it) },
                size = version.ratioOf()
            )
        }

        video?.let { current ->
            loadImage(
                transform = { configureRequest(this, it) },
                url = { onVideoClick(current, it) },
                size = current.videoRatio()
            )
        }
    }

    /**
     * The caller supplies a URL function that receives the container view, and a width:height pair
     * that sets the container's ratio. The optional transform lets the video path add its overlay
     * to the Glide request.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadImage(
        transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = IndexedFunction(18) as (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
        url: (View) -> String?,
        size: Pair<Int, Int>
    ) {
        // In ConstraintLayout, the "H," prefix means height is computed from width. For size 4 to
        // 5 this gives "H,4:5", so a 400 px wide container is 500 px tall.
        val newDimenRatio = "H," + size.first + ":" + size.second
        val layoutParams = binding.commentContentImageContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = newDimenRatio
        transform(
            Glide.with(binding.commentContentImageContainer)
                .load(url(binding.commentContentImageContainer))
                .placeholder(themeDrawablesFamily.placeholder)
                .error(themeDrawablesFamily.placeholder)
        ).into(binding.commentContentImageContainer)

        // The changed params are set back so the new ratio triggers a layout.
        binding.commentContentImageContainer.setLayoutParams(layoutParams)
    }

    private fun bindPostText(text: CharSequence?) {
        // The span handler reaches the callbacks only through a weak reference, so a click after
        // the holder has been collected does nothing.
        val holderRef = WeakReference(this@CommentViewHolder)
        val clickHandler: (Highlight) -> Unit = { highlight ->
            when (highlight) {
                is Highlight.Mention -> holderRef.get()?.onMentionClicked?.invoke(highlight.userId)
                is Highlight.HashTag -> holderRef.get()?.onHashTagClicked?.invoke(highlight.tag)
            }
        }

        if (text != null) {
            // The click handler is attached to the spans inside the given text before it is set on
            // the view.
            HighlightClickableSpan.applyClickListener(text, clickHandler)
        }
        binding.postTextFull.text = text
        // Null and empty text both hide the view.
        binding.postTextFull.isVisible = !text.isNullOrEmpty()
    }

    private fun bindLikes(comment: CommentItem.Comment) {
        val metadata = comment.comment.metadata
        val isLikeAvailable = metadata.isLikeEnabled
        val likesCount = metadata.likesCount
        val isLiked = metadata.isLiked
        // The count text uses POST_TINT when liked and POST_DETAIL otherwise.
        val likeIconTint = if (isLiked) ThemeColor.POST_TINT else ThemeColor.POST_DETAIL

        binding.commentLikesCount.apply {
            setTextColor(likeIconTint.colorInt(context))
            text = LargeNumbersFormatter.format(likesCount)
            // A zero count is hidden rather than shown as "0".
            isVisible = likesCount > 0
        }

        binding.commentLikeIcon.isSelected = isLiked
        // The icon and the spinner swap on isLikeInProgress. When likes are disabled both stay
        // hidden.
        binding.commentLikeIcon.isVisible =
            !comment.isLikeInProgress && isLikeAvailable
        binding.commentLikeProgressBar.isVisible =
            comment.isLikeInProgress && isLikeAvailable
    }

    private fun bindReplyButton(metadata: CommentMetadata) {
        binding.commentBtnReply.isVisible = metadata.canReply
    }

    /**
     * The avatar and the date both end here and send the author id of the currently bound comment.
     */
    private fun dispatchAvatarClick() {
        boundComment?.comment?.author?.id?.let {
            onAvatarClicked(it)
        }
    }

    /**
     * Marks the item as in progress and rebinds only the likes, so the spinner appears at once.
     * The callback then sends the request; the flag is cleared only through a later bind.
     */
    private fun likeComment() {
        boundComment?.isLikeInProgress = true
        boundComment?.let { bindLikes(it) }
        boundComment?.comment?.let(likeClicked)
    }

    private fun onRepliesClick(view: View) {
        requestMoreReplies()
    }

    /**
     * Shows the loader straight away, then asks for replies after the item's cursor. The button
     * comes back when the item is bound again with a new state.
     */
    private fun requestMoreReplies() {
        val data = boundComment ?: return
        val repliesCount = data.repliesCount
        bindRepliesButton(CommentRepliesState.LOADER, repliesCount)

        onLoadMoreReplies(data.id, data.repliesCursor)
    }

    private fun dispatchReply(view: View) {
        val comment = boundComment
        comment?.comment?.let(onReplyClicked)
    }

    /**
     * Every stored media value is dispatched, so a comment with both a gif and an image calls both
     * callbacks on one tap.
     */
    private fun dispatchMediaClick(view: View) {
        image?.let(onGifClicked)
        secondaryImage?.let(onImageClicked)
        boundVideo?.let(onVideoClicked)
    }

    private fun onLinkClick(view: View) {
        // Nothing happens unless the bound comment has an external link with a URL.
        boundComment?.comment?.externalLink?.url?.let(onExternalLinkClicked)
    }

    private fun showMenu(view: View) {
        dotMenu?.show()
    }

    /**
     * The view parameter is not used; both URL helpers return the version's url, or null when the
     * version is null.
     */
    private fun ImageVersion?.versionUrl(view: View): String? {
        return this?.url
    }

    private fun ImageVersion?.versionUrlAlt(view: View): String? {
        return this?.url
    }

    /**
     * Draws the video overlay drawable on top of the loaded thumbnail.
     */
    private fun RequestBuilder<Drawable>.applyOverlayTransform(): RequestBuilder<Drawable> {
        return transform(
            OverlayImageTransformation(
                itemView.context,
                R.drawable.ic_video_overlay
            )
        )
    }

    /**
     * When there is no version, the container falls back to 4:5. Otherwise Ratio.of builds the
     * pair from the version's width and height.
     */
    private fun ImageVersion?.ratioOf(): Pair<Int, Int> {
        return this?.let {
            val ratio = Ratio.of(this.width, this.height)

            return ratio.horizontal to ratio.vertical
        } ?: 4 to 5
    }

    /**
     * Picks the version onVideoClick takes its thumbnail from, so the container ratio matches the thumbnail
     * that gets loaded.
     */
    private fun Video.videoRatio(): Pair<Int, Int> {
        val version = this.versions.lastOrNull()

        return version?.let {
            val ratio = Ratio.of(it.width, it.height)

            return ratio.horizontal to ratio.vertical
        } ?: 4 to 5
    }

    private fun applyHighlightColor(animation: ValueAnimator) {
        // Use the animated value as the background color.
        binding.commentBackground.apply {
            // The animator is built from ARGB colour ints, so its value can be cast to Int.
            setBackgroundColor(animation.getAnimatedValue() as Int)
        }
    }

    companion object {
        // The holder's clicks (CommentViewHolderClickListener's cases).
        @JvmStatic fun onReplyTap(holder: CommentViewHolder, view: View) = holder.dispatchReply(view)
        @JvmStatic fun onRepliesTap(holder: CommentViewHolder, view: View) = holder.onRepliesClick(view)
        @JvmStatic fun onLinkTap(holder: CommentViewHolder, view: View) = holder.onLinkClick(view)
        @JvmStatic fun onMediaTap(holder: CommentViewHolder, view: View) = holder.dispatchMediaClick(view)
        @JvmStatic fun onMenuClick(holder: CommentViewHolder, view: View) = holder.showMenu(view)
        /** The date: its author, as the avatar. */
        @JvmStatic fun onAuthorTap(holder: CommentViewHolder, view: View) = holder.dispatchAvatarClick()
        @JvmStatic fun handleAvatarClick(holder: CommentViewHolder, view: View) = holder.dispatchAvatarClick()
        @JvmStatic fun onAvatarTap(holder: CommentViewHolder, view: View) = holder.dispatchAvatarClick()
        /** The like button and the likes count. */
        @JvmStatic fun onLikeClicked(holder: CommentViewHolder, view: View) = holder.likeComment()

        /** A dots-menu item picked: reported for the comment the menu was built with. */
        @JvmStatic
        fun onMenuItemSelected(holder: CommentViewHolder, comment: CommentItem.Comment, item: ThemedPopupMenu.Item) =
            holder.onDotMenuItemSelected(comment.comment, item)

        /**
         * The thumbnail of a comment's video: the largest version's (the last), rather than the
         * video itself. The view is not used.
         */
        @JvmStatic
        fun onVideoClick(video: Video, view: View): String? = video.versions.lastOrNull()?.thumbnailUrl

        /** A picture's request as it is, without the video's overlay (IndexedFunction 18). */
        @JvmStatic
        fun applyRequest(request: RequestBuilder<*>): RequestBuilder<*> = request

        /** The video thumbnail's request with the play overlay drawn on top. */
        @JvmStatic
        fun configureRequest(holder: CommentViewHolder, request: RequestBuilder<*>): RequestBuilder<Drawable> {
            @Suppress("UNCHECKED_CAST")
            return with(holder) { (request as RequestBuilder<Drawable>).applyOverlayTransform() }
        }
    }
}
