package uk.co.valroro.feature.bookmark.domain

/** Something the account can save: a post or a folder (see BookmarkExt). */
interface Bookmark
