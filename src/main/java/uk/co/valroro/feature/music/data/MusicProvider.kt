package uk.co.valroro.feature.music.data

/**
 * An outside music service an album can be listened on. [key] is the name of the album's link
 * for it in the backend's answer.
 */
enum class MusicProvider(val key: String) {
    SPOTIFY("spotify"),
    APPLE_MUSIC("apple_music"),
}
