/*
 * Inflates the e-mail preference screen and keeps both switches disabled until
 * EmailSettingsViewModel delivers the backend's preferences, then sets the switches from them.
 * Change listeners on both switches hand edits to the view model, and the change-e-mail entry
 * opens ChangeEmailDialogFragment as a child dialog. onCreatePreferences must run before
 * onViewCreated, because the observer there writes to the lateinit switch fields.
 */
package uk.co.valroro.feature.settings.ui.email

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import uk.co.valroro.bodylovekaylabrenda.R

/**
 * E-mail settings: e-mails at all and the digest (saved to the backend as the member changes
 * them), and the way to change the account's e-mail. Created as [EntryPoint], through which Hilt
 * injects.
 */
abstract class EmailsSettingsFragment : PreferenceFragmentCompat() {

    private val viewModel: EmailSettingsViewModel by viewModels()

    lateinit var emailsPreference: SwitchPreferenceCompat
    lateinit var digestEmailPreference: SwitchPreferenceCompat

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.email_settings_preferences)
        // The !! throws if the preference XML lacks either key. Both lateinit fields must be set
        // here before the observer in onViewCreated uses them.
        emailsPreference = findPreference(getString(R.string.pref_key_emails_enabled))!!
        digestEmailPreference = findPreference(getString(R.string.pref_key_digest_enabled))!!
        // Until the backend's values arrive neither switch can be changed.
        EmailsPreferenceUpdater(this, 0).invoke(false)
        emailsPreference.onPreferenceChangeListener = EmailPreferenceChangeListener(this, viewModel)
        digestEmailPreference.onPreferenceChangeListener = EmailPreferenceChangeListener(viewModel, this)
        findPreference<Preference>(getString(R.string.pref_key_change_email))?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // The dialog is shown on childFragmentManager, so it belongs to this fragment, and
                // it is tagged with its class name.
                ChangeEmailDialogFragment().show(childFragmentManager, ChangeEmailDialogFragment::class.java.name)
                true
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // Posting defers the title until the toolbar has been attached. The WeakReference lets the
        // toolbar be collected if the view is destroyed before the runnable runs.
        toolbar.post(ToolbarTitleRunnable(WeakReference(toolbar)))
        viewModel.preferences.observe(viewLifecycleOwner) {
            EmailsPreferenceUpdater(this, 2).invoke(it.emailsEnabled)
            EmailsPreferenceUpdater(this, 1).invoke(it.digestEnabled)
            // The main switch is editable once values arrive, but the digest switch only while
            // e-mails are on. For example, emailsEnabled=false leaves the digest switch greyed out
            // whatever digestEnabled holds.
            emailsPreference.isEnabled = true
            digestEmailPreference.isEnabled = it.emailsEnabled
        }
    }

    /**
     * This is the class Hilt injects; the outer fragment is abstract, so it cannot be created on
     * its own.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailsSettingsFragment_EntryPoint()
}
