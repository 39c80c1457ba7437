package uk.co.valroro.feature.settings.ui.email

/**
 * Mode 0 applies the value to both preferences via `y`; mode 1 checks the digest preference;
 * any other mode checks the emails preference.
 */
class EmailsPreferenceUpdater(val fragment: EmailsSettingsFragment, val mode: Int) : Function1<Boolean, Unit> {

    override fun invoke(bool: Boolean) {
        when (mode) {
            // Both preferences get the same value, so the digest option follows the emails option.
            0 -> {
                fragment.emailsPreference.isEnabled = bool
                fragment.digestEmailPreference.isEnabled = bool
            }
            1 -> fragment.digestEmailPreference.isChecked = bool
            else -> fragment.emailsPreference.isChecked = bool
        }
    }
}
