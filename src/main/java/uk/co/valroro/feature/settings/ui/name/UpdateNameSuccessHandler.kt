package uk.co.valroro.feature.settings.ui.name

import uk.co.valroro.feature.account.domain.NameChangeResponse

/** A name change the backend took: the dialog learns the name it now holds ([nickname] if it sent none). */
class UpdateNameSuccessHandler(
    private val viewModel: ChangeNameDialogVM,
    private val nickname: String,
) : (NameChangeResponse) -> Unit {
    override fun invoke(response: NameChangeResponse) {
        viewModel.nameChanged.value = response.displayName ?: nickname
    }
}
