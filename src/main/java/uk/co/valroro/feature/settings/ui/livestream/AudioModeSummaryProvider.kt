/*
 * Supplies the summary for the audio-mode list preference. The stored value is parsed as an
 * AudioMode name and turned into a bold title with a description line below it. As an object, one
 * shared instance serves every preference it is attached to.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.preference.ListPreference
import androidx.preference.Preference
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.lib.resources.R

object AudioModeSummaryProvider : Preference.SummaryProvider<ListPreference> {

    /** Builds a bold title followed by a description on the next line. */
    @JvmStatic
    fun Context.buildSummary(@StringRes title: Int, @StringRes message: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // With SPAN_INCLUSIVE_EXCLUSIVE, bold covers only the title, and the newline and
        // description appended after it stay plain.
        builder.append(getString(title), StyleSpan(Typeface.BOLD), SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("\n")
        builder.append(getString(message))
        return builder
    }

    override fun provideSummary(preference: ListPreference): CharSequence {
        val context = preference.context
        // A null value, such as before anything is saved, falls back to DEFAULT. A stored string
        // that names no AudioMode makes valueOf throw IllegalArgumentException.
        return when (AudioMode.valueOf(preference.value ?: "DEFAULT")) {
            // The when is an expression, so each AudioMode constant needs a branch here for the
            // code to compile.
            AudioMode.DEFAULT -> context.buildSummary(R.string.audio_mode_default_title, R.string.audio_mode_default_description)
            AudioMode.CHATROOM -> context.buildSummary(R.string.audio_mode_chatroom_title, R.string.audio_mode_chatroom_description)
            AudioMode.ROLE_PLAY -> context.buildSummary(R.string.audio_mode_role_play_title, R.string.audio_mode_role_play_description)
            AudioMode.KTV -> context.buildSummary(R.string.audio_mode_ktv_title, R.string.audio_mode_ktv_description)
            AudioMode.VOICE_RADIO -> context.buildSummary(R.string.audio_mode_voice_radio_title, R.string.audio_mode_voice_radio_description)
            AudioMode.MUSIC_TEACHING -> context.buildSummary(R.string.audio_mode_music_teaching_title, R.string.audio_mode_music_teaching_description)
            AudioMode.DUAL_TEACHER -> context.buildSummary(R.string.audio_mode_dual_teacher_title, R.string.audio_mode_dual_teacher_description)
        }
    }
}
