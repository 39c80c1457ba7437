package uk.co.valroro.feature.comment.ui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.comment.domain.Comment

/** What the input bar holds when sent: the text, and the comment it replies to or edits. */
data class CommentInputSnapshot(val text: String, val replyToId: String?, val editingId: String?)

/**
 * The comment input bar: a text field and a send button, with a chip naming the comment being
 * replied to or edited (tap it to go to that comment). A blank text is not sent; while sending the
 * bar takes no input.
 */
class CommentInputPresenter private constructor(private val root: ViewGroup) {

    /** What mention lookups are asked with; the screen may narrow it (to its group). */
    data class MentionParams(val query: String, val groupKey: String?)

    class Inflater(private val fragment: Fragment) {
        /** Builds the bar into [container]; [onLayout] runs with the bar after each layout. */
        fun inflate(container: ViewGroup, onLayout: (View) -> Unit): CommentInputPresenter =
            CommentInputPresenter(container).also {
                container.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> onLayout(view) }
            }
    }

    private val target = TextView(root.context).apply { isVisible = false }
    private val input = EditText(root.context)
    private val send = TextView(root.context).apply { text = "➤" }

    private var targetComment: Comment? = null
    private var editing = false
    private var onTargetCommentClicked: (String) -> Unit = {}
    private var onSendComment: (CommentInputSnapshot) -> Unit = {}
    private var onUpdateComment: (CommentInputSnapshot) -> Unit = {}
    private var mentionParamsMapper: (MentionParams) -> MentionParams = { it }
    private var onStickersClicked: () -> Unit = ::noOpAction

    init {
        val row = LinearLayout(root.context).apply {
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        val column = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(target)
            addView(row)
        }
        root.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        target.setOnClickListener { targetComment?.let { onTargetCommentClicked(it.id) } }
        send.setOnClickListener { submit() }
    }

    fun setOnTargetCommentClicked(listener: (String) -> Unit) { onTargetCommentClicked = listener }
    fun setOnSendComment(listener: (CommentInputSnapshot) -> Unit) { onSendComment = listener }
    fun setOnUpdateComment(listener: (CommentInputSnapshot) -> Unit) { onUpdateComment = listener }
    fun setMentionParamsMapper(mapper: (MentionParams) -> MentionParams) { mentionParamsMapper = mapper }
    fun setOnStickersClicked(listener: () -> Unit) { onStickersClicked = listener }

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
        if (editing) onUpdateComment(snapshot) else onSendComment(snapshot)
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
        input.setSelection(input.text.length)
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
        input.text.clear()
    }

    fun setSending(sending: Boolean) {
        input.isEnabled = !sending
        send.isEnabled = !sending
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

        /** The sticker button's action until the screen sets one (DefaultSupplier 7). */
        @JvmStatic
        fun noOpAction(): Any = Unit
    }
}
