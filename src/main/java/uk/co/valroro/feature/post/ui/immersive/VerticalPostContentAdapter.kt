package uk.co.valroro.feature.post.ui.immersive

import androidx.media3.ui.PlayerView

/** Written for ValueLambda 28, which calls its one step; nothing else of it exists in the first commit. */
class VerticalPostContentAdapter {
    companion object {
        // ValueLambda 28: nothing creates it.
        @JvmStatic
        fun configurePlayerView(view: PlayerView): Any = Unit
    }
}
