/*
 * A post's call-to-action; ActionButtonMapper requires a non-blank title and url.
 */
package uk.co.valroro.feature.button.domain

data class ActionButton(
    val title: String,
    val url: String
)
