package uk.co.valroro.feature.account.domain

/** The display name the backend holds after a change. */
data class NameChangeResponse(val displayName: String?)
