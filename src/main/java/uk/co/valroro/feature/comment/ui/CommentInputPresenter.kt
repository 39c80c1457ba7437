package uk.co.valroro.feature.comment.ui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import androidx.viewpager.widget.PagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.comment.databinding.WidgetStickerBinding
import uk.co.valroro.feature.comment.databinding.WidgetStickerPackBinding
import uk.co.valroro.feature.comment.databinding.WidgetStickerPageListBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.mention.R as MentionR
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.sticker.domain.StickerPack
import uk.co.valroro.view.EditTextSelectable
import uk.co.valroro.lib.recyclerview.DividerSpecs

/** What the input bar holds when sent: the text, a sticker or a GIF, and the comment it replies to or edits. */
data class CommentInputSnapshot(
    val text: String,
    val replyToId: String?,
    val editingId: String?,
    val stickerId: Long? = null,
    val gifUrl: String? = null,
    /** A picked file (its content address), uploaded and sent with the comment. */
    val attachmentUri: String? = null,
)

/**
 * The comment input bar: a text field and a send button, with a chip naming the comment being
 * replied to or edited (tap it to go to that comment); the sticker and GIF buttons show as
 * [CommentInputViewModel] allows them. A blank text is not sent; while sending the
 * bar takes no input.
 */
class CommentInputPresenter private constructor(
    private val root: ViewGroup,
    owner: LifecycleOwner,
    mentions: AtMentionWatcherFactory,
    viewModel: CommentInputViewModel,
) {

    /** Lets the inflater read the mention watcher's factory from the singleton component. */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val atMentionWatcherFactory: AtMentionWatcherFactory
    }

    /** What mention lookups are asked with; the screen may narrow it (to its group). */
    data class MentionParams(val query: String, val groupKey: String?)

    /** Made with the fragment (before it is created), as the picture picker it registers must be. */
    class Inflater(private val fragment: Fragment) {
        private var presenter: CommentInputPresenter? = null
        private val pickImage = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { presenter?.sendAttachment(it.toString()) }
        }

        /** Builds the bar into [container]; [onLayout] runs with the bar after each layout. */
        fun inflate(container: ViewGroup, onLayout: (View) -> Unit): CommentInputPresenter =
            CommentInputPresenter(
                container,
                fragment.viewLifecycleOwner,
                EntryPoints.get(fragment.requireContext().applicationContext, Dependencies::class.java).atMentionWatcherFactory,
                ViewModelProvider(fragment)[CommentInputViewModel::class.java],
            ).also {
                presenter = it
                it.imageButton.setOnClickListener { pickImage.launch("image/*") }
                container.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> onLayout(view) }
            }

        companion object {
            /** A mention lookup as typed, when the screen narrows nothing (IndexedFunction 16). */
            @JvmStatic
            fun fromMentionParams(params: SearchMentionUser.Params): SearchMentionUser.Params = params
        }
    }

    private val target = TextView(root.context).apply { isVisible = false }
    private val input = EditTextSelectable(root.context)
    // Member and hashtag suggestions over the bar while '@' or '#' is typed (the watcher's list, id d).
    private val suggestions = FrameLayout(root.context).apply {
        isVisible = false
        addView(RecyclerView(context).apply { id = MentionR.id.d })
    }
    private val send = TextView(root.context).apply { text = "➤" }
    private val stickersButton = TextView(root.context).apply { text = "☺" }
    private val gifButton = TextView(root.context).apply { text = "GIF" }
    private val imageButton = TextView(root.context).apply { setText(AppR.string.comment_attach_image) }
    private val stickers = WidgetStickerPageListBinding.inflate(android.view.LayoutInflater.from(root.context), root, false)
        .apply { root.isVisible = false }

    private var targetComment: Comment? = null
    private var editing = false
    private var onTargetCommentClicked: (String) -> Unit = {}
    private var onSendComment: (CommentInputSnapshot) -> Unit = {}
    private var onSendReply: ((CommentInputSnapshot) -> Unit)? = null
    private var onUpdateComment: (CommentInputSnapshot) -> Unit = {}
    private var mentionParamsMapper: (MentionParams) -> MentionParams = { it }
    private var onStickersClicked: () -> Unit = ::noOpAction
    private var onGifClicked: () -> Unit = {}

    init {
        val row = LinearLayout(root.context).apply {
            addView(stickersButton)
            addView(gifButton)
            addView(imageButton)
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        val column = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(suggestions, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()))
            addView(stickers.root)
            addView(target)
            addView(row)
        }
        root.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        target.setOnClickListener { targetComment?.let { onTargetCommentClicked(it.id) } }
        send.setOnClickListener { submit() }
        owner.lifecycle.addObserver(mentions.create(suggestions, input) { params ->
            mentionParamsMapper(MentionParams(params.query, params.groupKey)).let { SearchMentionUser.Params(it.query, it.groupKey) }
        })
        viewModel.options.observe(owner) { options ->
            stickersButton.isVisible = options.stickersEnabled
            gifButton.isVisible = options.gifsEnabled
        }
        // The picker closes on a second tap; opening asks the screen for the packs (showStickers).
        gifButton.setOnClickListener { onGifClicked() }
        stickersButton.setOnClickListener {
            if (stickers.root.isVisible) stickers.root.isVisible = false else onStickersClicked()
        }
    }

    fun setOnTargetCommentClicked(listener: (String) -> Unit) { onTargetCommentClicked = listener }
    fun setOnSendComment(listener: (CommentInputSnapshot) -> Unit) { onSendComment = listener }
    /** Replies go here when set, else with the comments to [setOnSendComment]. */
    fun setOnSendReply(listener: (CommentInputSnapshot) -> Unit) { onSendReply = listener }
    fun setOnUpdateComment(listener: (CommentInputSnapshot) -> Unit) { onUpdateComment = listener }
    fun setMentionParamsMapper(mapper: (MentionParams) -> MentionParams) { mentionParamsMapper = mapper }
    fun setOnStickersClicked(listener: () -> Unit) { onStickersClicked = listener }
    fun setOnGifClicked(listener: () -> Unit) { onGifClicked = listener }

    /** The text typed so far, ready to send; null when it is blank. */
    fun snapshot(): CommentInputSnapshot? {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return null
        return CommentInputSnapshot(
            text,
            targetComment?.takeUnless { editing }?.let { it.parentId ?: it.id },
            targetComment?.takeIf { editing }?.id,
        )
    }

    private fun submit() {
        val snapshot = snapshot() ?: return
        if (editing) onUpdateComment(snapshot) else send(snapshot)
    }

    private fun send(snapshot: CommentInputSnapshot) {
        val reply = onSendReply
        if (snapshot.replyToId != null && reply != null) reply(snapshot) else onSendComment(snapshot)
    }

    /** Sends the GIF at [url] (picked in the GIF picker) at once, as a reply when replying. */
    fun sendGif(url: String) {
        send(CommentInputSnapshot("", replyTargetId(), null, gifUrl = url))
    }

    /** Sends the picked file at [uri] at once (uploaded first), as a reply when replying. */
    fun sendAttachment(uri: String) {
        send(CommentInputSnapshot("", replyTargetId(), null, attachmentUri = uri))
    }

    private fun replyTargetId(): String? = targetComment?.takeUnless { editing }?.let { it.parentId ?: it.id }

    /** Opens the sticker picker on [packs]; a tapped sticker is sent at once (as a reply when replying). */
    fun showStickers(packs: List<StickerPack>) {
        stickers.root.isVisible = true
        stickers.progress.isVisible = false
        stickers.pager.adapter = StickerPacksAdapter(packs) { sticker ->
            stickers.root.isVisible = false
            send(CommentInputSnapshot("", replyTargetId(), null, sticker.id))
        }
        stickers.tabs.setupWithViewPager(stickers.pager)
    }

    private class StickerPacksAdapter(
        private val packs: List<StickerPack>,
        private val onSticker: (Sticker) -> Unit,
    ) : PagerAdapter() {
        override fun getCount(): Int = packs.size

        override fun getPageTitle(position: Int): CharSequence = packs[position].title

        override fun isViewFromObject(view: android.view.View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = WidgetStickerPackBinding.inflate(android.view.LayoutInflater.from(container.context), container, false)
            page.list.layoutManager = GridLayoutManager(container.context, 4)
            page.list.adapter = StickersAdapter(packs[position].stickers, onSticker)
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as android.view.View)
        }
    }

    private class StickersAdapter(
        private val stickers: List<Sticker>,
        private val onSticker: (Sticker) -> Unit,
    ) : RecyclerView.Adapter<StickersAdapter.Holder>() {
        class Holder(val binding: WidgetStickerBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = stickers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(WidgetStickerBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val sticker = stickers[position]
            Glide.with(holder.binding.image).load(sticker.image?.versions?.lastOrNull()?.url).into(holder.binding.image)
            holder.itemView.setOnClickListener { onSticker(sticker) }
        }
    }

    fun startReplying(comment: Comment) {
        editing = false
        showTarget(comment)
        requestInputFocus()
    }

    fun startEditing(comment: Comment) {
        editing = true
        showTarget(comment)
        input.setText(comment.text)
        input.setSelection(input.length())
        requestInputFocus()
    }

    private fun showTarget(comment: Comment) {
        targetComment = comment
        target.text = comment.author.name
        target.isVisible = true
    }

    fun clear() {
        editing = false
        targetComment = null
        target.isVisible = false
        input.text?.clear()
    }

    fun setSending(sending: Boolean) {
        input.isEnabled = !sending
        send.isEnabled = !sending
        stickersButton.isEnabled = !sending
        gifButton.isEnabled = !sending
        imageButton.isEnabled = !sending
        if (sending) stickers.root.isVisible = false
    }

    fun requestInputFocus() {
        input.requestFocus()
        root.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(input, 0)
    }

    companion object {
        /** Puts the mention of [name] in place of the [token] being typed. */
        @JvmStatic
        fun insertMention(name: String, presenter: CommentInputPresenter, token: uk.co.valroro.feature.mention.ui.AutoCompletionToken) {
            val text = presenter.input.text ?: return
            val typed = "${token.prefix}${token.text}"
            val start = text.lastIndexOf(typed)
            if (start >= 0) text.replace(start, start + typed.length, "${token.prefix}$name ")
        }

        /** The bar's lists are divided by a plain line (IndexedFunction 15). */
        @JvmStatic
        fun fromDividerSpecs(specs: DividerSpecs): Any {
            specs.enable()
            return Unit
        }

        /** The sticker button's action until the screen sets one (DefaultSupplier 7). */
        @JvmStatic
        fun noOpAction(): Any = Unit
    }
}
