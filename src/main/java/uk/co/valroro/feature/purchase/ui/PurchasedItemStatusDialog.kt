/*
 * Wraps a ProgressAlertDialog to show a purchase's progress. from builds the wrapper, build
 * creates a non-cancelable AlertDialog, and updateStatus turns each Status into a percentage and
 * text through PurchasedItemStatusMapper. DialogInterface calls such as dismiss go straight to the
 * progress dialog.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.purchase.domain.PurchasedItem.Status
import uk.co.valroro.lib.dialog.ProgressAlertDialog

class PurchasedItemStatusDialog private constructor(
    private val context: Context,
    private val progressDialog: ProgressAlertDialog
) : DialogInterface by progressDialog {

    companion object {
        /** The default [build] configuration: the dialog as it is. */
        @JvmStatic
        fun configureDialog(builder: AlertDialog.Builder) = Unit

        fun from(
            context: Context,
            viewOwner: LifecycleOwner
        ): PurchasedItemStatusDialog {
            return PurchasedItemStatusDialog(
                context = context,
                progressDialog = ProgressAlertDialog.create(context, viewOwner)
            )
        }
    }

    /**
     * The default configure changes nothing, so callers can pass a lambda to add a title or
     * buttons.
     */
    fun build(
        configure: (AlertDialog.Builder) -> Unit = ::configureDialog
    ): AlertDialog = progressDialog.createDialog {
        setCancelable(false)
        // Runs after setCancelable(false), so a configure that calls setCancelable overrides it.
        configure(this)
    }.also { dialog ->
        dialog.setCanceledOnTouchOutside(false)
    }

    fun updateStatus(status: Status) {
        progressDialog.updateState(PurchasedItemStatusMapper.toProgressState(status, context))
    }
}
