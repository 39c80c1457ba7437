/*
 * Turns a BillingError code into a user-facing message from string resources. Every code except
 * NETWORK_ERROR maps to a fixed string in the resources module, while NETWORK_ERROR looks its text
 * up by name at runtime.
 */
package uk.co.valroro.lib.billingclient

import android.annotation.SuppressLint
import android.content.Context

import uk.co.valroro.lib.resources.R

object BillingErrorMapper {

    @SuppressLint("DiscouragedApi")
    private fun Context.getNoInternetMessage(): CharSequence? {
        // The lookup runs against the calling app's package, so the string is taken from whatever
        // app includes this library rather than from this module's R class.
        val messageId = resources.getIdentifier(
                "no_internet_connection",
                "string",
                packageName
        )

        // getIdentifier returns 0 when no such string exists, so the message becomes null instead
        // of throwing.
        if (messageId == 0) return null
        return getString(messageId)
    }

    fun BillingError.getErrorMessage(context: Context): CharSequence? {
        // The when has no else branch, so adding a new Code value fails compilation here until it
        // is mapped. NETWORK_ERROR is the only case that can produce null.
        return when (code) {
            // These three codes share one message: any of them shows the same unavailable text.
            BillingError.Code.BILLING_UNAVAILABLE,
            BillingError.Code.FEATURE_NOT_SUPPORTED,
            BillingError.Code.SERVICE_UNAVAILABLE -> context.getString(R.string.billing_error_unavailable)
            BillingError.Code.DEVELOPER_ERROR -> context.getString(R.string.billing_error_developer)
            BillingError.Code.FATAL -> context.getString(R.string.billing_error_fatal)
            BillingError.Code.ITEM_ALREADY_OWNED -> context.getString(R.string.billing_error_item_already_owned)
            BillingError.Code.ITEM_NOT_OWNED -> context.getString(R.string.billing_error_item_not_owned)
            BillingError.Code.ITEM_UNAVAILABLE -> context.getString(R.string.billing_error_item_unavailable)
            BillingError.Code.USER_CANCELED -> context.getString(R.string.billing_error_user_canceled)
            BillingError.Code.NETWORK_ERROR -> context.getNoInternetMessage()
        }
    }
}
