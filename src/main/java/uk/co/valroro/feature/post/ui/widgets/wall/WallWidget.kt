package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.post.databinding.WidgetWallBinding
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.details.PostDetailsRunnable
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedShareAction
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.badge.Badge
import uk.co.valroro.lib.design.badge.setBadges
import uk.co.valroro.lib.design.popup.ThemedPopupMenu

/**
 * One post card of a feed, its views those of widget_wall ([WidgetWallBinding]): author and group with the card's menu (edit and
 * delete when the card's view model says the account may change the post), title, text, poll, its one image or the row of its
 * several, and the like and comment counters, as its card's view model ([bind]) has the post. A tap on the like counter likes the post
 * through the view model (a long press calls [onLikersClicked]), on a poll option votes, the menu's bookmark item bookmarks; a
 * tap on an image calls [onMediaClicked], on the video's button [onVideoClicked], on its action button [onActionButtonClicked], on a
 * text cut short shows it whole, on the comment counter or the card [onPostClicked]; the menu's other items (share, report, edit,
 * delete) go to [onMenuItemSelected]. A share link the card's view model made ([share]) goes to [onShareLinkCreated].
 */
class WallWidget(context: Context) : LinearLayout(context) {

    companion object {
        /** A post's action button opens its link (in the app, as a deep link or in the browser). */
        @JvmStatic
        fun onActionButtonClick(widget: WallWidget, post: Post, button: ActionButton, view: View) = widget.openUrl(button.url)

        /** A post's link preview opens the link. */
        @JvmStatic
        fun onExternalLinkClick(widget: WallWidget, post: Post, link: ExternalLink, view: View) = widget.openUrl(link.url)

        /** The card is laid out: its view model loads what it shows, and reads its post again once it was opened. */
        @JvmStatic
        fun runDeferredAction(widget: WallWidget) {
            widget.vm?.load()
            widget.vm?.refreshIfOpened()
        }

        private const val BADGE_TEXT_SIZE = 10f
        private const val BADGE_PADDING = 5f

        /** A tap on the text: cut short, it shows whole; else the tap is the card's. */
        @JvmStatic
        fun onViewClick(binding: WidgetWallBinding, view: View) {
            val layout = binding.body.layout
            val cut = layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
            if (cut) binding.body.maxLines = Int.MAX_VALUE else binding.root.performClick()
        }

        /** An image of [post] tapped. */
        @JvmStatic
        fun onMediaClicked(widget: WallWidget, post: Post, media: PostMedia): Any = widget.onMediaClicked(post, media)

        /** The row of a post's several images takes [adapter], its views shared with the list's other cards. */
        @JvmStatic
        fun attachAdapter(widget: WallWidget, adapter: RecyclerView.Adapter<*>): Any {
            val list = widget.binding.mediaList
            list.layoutManager = LinearLayoutManager(widget.context, LinearLayoutManager.HORIZONTAL, false)
            widget.imageViewPool?.let(list::setRecycledViewPool)
            list.adapter = adapter
            return Unit
        }
    }

    private fun openUrl(url: String) {
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull() ?: return
        UrlNavAction().navigate(url, activity)
    }


    var onPostClicked: (Post) -> Unit = {}
    var onLikersClicked: (Post) -> Unit = {}
    var onImageClicked: (Post) -> Unit = {}
    /** An image of the post tapped; by default [onImageClicked]. */
    var onMediaClicked: (Post, PostMedia) -> Unit = { post, _ -> onImageClicked(post) }
    var onShareLinkCreated: (ShareLink) -> Unit = {}
    /** The menu's bookmark item, when the screen bookmarks itself; else the card's view model does. */
    var onBookmarkClicked: ((Post) -> Unit)? = null
    var onVideoClicked: (Post) -> Unit = {}
    var onMenuItemSelected: (post: Post, itemId: Int) -> Unit = { _, _ -> }
    var onActionButtonClicked: (post: Post, button: ActionButton) -> Unit = { _, _ -> }

    private val colors = ColorFamily.Post.getOrCreate(context)
    private val padding = (12 * resources.displayMetrics.density).toInt()

    private val binding = WidgetWallBinding.inflate(LayoutInflater.from(context), this)
    private val header = binding.header
    private val title = binding.title
    private val body = binding.body
    private val bodyMaxLines = body.maxLines
    private val poll = binding.poll
    val menuButton = binding.menuButton
    val videoButton = binding.videoButton
    /** The post's action button, under its title. */
    val actionButton = binding.actionButton
    val likeButton = binding.likeButton
    val commentButton = binding.commentButton
    private var mediaAdapter: PostMediaAdapter? = null

    private var post: Post? = null
    private var vm: WallWidgetVM? = null

    /** Whether the like and comment counters show (a post not yet published has none). */
    var reactionsShown = true

    /** The views of the post's images, shared with the other cards of the list. */
    var imageViewPool: RecyclerView.RecycledViewPool? = null
        private set

    fun setImageViewPool(pool: RecyclerView.RecycledViewPool) {
        imageViewPool = pool
    }

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(colors.backgroundColor)
        listOf(header, title, body, menuButton, videoButton, likeButton, commentButton).forEach { it.setTextColor(colors.textColor) }
        setOnClickListener { post?.let(::open) }
        commentButton.setOnClickListener { post?.let(::open) }
        likeButton.setOnClickListener { vm?.toggleLike() }
        likeButton.setOnLongClickListener { post?.let(onLikersClicked) != null }
        body.setOnClickListener(ViewClickListener(binding, 17))
        videoButton.setOnClickListener { post?.let(onVideoClicked) }
        actionButton.setOnClickListener { post?.let { post -> post.actionButton?.let { onActionButtonClicked(post, it) } } }
        menuButton.setOnClickListener { post?.let(::showMenu) }
    }

    /** The post opens; its card reads it again when shown next ([WallWidgetVM.refreshIfOpened]). */
    private fun open(post: Post) {
        vm?.markOpened()
        onPostClicked(post)
    }

    private fun showMenu(post: Post) {
        val bookmark = if (post.bookmarked) R.string.post_menu_remove_bookmark else R.string.bookmark
        var items = listOf(
            ThemedPopupMenu.Item(R.id.post_menu_bookmark, context.getString(bookmark)),
            ThemedPopupMenu.Item(R.id.post_menu_share, context.getString(R.string.post_menu_share)),
            ThemedPopupMenu.Item(R.id.post_menu_report, context.getString(R.string.post_menu_report)),
        )
        if (vm?.mayChange == true) items += listOf(
            ThemedPopupMenu.Item(R.id.post_menu_edit, context.getString(R.string.post_menu_edit)),
            ThemedPopupMenu.Item(R.id.post_menu_delete, context.getString(R.string.post_menu_delete)),
        )
        ThemedPopupMenu(menuButton, items).apply {
            setOnItemSelectedListener { if (it.id != R.id.post_menu_bookmark) onMenuItemSelected(post, it.id) else onBookmarkClicked?.invoke(post) ?: vm?.toggleBookmark() }
        }.show()
    }

    /** Shows [vm]'s post, and each post it is given from now on while this card shows it. */
    fun bind(vm: WallWidgetVM) {
        this.vm = vm
        vm.onPostChanged = { post -> if (this.vm === vm) bind(post) }
        vm.onShareLink = { _, link -> if (this.vm === vm) onShareLinkCreated(link) }
        vm.post?.let(::bind)
        // The card reads its post once it is laid out (runDeferredAction).
        post(PostDetailsRunnable(this, 3))
    }

    fun bind(post: Post) {
        if (post.id != this.post?.id) body.maxLines = bodyMaxLines
        this.post = post
        header.text = listOfNotNull(post.author?.getNameForDisplay(), post.groupName).joinToString(" · ")
        // The author's badges follow.
        header.setBadges(post.authorBadges.map { Badge(it.title, it.icon?.url) }, BADGE_TEXT_SIZE, BADGE_PADDING)
        title.text = post.title.orEmpty()
        title.visibility = if (post.title.isNullOrBlank()) GONE else VISIBLE
        body.text = post.text
        bindPoll(post)
        bindMedia(post)
        videoButton.visibility = if (post.video == null) GONE else VISIBLE
        actionButton.text = post.actionButton?.title
        actionButton.visibility = if (post.actionButton == null) GONE else VISIBLE
        actionButton.setTextColor(colors.tintColor)
        likeButton.text = post.likesCount.toString()
        likeButton.setTextColor(if (post.liked) colors.tintColor else colors.textColor)
        likeButton.isSelected = post.liked
        likeButton.visibility = if (reactionsShown) VISIBLE else GONE
        commentButton.text = post.commentsCount.toString()
        commentButton.visibility = if (post.commentsEnabled && reactionsShown) VISIBLE else GONE
    }

    /** One image shows large, several side by side; a tap on one goes to [onMediaClicked]. */
    @Suppress("UNCHECKED_CAST")
    private fun bindMedia(post: Post) {
        val media = PostMedia.of(post)
        val onMedia = BoundLambda(14, this, post) as (PostMedia) -> Unit
        binding.media.onMediaClicked = onMedia
        binding.media.bind(media.singleOrNull())
        binding.mediaList.visibility = if (media.size > 1) VISIBLE else GONE
        if (media.size < 2) return
        val adapter = mediaAdapter ?: PostMediaAdapter { currentOnMedia(it) }.also {
            mediaAdapter = it
            ScheduledFeedShareAction(4, this, it).invoke()
        }
        currentOnMedia = onMedia
        adapter.media = media
    }

    private var currentOnMedia: (PostMedia) -> Unit = {}

    /** The card's post's share link, made by its view model; it goes to [onShareLinkCreated]. */
    fun share() {
        vm?.share()
    }

    /** Each question of the post's poll, then its options with their votes, an option tap voting for it. */
    private fun bindPoll(post: Post) {
        poll.removeAllViews()
        post.poll?.questions.orEmpty().forEach { question ->
            poll.addView(text(maxLines = 2).apply { text = question.text })
            question.options.forEach { option ->
                poll.addView(text(maxLines = 1).apply {
                    text = context.getString(R.string.post_poll_option, option.text, option.votesCount)
                    setPadding(padding, padding / 2, 0, 0)
                    setOnClickListener { vm?.vote(question.id, option.id) }
                })
            }
        }
        poll.visibility = if (post.poll == null) GONE else VISIBLE
    }

    private fun text(maxLines: Int) = TextView(context).apply {
        setTextColor(colors.textColor)
        this.maxLines = maxLines
        ellipsize = TextUtils.TruncateAt.END
    }
}
