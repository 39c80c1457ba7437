package uk.co.valroro.feature.post.ui.widgets.media

/** The data a [MediaWidget] is handed (ArtworkLoadCallback 1); no file reads a member of it. */
interface MediaData
