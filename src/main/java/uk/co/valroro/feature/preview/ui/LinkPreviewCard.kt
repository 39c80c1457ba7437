package uk.co.valroro.feature.preview.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.view.ContextExt

/** A link card: the page's title and description over its address, with a close button when one is set. */
class LinkPreviewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val description = TextView(context)
    private val url = TextView(context)
    private val close = TextView(context).apply {
        text = "✕"
        gravity = Gravity.END
        isVisible = false
    }

    private var preview: LinkPreview? = null

    init {
        setOnClickListener(ViewClickListener(this, 18))
        orientation = VERTICAL
        addView(close, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title)
        addView(description)
        addView(url)
    }

    fun setPreview(preview: LinkPreview) {
        this.preview = preview
        title.text = preview.title
        title.isVisible = !preview.title.isNullOrBlank()
        description.text = preview.description
        description.isVisible = !preview.description.isNullOrBlank()
        url.text = preview.url
    }

    companion object {
        /** A tap on the card opens its page (in the app, as a deep link or in the browser). */
        @JvmStatic
        fun onCardClick(card: LinkPreviewCard, view: View) {
            val activity = ContextExt.getActivity(card.context) ?: return
            UrlNavAction().navigate(card.preview?.url, activity)
        }
    }

    /** Shows the close button, which runs [listener]. */
    fun setOnCloseClicked(listener: () -> Unit) {
        close.isVisible = true
        close.setOnClickListener { listener() }
    }
}
