package uk.co.valroro.feature.post.ui.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import javax.inject.Inject

/** Builds the player of a post video: [configure] runs on the new player, then [prepare]. */
interface PostExoPlayerFactory {
    fun create(context: Context, configure: ExoPlayer.() -> Unit, prepare: ExoPlayer.() -> Unit): ExoPlayer
}

class PostExoPlayerFactoryImpl @Inject constructor() : PostExoPlayerFactory {
    override fun create(context: Context, configure: ExoPlayer.() -> Unit, prepare: ExoPlayer.() -> Unit): ExoPlayer =
        ExoPlayer.Builder(context).build().apply {
            configure()
            prepare()
        }
}
