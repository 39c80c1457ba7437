/*
 * Handles changes to the two email preferences. Which constructor is used sets the mode, and only
 * the argument order tells the two apart. Each change sends both flags to the view model and
 * returns true, so the new value is kept.
 */
package uk.co.valroro.feature.settings.ui.email

import androidx.preference.Preference

class EmailPreferenceChangeListener : Preference.OnPreferenceChangeListener {
    val mode: Int
    val viewModel: EmailSettingsViewModel
    val fragment: EmailsSettingsFragment

    /** Listener for the digest email preference. */
    constructor(viewModel: EmailSettingsViewModel, fragment: EmailsSettingsFragment) {
        mode = 0
        this.viewModel = viewModel
        this.fragment = fragment
    }

    /** Listener for the emails preference; also syncs the digest preference with it. */
    constructor(fragment: EmailsSettingsFragment, viewModel: EmailSettingsViewModel) {
        mode = 1
        this.fragment = fragment
        this.viewModel = viewModel
    }

    override fun onPreferenceChange(preference: Preference, obj: Any?): Boolean {
        if (mode != 0) {
            val enabled = obj as Boolean
            // Turning emails off unchecks and disables digest, and turning it on checks it, so the
            // flags sent are always equal.
            fragment.digestEmailPreference.isEnabled = enabled
            fragment.digestEmailPreference.isChecked = enabled
            viewModel.sendDigestFlags(enabled, fragment.digestEmailPreference.isChecked)
            return true
        }
        val digest = obj as Boolean
        // Pairs the new digest value with the current emails checkbox state.
        viewModel.sendDigestFlags(fragment.emailsPreference.isChecked, digest)
        return true
    }
}
