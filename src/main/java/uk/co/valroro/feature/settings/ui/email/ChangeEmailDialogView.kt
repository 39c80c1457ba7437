package uk.co.valroro.feature.settings.ui.email

/** What the change-e-mail dialog shows. */
sealed class ChangeEmailDialogView {
    data class Ready(val isSubmitButtonEnabled: Boolean, val errorString: String?) : ChangeEmailDialogView()
    data class Error(val errorString: String) : ChangeEmailDialogView()
    /** [response] is the new address. */
    data class Success(val response: String) : ChangeEmailDialogView()
}

/** What the change-e-mail request reports to the dialog's view model. */
sealed class ChangeEmailDialogViewEvent {
    data class NotifyError(val message: String) : ChangeEmailDialogViewEvent()
    data class NotifySuccess(val email: String) : ChangeEmailDialogViewEvent()
}
