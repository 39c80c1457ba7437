package uk.co.valroro.ui

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import uk.co.valroro.lib.resources.R

/**
 * Shows messages and errors as snackbars under [view]. The latest one is kept, so [isShowing]
 * tells whether it is still on screen.
 */
class Snackbars(private val view: View) {

    constructor(activity: Activity) : this(activity.window.decorView.findViewById<View>(android.R.id.content)!!)

    private var current: Snackbar? = null

    fun make(text: CharSequence, duration: Int = Snackbar.LENGTH_LONG): Snackbar? =
        Snackbar.make(view, text, duration).also { current = it }

    fun show(text: CharSequence): Snackbar = make(text)!!.also { it.show() }

    /** Shows the no-connection message. */
    fun show(): Snackbar = showNoConnection()

    fun showMessage(text: CharSequence): Snackbar = show(text)

    fun showMessage(@StringRes text: Int): Snackbar = show(view.context.getString(text))

    fun showError(text: CharSequence): Snackbar = show(text)

    /** The error's own message, or the generic error text when it has none. */
    fun showError(error: Throwable): Snackbar =
        show(error.message ?: view.context.getString(R.string.generic_error))

    fun showErrorMessage(text: CharSequence): Snackbar = showError(text)

    fun send(error: Throwable) {
        showError(error)
    }

    fun showNoConnection(): Snackbar = show(view.context.getString(R.string.no_connection))

    fun showColored(anchor: View, text: CharSequence, @ColorInt background: Int, @ColorInt textColor: Int): Snackbar =
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG)
            .setBackgroundTint(background)
            .setTextColor(textColor)
            .also { current = it; it.show() }

    fun isShowing(): Boolean = current?.isShownOrQueued == true

    companion object {
        /** An action that only acknowledges: the snackbar closes itself on it (ViewClickDispatcher 0). */
        @JvmStatic
        fun onActionClick(view: View) = Unit

        /** A tap on a snackbar that asks nothing more of it (ViewClickDispatcher 1). */
        @JvmStatic
        fun onViewClick(view: View) = Unit
    }
}
