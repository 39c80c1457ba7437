package uk.co.valroro.feature.post.ui.wallfeed

import timber.log.Timber

/** The wall positions seen on screen; [onFirstSeen] hears each position the first time it shows. */
class WallItemVisibilityTracker(private val onFirstSeen: (Int) -> Unit = {}) {
    val seen = mutableSetOf<Int>()

    companion object {
        /** Tracking what shows failed: only logged. */
        @JvmStatic
        fun onTrackingFailure(error: Throwable): Any {
            Timber.e(error, "wall visibility tracking")
            return Unit
        }

        @JvmStatic
        fun onItemVisible(tracker: WallItemVisibilityTracker, position: Int) {
            if (tracker.seen.add(position)) tracker.onFirstSeen(position)
        }
    }
}
