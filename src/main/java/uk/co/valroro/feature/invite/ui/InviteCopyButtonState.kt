package uk.co.valroro.feature.invite.ui

/** The copy button: fetching the link, offering a retry after a failure, or ready to copy. */
enum class InviteCopyButtonState {
    LOADING,
    RETRY,
    COPY,
}
