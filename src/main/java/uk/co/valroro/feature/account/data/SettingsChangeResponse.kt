package uk.co.valroro.feature.account.data

/** The backend's answer to a change of the account's settings (for example its e-mail). */
data class SettingsChangeResponse(val success: Boolean) {
    fun hasError(): Boolean = !success
}
