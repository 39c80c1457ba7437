/*
 * Lists the audio modes and reads the selected one from the default shared preferences, falling
 * back to DEFAULT when no value is stored.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.app.Application
import androidx.preference.PreferenceManager
import com.google.errorprone.annotations.Keep
import javax.inject.Inject
import uk.co.valroro.lib.resources.R

@Keep
enum class AudioMode {
    DEFAULT, CHATROOM, ROLE_PLAY, KTV, VOICE_RADIO, MUSIC_TEACHING, DUAL_TEACHER;

    class Provider @Inject constructor(private val application: Application) {
        fun getMode(): AudioMode {
            val pref = PreferenceManager.getDefaultSharedPreferences(application)

            val value = application
                .getString(R.string.audio_mode_preference_key)
                .let { pref.getString(it, DEFAULT.name) }

            // valueOf throws IllegalArgumentException if the stored text names none of the
            // constants above.
            return AudioMode.valueOf(value ?: DEFAULT.name)
        }
    }
}
