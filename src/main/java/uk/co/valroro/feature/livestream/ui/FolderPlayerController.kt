package uk.co.valroro.feature.livestream.ui

/** The folder music player as a live stream needs it: paused while the stream screen is open. */
fun interface FolderPlayerController {
    fun pause()

    fun interface Factory {
        fun create(): FolderPlayerController
    }
}
