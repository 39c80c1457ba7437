/*
 * Drives a login screen by holding screen state in a StateFlow and sending one-off messages and
 * typed errors through unbounded channels that the UI reads as flows. On creation it loads the
 * configuration to decide whether registration is offered. A login call signs in, refreshes the
 * user session and calls the sign-in tracker, then marks the user as authenticated. Both
 * coroutines share one exception handler, which clears the loading flag and routes each failure to
 * either the errors flow or the messages flow.
 */
package uk.co.valroro.feature.account.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.appevents.FacebookTracking
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
class LoginViewModel @Inject constructor(
        private val repository: AccountRepository,
        private val configuration: GetConfiguration,
        private val appEvents: AppEvents,
        private val errorMapper: ErrorMapper,
        private val refreshUserSession: RefreshUserSession,
        private val isCompanionApp: IsCompanionApp,
        private val facebookTracking: FacebookTracking) : ViewModel() {

    private val mutableState = MutableStateFlow(LoginScreenState())

    val state: StateFlow<LoginScreenState> = mutableState.asStateFlow()

    private val messageChannel = Channel<String>(Channel.UNLIMITED)
    /**
     * With receiveAsFlow, each value is delivered to only one collector, so several collectors
     * split the messages between them rather than each seeing every message.
     */
    val messages: Flow<String> = messageChannel.receiveAsFlow()

    private val errorChannel = Channel<LoginError>(Channel.UNLIMITED)
    val errors: Flow<LoginError> = errorChannel.receiveAsFlow()

    /**
     * Any exception in either launched coroutine lands here, and the steps after the failing await
     * are skipped, so onUserAuthenticated stays false. A throwable that LoginError.fromThrowable
     * recognises goes to errors; any other goes to messages as mapped text.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "Error in LoginViewModel")
        setLoading(false)
        val error = LoginError.fromThrowable(throwable)
        if (error == null) {
            // trySend never suspends; these channels are unbounded, so the value is kept until a
            // collector takes it.
            messageChannel.trySend(errorMapper.map(throwable).toString())
        } else {
            errorChannel.trySend(error)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.value = mutableState.value.copy(loading = isLoading)
    }

    init {
        loadConfiguration()
    }

    private fun loadConfiguration() = viewModelScope.launch(exceptionHandler) {
        setLoading(true)
        val applicationConfiguration: Configuration = configuration()
                .firstOrError().await()

        // Registration is hidden for invitation-only configurations and companion apps
        mutableState.value = LoginScreenState(
                allowRegistration = !(applicationConfiguration.registrationInvitationOnly || isCompanionApp())
        )
    }

    /**
     * Each call launches its own coroutine, and earlier calls are not cancelled.
     */
    fun login(
            email: String,
            password: String,
    ) = viewModelScope.launch(exceptionHandler) {
        setLoading(true)
        // The doOnSuccess step runs only when login succeeds, before await resumes this coroutine.
        repository.login(email = email, password = password)
                .doOnSuccess { appEvents.sendMessage(email) }
                .await()
        // This runs only after login has completed. A failure here skips the tracking call and the
        // state update.
        refreshUserSession.refreshUserSession().await()
        facebookTracking.logSignIn()
        // A single write clears loading and sets the authenticated flag, so collectors never see
        // one change without the other.
        mutableState.value = mutableState.value.copy(loading = false, onUserAuthenticated = true)
    }
}
