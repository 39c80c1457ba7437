package uk.co.valroro.feature.lms.ui.capacitor

import com.getcapacitor.Plugin

/** The lesson page's media: stopping the session pauses every audio and video the page plays. */
class MediaSessionPlugin : Plugin() {

    fun stopMediaSessionService() {
        bridge?.webView?.evaluateJavascript(PAUSE_ALL, null)
    }

    private companion object {
        const val PAUSE_ALL = "document.querySelectorAll('audio,video').forEach(function (m) { m.pause(); });"
    }
}
