package uk.co.valroro.feature.post.ui.common

import android.view.View
import com.google.android.material.snackbar.Snackbar
import uk.co.valroro.feature.post.ui.adapter.ViewClickListener
import uk.co.valroro.ui.Snackbars

/** Shows a screen's messages as snackbars under its view, each closed by a tap on it. */
class MessagePipeHandlerObserver(private val snackbars: Snackbars) {

    fun show(text: CharSequence) {
        val snackbar = snackbars.make(text) ?: return
        snackbar.view.setOnClickListener(ViewClickListener(snackbar, 1))
        snackbar.show()
    }

    companion object {
        @JvmStatic
        fun onSnackbarClick(snackbar: Snackbar, view: View) = snackbar.dismiss()
    }
}
