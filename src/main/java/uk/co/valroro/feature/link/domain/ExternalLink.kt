/*
 * A link card that always has a URL; the other fields are optional.
 */
package uk.co.valroro.feature.link.domain

data class ExternalLink(
    val url: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?
)
