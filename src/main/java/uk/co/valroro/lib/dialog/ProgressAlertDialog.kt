/*
 * Shows progress in an AlertDialog whose content view belongs to a ProgressDialogPresenter. create
 * registers both the presenter and this wrapper on one LifecycleOwner, and on ON_CREATE the
 * wrapper observes the presenter's dismissedLiveData. Callers build the dialog with createDialog
 * and push states through updateState. A complete state makes the presenter signal, which
 * dismisses the last dialog built.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AlertDialog.Builder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.upload.domain.DispatchFunction1

class ProgressAlertDialog private constructor(
    private val presenter: ProgressDialogPresenter
):
    LifecycleEventObserver,
    DialogInterface {

    private var alertDialog: AlertDialog? = null

    @Suppress("UNCHECKED_CAST")
    fun createDialog(configure: Builder.() -> Unit = DispatchFunction1(16) as Builder.() -> Unit): AlertDialog {
        // Detach the shared view from a previously created dialog before reusing it
        presenter.view.parent?.let { parent ->
            if (parent is ViewGroup) parent.removeAllViews()
        }

        // The dialog is only created, not shown. The reference is kept so dismiss can reach it,
        // and a second call replaces it.
        return Builder(presenter.view.context)
            .setView(presenter.view)
            .apply(configure)
            .create()
            .also { alertDialog = it }
    }

    override fun cancel() = dismiss()

    override fun dismiss() {
        alertDialog?.dismiss()
        // Clearing the field makes repeated dismiss or cancel calls no-ops.
        alertDialog = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Observing with source as owner ties the subscription to that lifecycle. addObserver
            // replays ON_CREATE, so this still runs when create is called after the owner was
            // created.
            presenter.dismissedLiveData.observe(source) { onDismissCallback(this, Unit) }
        }
    }

    fun updateState(state: ProgressDialogState) {
        presenter.render(state)
    }

    companion object {

        /** The dialog's default configuration: the builder as it is. */
        @JvmStatic
        fun configureDialog(builder: Builder) = Unit

        @JvmStatic
        fun onDismissCallback(dialog: ProgressAlertDialog, unit: Unit) = dialog.dismiss()

        fun create(context: Context, viewOwner: LifecycleOwner): ProgressAlertDialog {
            val presenter = ProgressDialogPresenter.create(context, viewOwner)
            val dialog = ProgressAlertDialog(presenter)
            viewOwner.lifecycle.addObserver(dialog)
            return dialog
        }
    }
}
