package uk.co.valroro.feature.post.ui.video

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import javax.inject.Inject
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer

/** Builds the player of a post video: after the player's defaults, [configure] runs on the new player, then [prepare]. */
interface PostExoPlayerFactory {
    fun create(context: Context, configure: ExoPlayer.() -> Unit, prepare: ExoPlayer.() -> Unit): ExoPlayer

    companion object {
        /** A post video pauses when the headphones come out. */
        @JvmStatic
        fun configurePlayer(player: ExoPlayer): Any {
            player.setHandleAudioBecomingNoisy(true)
            return Unit
        }

        /** A post video takes the audio focus, as a film does. */
        @JvmStatic
        fun applyPlayerDefaults(player: ExoPlayer): Any {
            player.setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true)
            return Unit
        }
    }
}

class PostExoPlayerFactoryImpl @Inject constructor() : PostExoPlayerFactory {
    override fun create(context: Context, configure: ExoPlayer.() -> Unit, prepare: ExoPlayer.() -> Unit): ExoPlayer =
        ExoPlayer.Builder(context).build().apply {
            ImmersiveConsumer(6).invoke(this)
            ImmersiveConsumer(5).invoke(this)
            configure()
            prepare()
        }
}
