/*
 * Holds the change-e-mail dialog's state as a LiveData of ChangeEmailDialogView, starting at Ready
 * with the submit button enabled and no error. The companion's onChangeEmailResult turns a backend
 * SettingsChangeResponse into an event, and sendEvent maps each event to the Error or Success
 * state the dialog observes. EmailUseCase wraps the repository call that produces that response,
 * and the subscriptions held in disposables are cleared in onCleared.
 */
package uk.co.valroro.feature.settings.ui.email

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Email
import uk.co.valroro.lib.resources.R

@HiltViewModel
class ChangeEmailDialogVM @Inject constructor(
    application: Application,
    val accountRepository: AccountRepository,
) : ViewModel() {

    val context: Application = application
    val disposables = CompositeDisposable()

    /** Sends the new address to the backend. */
    val emailUseCase = EmailUseCase(accountRepository)

    private val viewSource = MutableLiveData<ChangeEmailDialogView>(ChangeEmailDialogView.Ready(true, null))
    val view: LiveData<ChangeEmailDialogView> = viewSource

    fun sendEvent(event: ChangeEmailDialogViewEvent) {
        // LiveData.setValue must run on the main thread, so a result arriving from an Rx chain has
        // to be observed there before it reaches this method.
        viewSource.value = when (event) {
            is ChangeEmailDialogViewEvent.NotifyError -> ChangeEmailDialogView.Error(event.message)
            is ChangeEmailDialogViewEvent.NotifySuccess -> ChangeEmailDialogView.Success(event.email)
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    class EmailUseCase(private val accountRepository: AccountRepository) {
        /**
         * Only the address string is sent, not the Email wrapper, and the repository's value
         * becomes a SettingsChangeResponse through its constructor. A failing Single passes its
         * error through unchanged.
         */
        fun execute(email: Email): Single<SettingsChangeResponse> =
            accountRepository.changeDisplayEmail(email.value).map(::SettingsChangeResponse)
    }

    companion object {
        /** The backend's answer for [email]: an error message, or the new address. */
        @JvmStatic
        fun onChangeEmailResult(viewModel: ChangeEmailDialogVM, email: String, response: SettingsChangeResponse) {
            // An error response shows the app's own change_email_error text rather than anything
            // from the backend, and the email argument is used only on success.
            if (response.hasError()) {
                viewModel.sendEvent(ChangeEmailDialogViewEvent.NotifyError(viewModel.context.getString(R.string.change_email_error)))
            } else {
                viewModel.sendEvent(ChangeEmailDialogViewEvent.NotifySuccess(email))
            }
        }
    }
}
