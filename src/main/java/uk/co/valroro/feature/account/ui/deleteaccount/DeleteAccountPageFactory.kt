package uk.co.valroro.feature.account.ui.deleteaccount

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.resources.R

/**
 * Builds the delete-account page; with an active subscription the message also tells that
 * deleting the account does not cancel it.
 */
class DeleteAccountPageFactory @Inject constructor(private val application: Application) {

    fun create(paywall: Paywall): DeleteAccountPage = DeleteAccountPage(
        title = application.getString(AppR.string.delete_account_title),
        message = application.getString(
            if (paywall.hasSubscription) AppR.string.delete_account_subscription_message
            else AppR.string.delete_account_message
        ),
        primaryButton = application.getString(R.string.delete_account_confirm_button),
        secondaryButton = application.getString(R.string.cancel),
        hasSubscription = paywall.hasSubscription
    )
}
