/*
 * Drives a registration screen: prepareScreen fills RegisterScreenState with onboarding snippets
 * and the configured minimum password length, and register creates an account, then chains into
 * login and then updateSession, each launched as its own coroutine in viewModelScope. Screen state
 * lives in one MutableStateFlow that is changed only through applyStateUpdate, while one-off user
 * messages go through a buffered channel exposed as eventFlow. Failure paths clear isLoading and
 * post either a mapped error string or a specific message resource; a full success ends with
 * onUserAuthenticated set to true.
 */
package uk.co.valroro.feature.account.ui.register

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.appevents.FacebookTracking
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val appEvents: AppEvents,
    private val refreshUserSession: RefreshUserSession,
    private val errorMapper: ErrorMapper,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val facebookTracking: FacebookTracking,
    private val getConfiguration: GetConfiguration,
    private val getOnboardingSnippets: GetOnboardingSnippets,
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(RegisterScreenState())
    val stateFlow: StateFlow<RegisterScreenState> = mutableStateFlow.asStateFlow()

    /**
     * Buffered, so errors posted with no active collector are kept until one collects them.
     */
    private val eventChannel: Channel<String> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each message to only one collector, so a message is shown once rather
     * than replayed.
     */
    val eventFlow: Flow<String> = eventChannel.receiveAsFlow()

    /**
     * Snippets load before configuration, so a failure in either leaves both unapplied and reaches
     * the catch below.
     */
    fun prepareScreen() {
        viewModelScope.launch {
            try {
                val onboardingSnippets = getOnboardingSnippets().await()

                // Only the first emitted configuration is used; if the stream completes without
                // emitting, firstOrError fails and the catch block handles it.
                val configuration = getConfiguration()
                    .take(1)
                    .firstOrError()
                    .await()

                val passwordMinLengthValue = configuration.passwordMinLength

                mutableStateFlow.value = mutableStateFlow.value.copy(
                    isLoading = false,
                    passwordMinLength = passwordMinLengthValue,
                    onboardingSnippets = onboardingSnippets,
                )
            } catch (e: Exception) {
                Timber.e(e, "Failed to load page state")
                applyStateUpdate { it.copy(isLoading = false) }
                postError(e)
            }
        }
    }

    /**
     * Returns the launched Job, which completes once login is started, not when login finishes;
     * login catches its own failures.
     */
    fun register(email: String, password: String) = viewModelScope.launch {
        try {

            applyStateUpdate { it.copy(isLoading = true) }

            // The completed-registration app event fires only when registration succeeds, before
            // await returns.
            accountRepository
                .registerNewAccount(email, password)
                .doOnSuccess {
                    appEvents.onEvent("fb_mobile_complete_registration")
                }
                .await()

            login(email, password)
        } catch (e: Exception) {
            Timber.e(e, "Error registering with email and password")
            // Only HTTP failures carry field errors; any other exception gets the generic mapped
            // message.
            if (e is HttpException) {
                val errors = BasicError.fieldErrors(e)
                val emailNotAvailable = errors["email"] == "not_available"
                val emailPwned = errors["password"] == "pwned"
                val registrationDisabled = errors["registration"] == "disabled"
                val emailUniquenessConstraintViolationException = errors["email"] != null

                // Order matters because emailUniquenessConstraintViolationException is true for
                // any email error, including not_available. For example, email "not_available"
                // sets emailAlreadyTaken, while any other email value falls through to a login
                // attempt.
                when {
                    emailPwned -> {
                        applyStateUpdate { it.copy(isLoading = false, passwordIsPwned = true, emailAlreadyTaken = false) }
                    }
                    emailNotAvailable -> {
                        applyStateUpdate { it.copy(isLoading = false, passwordIsPwned = false, emailAlreadyTaken = true) }
                    }
                    registrationDisabled -> {
                        applyStateUpdate { it.copy(isLoading = false) }
                        // send suspends while the buffer is full, whereas trySend in postError and
                        // login returns without sending.
                        eventChannel.send(application.getString(R.string.registration_disabled))
                    }
                    // any other email error: try to log in with the same credentials
                    emailUniquenessConstraintViolationException -> login(email, password)
                    else -> {
                        applyStateUpdate { it.copy(isLoading = false) }
                        postError(e)
                    }
                }
            } else {
                applyStateUpdate { it.copy(isLoading = false) }
                postError(e)
            }
        }
    }

    /**
     * Runs in a new coroutine; on success it continues into updateSession, which clears isLoading.
     */
    private fun login(emailAsUsername: String, password: String) = viewModelScope.launch {
        try {
            accountRepository.login(emailAsUsername, password)
                .await()

            updateSession()
        } catch (e: Exception) {
            Timber.e(e, "Error logging the user ")
            applyStateUpdate { it.copy(isLoading = false) }

            // A null LoginError falls back to the generic mapped error; otherwise the matching
            // string resource is sent.
            val error = LoginError.fromThrowable(e)
            when (error) {
                null -> postError(e)
                else -> eventChannel.trySend(application.getString(LoginError.messageResource(error)))
            }
        }
    }

    /**
     * Steps run in order, so if reporting legal documents fails after the session refresh, the
     * user is not marked authenticated and an error is posted instead.
     */
    private fun updateSession() = viewModelScope.launch {
        try {
            refreshUserSession.refreshUserSession().await()

            reportLegalDocuments.reportOnConfigurationLoad().await()

            facebookTracking.track()
            applyStateUpdate { it.copy(isLoading = false, onUserAuthenticated = true) }
        } catch (e: Exception) {
            Timber.e(e, "Error refreshing user session")
            applyStateUpdate { it.copy(isLoading = false) }
            postError(e)
        }
    }

    private fun postError(throwable: Throwable) {
        // Converts the throwable to text through errorMapper.
        eventChannel.trySend(errorMapper.map(throwable).toString())
    }

    /**
     * Builds the new state from the current value, so fields that update does not name keep their
     * values.
     */
    private fun applyStateUpdate(update: (RegisterScreenState) -> RegisterScreenState) {
        mutableStateFlow.value = update(mutableStateFlow.value)
    }
}
