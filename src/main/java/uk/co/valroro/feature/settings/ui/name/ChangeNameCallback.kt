package uk.co.valroro.feature.settings.ui.name

/** Callbacks of the change-name dialog; [kind] 1 clears the update the dialog has shown. */
class ChangeNameCallback(private val viewModel: ChangeNameDialogVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> viewModel.updateEvents.value = null
        }
    }
}
