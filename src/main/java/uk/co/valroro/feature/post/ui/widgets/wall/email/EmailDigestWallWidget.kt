/*
 * Builds a wall card entirely in code: a text sits above a row of three buttons. Each button's
 * listener is an EmailDigestClickListener that holds this widget and an index. The companion's
 * static functions each take a widget and invoke one of its callback properties. Screens assign
 * the three callbacks after construction. Until then each one is a no-op, so a tap does nothing.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.email

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wall.callbacks.EmailDigestClickListener
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.theme.ColorFamily

/**
 * A wall's card offering the e-mail digest: a button turns it on ([onSubscribeClicked]), one leaves
 * it for now ([onDismissClicked]), one opens the e-mail settings ([onSettingsClicked]).
 */
class EmailDigestWallWidget(context: Context) : LinearLayout(context) {

    var onSubscribeClicked: () -> Unit = {}
    var onDismissClicked: () -> Unit = {}
    var onSettingsClicked: () -> Unit = {}

    init {
        orientation = VERTICAL
        // RecyclerView layout params let the card go straight into a list row. It fills the row's
        // width and is as tall as its content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is 12 dp converted to pixels, for example 36 px at a density of 3.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val colors = ColorFamily.Wall.getOrCreate(context)
        addView(TextView(context).apply {
            setText(R.string.email_digest_card_text)
            setTextColor(colors.textColor)
        })
        // The inner LinearLayout keeps its default horizontal orientation, so the three buttons
        // sit side by side.
        addView(LinearLayout(context).apply {
            addView(button(R.string.email_digest_card_subscribe, EmailDigestClickListener(this@EmailDigestWallWidget, 0)))
            addView(button(R.string.email_digest_card_dismiss, EmailDigestClickListener(this@EmailDigestWallWidget, 1)))
            addView(button(R.string.email_digest_card_settings, EmailDigestClickListener(this@EmailDigestWallWidget, 2)))
        })
    }

    /**
     * The text is a string resource id, which is passed to setText as a resource rather than shown
     * as a number.
     */
    private fun button(text: Int, listener: OnClickListener) = Button(context).apply {
        setText(text)
        setOnClickListener(listener)
    }

    companion object {
        /** The "turn on" button. */
        @JvmStatic
        fun d(widget: EmailDigestWallWidget, view: View) = widget.onSubscribeClicked()

        /** The "not now" button. */
        @JvmStatic
        fun b(widget: EmailDigestWallWidget, view: View) = widget.onDismissClicked()

        /** The "settings" button. */
        @JvmStatic
        fun c(widget: EmailDigestWallWidget, view: View) = widget.onSettingsClicked()
    }
}
