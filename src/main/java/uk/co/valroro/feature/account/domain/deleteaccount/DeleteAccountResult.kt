package uk.co.valroro.feature.account.domain.deleteaccount

sealed interface DeleteAccountResult {
    data object Ok : DeleteAccountResult

    /** details: the server's field errors, field to code. */
    data class Error(val details: Map<String, Any?>) : DeleteAccountResult
}
