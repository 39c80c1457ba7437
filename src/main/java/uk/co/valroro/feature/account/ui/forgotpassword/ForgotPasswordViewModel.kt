/*
 * Drives the forgot-password screen. The initial state carries an email read from saved state.
 * requestPasswordReset launches a coroutine that sets loading and awaits the repository's Rx reset
 * call. On success it stores the submitted email as the display state; on failure it clears
 * loading and sends mapped error text on a one-shot flow.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    private val mutableState: MutableStateFlow<ForgotPasswordScreenState> = MutableStateFlow(
        ForgotPasswordScreenState(
            preloadedEmail = readPreloadedEmail() ?: "",
        ),
    )
    val state: StateFlow<ForgotPasswordScreenState> = mutableState.asStateFlow()

    /**
     * Buffered, so error text sent while no collector is waiting is kept until one collects it.
     */
    private val emailChannel = Channel<String>(Channel.BUFFERED)
    val emailEvents: Flow<String> = emailChannel.receiveAsFlow()

    /**
     * Looks up the key held in PRELOADED_EMAIL and returns null when nothing was saved under it.
     */
    private fun readPreloadedEmail(): String? = savedStateHandle.get<String>(
        ForgotPasswordViewModel.PRELOADED_EMAIL,
    )

    /**
     * Returns the launched Job so callers can wait on or cancel it; it is also cancelled with
     * viewModelScope.
     */
    fun requestPasswordReset(email: String): Job = viewModelScope.launch {
        with(mutableState) {
            try {
                // Each update copies the current value, so fields not named here are kept.
                value = value.copy(isLoading = true)

                // await suspends until the Rx source completes; an error it emits is thrown here
                // and handled below.
                accountRepository.requestPasswordReset(email).await()

                value = value.copy(isLoading = false, displayState = EmailSubmitted(email))
            } catch (exception: Exception) {
                value = value.copy(isLoading = false)
                // Errors go to the channel rather than the state, so each message is delivered
                // once instead of being replayed to every new state collector.
                emailChannel.trySend(errorMapper.map(exception).toString())
            }
        }
    }

    companion object {
        const val PRELOADED_EMAIL = "preloadedEmail"
    }
}
