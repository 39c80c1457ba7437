package uk.co.valroro.feature.mention.ui

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Marks a mention or hashtag in a text. A click goes to the handler set on the text with
 * [applyClickListener]; before that a click does nothing. The text keeps its own colour.
 */
class HighlightClickableSpan(val highlight: Highlight) : ClickableSpan() {

    private var onClick: ((Highlight) -> Unit)? = null

    override fun onClick(widget: View) {
        onClick?.invoke(highlight)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    companion object {
        /** Sets [handler] on every highlight span of [text]; a text without spans is left alone. */
        fun applyClickListener(text: CharSequence, handler: (Highlight) -> Unit) {
            if (text !is Spanned) return
            text.getSpans(0, text.length, HighlightClickableSpan::class.java).forEach { it.onClick = handler }
        }
    }
}
