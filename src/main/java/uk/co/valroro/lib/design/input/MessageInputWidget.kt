package uk.co.valroro.lib.design.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener

/** A text field with a send button: a tap on it hands the text written, unless blank, to [onSend] and empties the field. */
class MessageInputWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var onSend: (String) -> Unit = {}

    val input = EditText(context)
    val sendButton = Button(context)

    init {
        orientation = HORIZONTAL
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
        sendButton.setOnClickListener(ViewClickListener(this, 20))
    }

    companion object {
        @JvmStatic
        fun onViewClick(widget: MessageInputWidget, view: View) {
            val text = widget.input.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return
            widget.input.text = null
            widget.onSend(text)
        }
    }
}
