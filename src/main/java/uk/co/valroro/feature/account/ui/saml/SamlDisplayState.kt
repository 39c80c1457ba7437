/*
 * Either a label and launch URL ready to show, or Invalid with no data.
 */
package uk.co.valroro.feature.account.ui.saml

sealed interface SamlDisplayState {

    data class Ready(val label: String, val launchUrl: String) : SamlDisplayState
    data object Invalid : SamlDisplayState
}
