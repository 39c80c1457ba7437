package uk.co.valroro.lib.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

/**
 * A dialog in the app's frame: a title, a content area the builder fills, and a positive and a
 * negative button. A button runs its action and then closes the dialog; a button without text is
 * hidden.
 */
class ThemedDialog private constructor(
    private val context: Context,
    private val builder: Builder
) {

    private var alertDialog: AlertDialog? = null

    val isShowing: Boolean get() = alertDialog?.isShowing == true

    fun show(): ThemedDialog {
        val dialog = alertDialog ?: create().also { alertDialog = it }
        dialog.show()
        return this
    }

    fun dismiss() {
        alertDialog?.dismiss()
    }

    private fun create(): AlertDialog {
        val frame = LayoutInflater.from(context).inflate(R.layout.a, null)
        val dialog = AlertDialog.Builder(context).setView(frame).create()

        frame.findViewById<TextView>(R.id.j).apply {
            text = builder.title
            isVisible = builder.title != null
        }
        builder.content?.invoke(frame.findViewById(R.id.d))
        frame.findViewById<TextView>(R.id.button_positive).apply {
            text = builder.positiveButtonText
            isVisible = builder.positiveButtonText != null
            setOnClickListener(ThemedDialogClickListener(this@ThemedDialog, dialog, 0))
        }
        frame.findViewById<TextView>(R.id.k).apply {
            text = builder.negativeButtonText
            isVisible = builder.negativeButtonText != null
            setOnClickListener(ThemedDialogClickListener(this@ThemedDialog, dialog, 1))
        }
        dialog.setOnDismissListener(builder.dismissListener ?: ThemedDialogDismissListener(this, 2))
        builder.cancelListener?.let(dialog::setOnCancelListener)
        builder.onShown?.let { shown -> dialog.setOnShowListener { shown(dialog) } }
        builder.onDialogCreated?.invoke(dialog)
        return dialog
    }

    class Builder {
        internal var title: CharSequence? = null
        internal var positiveButtonText: CharSequence? = null
        internal var negativeButtonText: CharSequence? = null
        internal var content: ((ViewGroup) -> Unit)? = null
        internal var onPositiveClick: ((DialogInterface) -> Unit)? = null
        internal var onNegativeClick: ((DialogInterface) -> Unit)? = null
        internal var onDismiss: (() -> Unit)? = null
        internal var onDialogCreated: ((Dialog) -> Unit)? = null
        internal var onShown: ((Dialog) -> Unit)? = null
        internal var cancelListener: DialogInterface.OnCancelListener? = null
        internal var dismissListener: DialogInterface.OnDismissListener? = null

        fun setTitle(title: CharSequence?) { this.title = title }
        fun setPositiveButtonText(text: CharSequence?) { positiveButtonText = text }
        fun setNegativeButtonText(text: CharSequence?) { negativeButtonText = text }
        fun setPositiveText(text: CharSequence?) = setPositiveButtonText(text)
        fun setNegativeText(text: CharSequence?) = setNegativeButtonText(text)

        /** Shows [message] as the dialog's content. */
        fun setMessage(message: CharSequence?) = setContent { addMessageView(message, it) }

        /** [content] adds the dialog's own views to the content area it is given. */
        fun setContent(content: (ViewGroup) -> Unit) { this.content = content }
        fun setOnPositiveClick(action: () -> Unit) { onPositiveClick = { action() } }
        fun setOnNegativeClick(action: () -> Unit) { onNegativeClick = { action() } }
        fun setOnDismiss(action: () -> Unit) { onDismiss = action }

        /** Runs once on the new dialog, before it is first shown (cancelable flags and the like). */
        fun setOnDialogCreated(action: (Dialog) -> Unit) { onDialogCreated = action }

        /** Runs on the dialog each time it shows (cancelable flags and the like). */
        fun configureDialog(action: (Dialog) -> Unit) { onShown = action }
    }

    companion object {

        fun create(context: Context, configure: (Builder) -> Unit): ThemedDialog =
            ThemedDialog(context, Builder().also(configure))

        @JvmStatic
        fun onPositiveButtonClick(themedDialog: ThemedDialog, alertDialog: AlertDialog, view: View) {
            themedDialog.builder.onPositiveClick?.invoke(alertDialog)
            alertDialog.dismiss()
        }

        @JvmStatic
        fun onNegativeButtonClick(themedDialog: ThemedDialog, alertDialog: AlertDialog, view: View) {
            themedDialog.builder.onNegativeClick?.invoke(alertDialog)
            alertDialog.dismiss()
        }

        /** The dialog closed, by a button, back or a touch outside: the builder's dismiss action runs. */
        @JvmStatic
        fun onDialogDismissed(themedDialog: ThemedDialog, dialog: DialogInterface) {
            themedDialog.builder.onDismiss?.invoke()
        }
    }
}

fun createThemedDialog(context: Context, configure: (ThemedDialog.Builder) -> Unit): ThemedDialog =
    ThemedDialog.create(context, configure)

/** Throws IllegalStateException if the fragment is not attached to an activity. */
fun createThemedDialogForFragment(fragment: Fragment, configure: (ThemedDialog.Builder) -> Unit): ThemedDialog =
    ThemedDialog.create(fragment.requireActivity(), configure)

fun Fragment.createThemedDialog(configure: (ThemedDialog.Builder) -> Unit): ThemedDialog =
    createThemedDialogForFragment(this, configure)
