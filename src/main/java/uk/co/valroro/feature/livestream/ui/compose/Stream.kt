package uk.co.valroro.feature.livestream.ui.compose

import android.content.Context
import android.view.SurfaceView
import android.view.View
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

/**
 * One broadcaster's video on the stream's channel: this device's own camera or a remote host's.
 * [id] is the broadcaster's engine uid; a cell draws the video in the view [createView] makes.
 */
sealed class Stream {
    abstract val id: Int
    abstract val name: String
    abstract val sortOrder: Int
    abstract val engine: RtcEngine?

    fun createView(context: Context): View = SurfaceView(context)

    abstract fun updateView(view: View)

    /** This device's camera; [state]: the engine's last local video state, null until it reports one. */
    data class LocalHost(
        override val id: Int,
        override val name: String,
        override val engine: RtcEngine?,
        val state: Int? = null,
    ) : Stream() {
        override val sortOrder: Int get() = 0

        override fun updateView(view: View) {
            engine?.setupLocalVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        }

        companion object {
            /** This device's camera needs no step of its own. */
            @JvmStatic
            fun g(): Any = Unit
        }
    }

    /**
     * Another broadcaster's video; [muted]: its sound is off on this device; [shouldRender]: its video
     * is to be drawn; [state]: the engine's last remote video state for it, null until it reports one.
     */
    data class RemoteHost(
        override val id: Int,
        override val name: String,
        override val engine: RtcEngine?,
        val muted: Boolean = false,
        val isIdle: Boolean = false,
        val shouldRender: Boolean = true,
        val state: Int? = null,
    ) : Stream() {
        override val sortOrder: Int get() = 1

        override fun updateView(view: View) {
            engine?.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, id))
        }
    }
}
