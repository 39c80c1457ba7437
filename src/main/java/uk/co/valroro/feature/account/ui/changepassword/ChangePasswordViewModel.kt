/*
 * Drives the change-password screen. setEmail chooses between loading the password rules and
 * showing the expired-link view, and submitPassword sends the new password through the account
 * repository. Screen state lives in one StateFlow that is updated by copy, while one-off error
 * messages and successful (email, password) pairs go out through channels. Failures in launched
 * coroutines go to a shared handler. setEmail must run before submitPassword, or submitting shows
 * the expired-link view.
 */
package uk.co.valroro.feature.account.ui.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val errorMapper: ErrorMapper,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    private var email: String? = null

    /**
     * Starts as loading, so nothing is shown until setEmail picks the form or the expired view.
     */
    private val _state: MutableStateFlow<ChangePasswordScreenState> =
        MutableStateFlow(ChangePasswordScreenState(isLoading = true))
    val state: StateFlow<ChangePasswordScreenState> = _state.asStateFlow()

    /**
     * The result channel is an unbuffered rendezvous channel: send in changePassword suspends until a
     * collector takes the pair. The error channel is buffered, so an error sent while no collector
     * is waiting is kept until one collects it.
     */
    private val errorChannel = Channel<String>(Channel.BUFFERED)
    val errors = errorChannel.receiveAsFlow()

    private val resultChannel = Channel<Pair<String, String>>()
    val results = resultChannel.receiveAsFlow()

    private fun showExpiredResetLink() {
        _state.value = _state.value.copy(
            isLoading = false,
            displayState = ExpiredResetLink,
        )
    }

    // A pwned password or a 4xx response shows the expired link screen; anything else is reported as an error
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        val isReset = BasicError.html(throwable).get("password") == "pwned"
        // Any HTTP status from 400 to 499, such as 404 or 422, counts as an expired link; a 500
        // falls through to showError.
        val isExpired = if (throwable is HttpException) {
            throwable.code() in 400..499
        } else {
            false
        }

        if (isReset || isExpired) {
            showExpiredResetLink()
        } else {
            showError(throwable)
        }
    }

    private fun showForm() {
        viewModelScope.launch(errorHandler) {
            // Only the first configuration emitted is used; an empty source fails with an error
            // that errorHandler handles.
            val configuration = getConfiguration().take(1).firstOrError().await()
            _state.value = state.value.copy(
                isLoading = false,
                passwordMinLength = configuration.passwordMinLength,
            )
        }
    }

    private fun showError(throwable: Throwable) {
        _state.value = _state.value.copy(isLoading = false)
        errorChannel.trySend(errorMapper.map(throwable).toString())
    }

    private fun changePassword(email: String, newPassword: String): Job {
        return viewModelScope.launch(errorHandler) {
            _state.value = _state.value.copy(isLoading = true)
            val resetEmail = accountRepository.changePasswordByToken(email, newPassword).awaitSingleOrNull()
            // A successful call that returns no email still ends loading, and it reports an error
            // instead of a result.
            if (resetEmail == null) {
                showError(IllegalStateException("API returns no email key"))
            } else {
                resultChannel.send(resetEmail to newPassword)
            }
        }
    }

    fun setEmail(email: String?) {
        this.email = email
        // A null or blank email skips the network and goes straight to the expired view.
        if (email.isNullOrBlank()) showExpiredResetLink() else showForm()
    }

    fun submitPassword(newPassword: String) {
        val email = this.email
        if (email.isNullOrBlank()) showExpiredResetLink() else changePassword(email, newPassword)
    }
}
