package uk.co.valroro.feature.preview.domain

/** What a link card shows: the address, and the page's title and description when known. */
data class LinkPreview(val url: String, val title: String?, val description: String?)
