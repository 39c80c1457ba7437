package uk.co.valroro.feature.account.ui.deleteaccount

/** What the delete-account screen shows, built from the paywall by [DeleteAccountPageFactory]. */
data class DeleteAccountPage(
    val title: String,
    val message: String,
    val primaryButton: String,
    val secondaryButton: String,
    val hasSubscription: Boolean
)
