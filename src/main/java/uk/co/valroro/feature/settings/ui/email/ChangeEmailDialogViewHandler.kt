/*
 * Turns a change-email view state into screen updates on the dialog fragment, or hands back a
 * saved response unchanged. In mode 0, a Ready state sets the submit button and field error, Error
 * shows a toast and re-enables submit, and Success notifies the fragment, toasts and dismisses it.
 * In the other mode the input is ignored. ChangeEmailSubmitHandler maps the reloaded account
 * through it, so that chain still yields the original SettingsChangeResponse.
 */
package uk.co.valroro.feature.settings.ui.email

import android.widget.Toast
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.lib.resources.R

/**
 * Mode 0 renders a [ChangeEmailDialogView] on the [ChangeEmailDialogFragment] held in [target];
 * any other mode maps an account to the [SettingsChangeResponse] held in [target].
 */
class ChangeEmailDialogViewHandler(val target: Any?, val mode: Int) : Function1<Any?, Any> {

    override fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                // A non-view-state argument in mode 0 throws ClassCastException here.
                val changeEmailDialogView = obj as ChangeEmailDialogView
                val changeEmailDialogFragment = target as ChangeEmailDialogFragment
                if (changeEmailDialogView is ChangeEmailDialogView.Ready) {
                    val isSubmitButtonEnabled = changeEmailDialogView.isSubmitButtonEnabled
                    changeEmailDialogFragment.submitButton?.isEnabled = isSubmitButtonEnabled
                    val textInputLayout = changeEmailDialogFragment.emailLayout
                    val errorString = changeEmailDialogView.errorString
                    // A null error string clears the field error; a non-null one sets the text and
                    // turns error display on.
                    if (errorString == null) {
                        textInputLayout?.isErrorEnabled = false
                    } else if (textInputLayout != null) {
                        textInputLayout.error = errorString
                        textInputLayout.isErrorEnabled = true
                    }
                } else if (changeEmailDialogView is ChangeEmailDialogView.Error) {
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(changeEmailDialogFragment.activity, changeEmailDialogView.errorString, 1).show()
                    changeEmailDialogFragment.submitButton?.isEnabled = true
                } else if (changeEmailDialogView is ChangeEmailDialogView.Success) {
                    // The callback and toast run before dismiss, while the fragment is still
                    // attached.
                    changeEmailDialogFragment.onEmailChanged?.invoke(changeEmailDialogView.response)
                    val string = changeEmailDialogFragment.getString(R.string.change_email_success, changeEmailDialogView.response)
                    changeEmailDialogFragment.submitButton?.isEnabled = true
                    Toast.makeText(changeEmailDialogFragment.activity, string, 1).show()
                    changeEmailDialogFragment.dismiss()
                }
                // Any other view state subtype falls through with no UI change.
                return Unit
            }
            else -> return target as SettingsChangeResponse
        }
    }
}
