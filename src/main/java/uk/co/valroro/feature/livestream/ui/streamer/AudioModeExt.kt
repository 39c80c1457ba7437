/*
 * Converts an AudioMode into an Int index and an Agora AudioScenario constant. Both are exhaustive
 * when expressions, so adding a constant to AudioMode stops compilation until it is mapped in
 * each.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import uk.co.valroro.feature.livestream.ui.streamer.AudioMode.*

object AudioModeExt {
    fun AudioMode.toAudioProfileIndex(): Int =
        when(this) {
            DEFAULT -> {
                0
            }

            CHATROOM -> {
                1
            }

            ROLE_PLAY -> {
                2
            }

            MUSIC_TEACHING -> {
                3
            }

            KTV -> {
                4
            }

            VOICE_RADIO -> {
                5
            }

            // DUAL_TEACHER reuses index 3, the same as MUSIC_TEACHING, so the index alone cannot
            // tell these two modes apart.
            DUAL_TEACHER -> {
                3
            }
        }

    // The seven modes collapse into three scenarios: DEFAULT stays DEFAULT; CHATROOM, ROLE_PLAY
    // and DUAL_TEACHER become CHATROOM; and MUSIC_TEACHING, KTV and VOICE_RADIO become
    // GAME_STREAMING.
    fun AudioMode.toAudioScenario(): io.agora.rtc2.Constants.AudioScenario =
        when(this) {
            DEFAULT -> {
                io.agora.rtc2.Constants.AudioScenario.DEFAULT
            }

            CHATROOM -> {
                io.agora.rtc2.Constants.AudioScenario.CHATROOM
            }

            ROLE_PLAY -> {
                io.agora.rtc2.Constants.AudioScenario.CHATROOM
            }

            MUSIC_TEACHING -> {
                io.agora.rtc2.Constants.AudioScenario.GAME_STREAMING
            }

            KTV -> {
                io.agora.rtc2.Constants.AudioScenario.GAME_STREAMING
            }

            VOICE_RADIO -> {
                io.agora.rtc2.Constants.AudioScenario.GAME_STREAMING
            }

            DUAL_TEACHER -> {
                io.agora.rtc2.Constants.AudioScenario.CHATROOM
            }
        }
}
