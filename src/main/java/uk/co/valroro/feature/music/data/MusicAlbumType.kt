package uk.co.valroro.feature.music.data

/**
 * The kinds of release the music section shows, one tab each, in this order. [raw] is the value
 * the backend takes in the albums request.
 */
enum class MusicAlbumType(val raw: String) {
    ALBUM("album"),
    EP("ep"),
    SINGLE("single"),
}
