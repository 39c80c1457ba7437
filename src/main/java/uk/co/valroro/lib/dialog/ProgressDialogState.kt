package uk.co.valroro.lib.dialog

/** One step of a progress dialog: [percentage] done (0-100) and the text shown with it. */
data class ProgressDialogState(
    val percentage: Int,
    val text: CharSequence
) {
    /** At 100 % the dialog closes itself shortly after showing this state. */
    val isComplete: Boolean get() = percentage >= 100
}
