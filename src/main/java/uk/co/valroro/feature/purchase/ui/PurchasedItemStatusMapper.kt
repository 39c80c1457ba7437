/*
 * Maps each purchase Status to a progress percentage and a localized message for the status
 * dialog.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import uk.co.valroro.feature.purchase.domain.PurchasedItem.Status
import uk.co.valroro.lib.dialog.ProgressDialogState
import uk.co.valroro.lib.resources.R

object PurchasedItemStatusMapper {
    fun toProgressState(status: Status, context: Context): ProgressDialogState {
        // Has no else branch, so each Status must be listed. The steps rise 50, 75, 100 from
        // purchase to verification to acknowledgement.
        return when (status) {
            Status.GOOGLE_PURCHASED -> ProgressDialogState(
                percentage = 50,
                text = context.getString(R.string.just_a_moment_while_your_purchase_is_confirmed)
            )
            Status.API_VERIFIED -> ProgressDialogState(
                percentage = 75,
                text = context.getString(R.string.initialising)
            )
            Status.GOOGLE_ACKNOWLEDGED -> ProgressDialogState(
                percentage = 100,
                text = context.getString(R.string.thank_you_payment_successful)
            )
        }
    }
}
