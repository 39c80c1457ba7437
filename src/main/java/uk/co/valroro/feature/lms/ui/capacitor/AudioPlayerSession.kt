package uk.co.valroro.feature.lms.ui.capacitor

import kotlin.jvm.internal.Ref

/** The playback state of a lesson page's audio, as the page reports it. */
class AudioPlayerSession {
    var isPlaying = false
        private set

    companion object {
        /**
         * One event of the page's player (SwitchFunction 4): "play", "pause" or "ended"; at the end
         * the shared playback [position] goes back to the start.
         */
        @JvmStatic
        fun handleEvent(session: AudioPlayerSession, position: Ref.LongRef, event: String) {
            when (event) {
                "play" -> session.isPlaying = true
                "pause" -> session.isPlaying = false
                "ended" -> {
                    session.isPlaying = false
                    position.element = 0
                }
            }
        }
    }
}
