package uk.co.valroro.feature.bookmark.domain

/** [rawValue] is the server's name of the bookmarked type. */
enum class BookmarkType(val rawValue: String) {
    FOLDER("Folder"),
    POST("Post")
}
