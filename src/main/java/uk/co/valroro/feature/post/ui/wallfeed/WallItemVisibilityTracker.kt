package uk.co.valroro.feature.post.ui.wallfeed

/** The wall positions seen on screen; [onFirstSeen] hears each position the first time it shows. */
class WallItemVisibilityTracker(private val onFirstSeen: (Int) -> Unit = {}) {
    val seen = mutableSetOf<Int>()

    companion object {
        @JvmStatic
        fun onItemVisible(tracker: WallItemVisibilityTracker, position: Int) {
            if (tracker.seen.add(position)) tracker.onFirstSeen(position)
        }
    }
}
