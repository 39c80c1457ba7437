/*
 * Immutable title and link pair; the empty defaults serve as the view model's fallback.
 */
package uk.co.valroro.feature.invite.ui

data class InviteModel(
    val title: String = "",
    val link: String = ""
) {
    companion object
}
