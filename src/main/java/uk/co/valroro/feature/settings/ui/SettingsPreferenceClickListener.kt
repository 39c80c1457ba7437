/*
 * Handles clicks on settings rows by an integer action code fixed at construction, calling back
 * into SettingsFragment's public members. SettingsFragment creates it with 1 for the paywall and 2
 * for restoring purchases. The other codes reach the same targets as the fragment's own listeners.
 */
package uk.co.valroro.feature.settings.ui

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.launchWithSuccess

class SettingsPreferenceClickListener(
    private val fragment: SettingsFragment,
    private val action: Int,
): Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any code outside 0 to 8, such as -1 or 9, falls to the else branch and opens the privacy
        // policy.
        when (action) {
            0 -> fragment.findNavController().navigate(R.id.action_to_notification_settings)
            1 -> fragment.viewModel.run {
                val args = PaywallNavigation.Args()
                // launchWithSuccess receives the fragment's view model, which is the receiver of
                // run.
                fragment.paywallNavigation.launch(args, launchWithSuccess(this))
            }
            2 -> fragment.restoreSubscriptions.restorePurchases()
            3 -> fragment.findNavController().navigate(R.id.action_to_email_digest_settings)
            4 -> fragment.findNavController().navigate(R.id.action_to_livestream_settings)
            5 -> fragment.clearAppDataAndLogout.logout(fragment.requireActivity()) { }
            6 -> fragment.findNavController().navigate(R.id.action_to_deleteAccount)
            7 -> fragment.findNavController().navigate(R.id.action_show_licenses)
            8 -> fragment.findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.TERMS_CONDITIONS}"))
            else -> fragment.findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.PRIVACY_POLICY}"))
        }
        // The click is reported as handled for every code.
        return true
    }
}
