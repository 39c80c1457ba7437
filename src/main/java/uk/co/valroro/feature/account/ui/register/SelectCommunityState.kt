/*
 * Screen state; the defaults mean idle, with no access answer yet.
 */
package uk.co.valroro.feature.account.ui.register

public data class SelectCommunityState(
    val isLoading: Boolean = false,
    val isCommunityAccessAllowed: Boolean? = null,
)
