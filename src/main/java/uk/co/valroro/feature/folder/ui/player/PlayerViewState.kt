/*
 * Turns a media3 Player into an immutable snapshot for the player UI and decides how soon that
 * snapshot should be read again. Factory.createState reads position, buffering, duration,
 * available seek commands and modes in one pass. nextUpdatePeriod is the delay in milliseconds
 * before the next read, and 0 means no timed re-read is needed. The Factory keeps Timeline scratch
 * objects between calls, so calls on one instance share them.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import javax.inject.Inject

/**
 * All times are in milliseconds, and the defaults describe an idle player with every control
 * disabled.
 */
data class PlayerViewState(
    val durationMs: Long = 0L,
    val positionMs: Long = 0L,
    val bufferedPositionMs: Long = 0L,
    val nextUpdatePeriod: Long = 0L,

    val isPlaying: Boolean = false,

    val enableRewind: Boolean = false,
    val enableFastForward: Boolean = false,

    val enablePrevious: Boolean = false,
    val enableNext: Boolean = false,

    val shuffleModeEnabled: Boolean = false,
    val repeatMode: Int = Player.REPEAT_MODE_OFF,

    val playbackState: Int = Player.STATE_IDLE,
    val playerError: PlaybackException? = null
) {

    @OptIn(UnstableApi::class)
    class Factory @Inject constructor() {

        /**
         * Scratch objects that timeline.getWindow and getPeriod fill in place, so each createState
         * call overwrites them instead of allocating new ones.
         */
        private val period: Timeline.Period = Timeline.Period()
        private val window: Timeline.Window = Timeline.Window()

        /**
         * Added to every reported position and buffered position, so both sit on the same scale.
         */
        private var positionOffset: Long = 0L

        /**
         * Position is read once and used for both positionMs and the update delay, so the delay is
         * aligned to the position the UI shows.
         */
        fun createState(player: Player, rewindFastForwardMs: Long): PlayerViewState {
            val position = getCurrentPosition(player)
            val updatePeriod = calculateUpdatePeriod(player, position, rewindFastForwardMs)
            val isPlaying = isPlayingNow(player)

            return PlayerViewState(
                durationMs = getCurrentDuration(player),
                positionMs = position,
                bufferedPositionMs = getBufferedPosition(player),
                nextUpdatePeriod = updatePeriod,

                isPlaying = isPlaying,

                enableRewind = player.isCommandAvailable(Player.COMMAND_SEEK_BACK),
                enableFastForward = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD),

                enablePrevious = player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS),
                enableNext = player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT),

                shuffleModeEnabled = player.shuffleModeEnabled,
                repeatMode = player.repeatMode,

                playbackState = player.playbackState,
                playerError = player.playerError
            )
        }

        /**
         * Returns 0 for an empty timeline; otherwise it converts the current window's duration
         * from microseconds, so 183_500_000 µs becomes 183_500 ms.
         */
        private fun getCurrentDuration(player: Player): Long {
            var windowPositionUs: Long = 0
            val timeline = player.currentTimeline
            val windowIndex: Int = player.currentMediaItemIndex

            if (!timeline.isEmpty) {
                timeline.getWindow(windowIndex, window)

                for (i in window.firstPeriodIndex..window.lastPeriodIndex) {
                    timeline.getPeriod(i, period, false)
                }

                windowPositionUs = window.durationUs
            }

            return Util.usToMs(windowPositionUs)
        }

        private fun getCurrentPosition(player: Player): Long {
            return player.currentPosition + positionOffset
        }

        private fun getBufferedPosition(player: Player): Long {
            return player.bufferedPosition + positionOffset
        }

        /**
         * Unlike player.isPlaying, this is also true while buffering with playWhenReady set, so it
         * reflects the intent to play rather than whether media is advancing.
         */
        private fun isPlayingNow(player: Player): Boolean {
            return player.playbackState != Player.STATE_ENDED &&
                    player.playbackState != Player.STATE_IDLE &&
                    player.playWhenReady
        }

        /**
         * Example with position 2300 and rewindFastForwardMs 5000: 1000 - 300 = 700, so the next
         * read lands on 3000. At speed 2.0 that becomes 350 ms, and at 0.5 it becomes 1400, which
         * is capped to 1000. A paused or buffering player keeps the 1000 ms default, and ENDED or
         * IDLE returns 0.
         */
        private fun calculateUpdatePeriod(
            player: Player,
            position: Long,
            rewindFastForwardMs: Long
        ): Long {
            val playbackState = player.playbackState
            var delayMs: Long = UPDATE_INTERVAL_MS.toLong()

            if (player.isPlaying) {
                // Wait until the next full second of media time, scaled by the playback speed
                val mediaTimeDelayMs = rewindFastForwardMs.coerceAtMost(
                    UPDATE_INTERVAL_MS - (position % UPDATE_INTERVAL_MS)
                )
                val playbackSpeed = player.playbackParameters.speed
                if (playbackSpeed > 0) {
                    delayMs = (mediaTimeDelayMs / playbackSpeed).toLong()
                }
                // The 200 ms floor stops fast playback from scheduling reads too often. A
                // non-positive speed skips the scaling and leaves 1000.
                delayMs = Util.constrainValue(delayMs, 200L, UPDATE_INTERVAL_MS.toLong())
            } else if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                delayMs = 0L
            }

            return delayMs
        }

        private companion object {
            const val UPDATE_INTERVAL_MS = 1000
        }
    }
}
