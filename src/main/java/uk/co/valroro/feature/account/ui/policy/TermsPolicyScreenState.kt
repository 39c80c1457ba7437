/*
 * Immutable UI state for the terms screen: a loading flag plus the optional loaded policy state.
 */
package uk.co.valroro.feature.account.ui.policy

import uk.co.valroro.feature.account.data.policy.TermsPolicyState

data class TermsPolicyScreenState(
    val isLoading: Boolean = false,
    val termsPolicyState: TermsPolicyState? = null,
)
