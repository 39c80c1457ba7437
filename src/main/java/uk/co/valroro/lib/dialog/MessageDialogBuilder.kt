package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * What a message dialog shows: a title, a message, a button (and optionally a second one) and what
 * each does. The dialog closes after either button's action.
 */
class MessageDialogBuilder {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var buttonText: CharSequence? = null
    /** The button's text colour; the theme's when null. */
    var buttonColor: Int? = null
    var onButtonClick: (DialogInterface) -> Unit = {}
    var negativeButtonText: CharSequence? = null
    var onNegativeButtonClick: (DialogInterface) -> Unit = {}
    var onDialogCreated: (Dialog) -> Unit = {}
}

/** Fills [parent], the dialog's content area, with the builder's message. */
fun addMessageContent(builder: MessageDialogBuilder, parent: ViewGroup) = addMessageView(builder.message, parent)

internal fun addMessageView(message: CharSequence?, parent: ViewGroup) {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.b, parent, false)
    view.findViewById<TextView>(R.id.h).text = message
    parent.addView(view)
}

/** A ThemedDialog showing the message [configure] describes; show it with [ThemedDialog.show]. */
fun messageDialog(fragment: Fragment, configure: (MessageDialogBuilder) -> Unit): ThemedDialog {
    val message = MessageDialogBuilder().also(configure)
    var created: Dialog? = null
    return createThemedDialogForFragment(fragment) { builder ->
        builder.setTitle(message.title)
        builder.setContent { addMessageContent(message, it) }
        builder.setPositiveButtonText(message.buttonText)
        builder.setNegativeButtonText(message.negativeButtonText)
        builder.setOnPositiveClick { created?.let(message.onButtonClick) }
        builder.setOnNegativeClick { created?.let(message.onNegativeButtonClick) }
        builder.setOnDialogCreated { dialog ->
            created = dialog
            message.buttonColor?.let { color ->
                dialog.setOnShowListener { dialog.findViewById<TextView>(R.id.button_positive)?.setTextColor(color) }
            }
            message.onDialogCreated(dialog)
        }
    }
}
