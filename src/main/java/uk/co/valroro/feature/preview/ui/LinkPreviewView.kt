package uk.co.valroro.feature.preview.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import uk.co.valroro.feature.preview.domain.LinkPreview

/** A link card: the page's title and description over its address. */
class LinkPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val description = TextView(context)
    private val url = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(description)
        addView(url)
    }

    fun setPreview(preview: LinkPreview) {
        title.text = preview.title
        title.isVisible = !preview.title.isNullOrBlank()
        description.text = preview.description
        description.isVisible = !preview.description.isNullOrBlank()
        url.text = preview.url
    }
}
