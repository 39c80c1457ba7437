/*
 * Builds the livestream settings screen from an XML preference resource, attaches the audio-mode
 * summary, and sets the toolbar title after layout. The nested EntryPoint class carries the Hilt
 * annotation.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import toolbartitle.ToolbarTitleSetter
import uk.co.valroro.bodylovekaylabrenda.R

abstract class LivestreamSettingsFragment : PreferenceFragmentCompat() {

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain R.id.toolbar, otherwise the post call fails with a
        // NullPointerException.
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // Posting runs the setter later from the toolbar's message queue. It holds only a weak
        // reference, so the pending task does not keep the toolbar reachable.
        toolbar.post(ToolbarTitleSetter(WeakReference(toolbar), 0))
    }

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        addPreferencesFromResource(R.xml.livestream_preferences)

        val key = getString(uk.co.valroro.lib.resources.R.string.audio_mode_preference_key)
        // A missing key leaves the summary unset, but a preference of another type throws
        // ClassCastException.
        val preference = findPreference<Preference>(key) as DropDownPreference?
        if (preference != null) {
            preference.summaryProvider = AudioModeSummaryProvider
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LivestreamSettingsFragment_EntryPoint()
}
