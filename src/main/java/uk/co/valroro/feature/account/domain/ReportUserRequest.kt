/*
 * Carries the user to report, the reason text and a block flag.
 */
package uk.co.valroro.feature.account.domain

internal data class ReportUserRequest(
    val userId: String,
    val reason: String,
    val block: Boolean
)
