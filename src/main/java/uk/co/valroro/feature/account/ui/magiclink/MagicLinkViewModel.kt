/*
 * Runs the magic-link sign-in screen: it decides whether to ask for an email or a code, requests a
 * code by email, and logs in with a code. All screen state lives in one MutableStateFlow exposed
 * as screenState, and most steps copy its current value. One-off error messages go out on
 * codeFlow, and the time a code was requested goes out on requestTimeFlow. handleIntent is the
 * entry point: it takes a code from the intent's deep link or from saved state, loads onboarding
 * snippets, and sets ProvideEmail or ProvideCode. requestCode moves to ProvideCode with no code,
 * and loginMagicLink then logs in, refreshes the session, reports legal documents and sets
 * onUserAuthenticated. Failures become either a MagicLinkError on the state or a message on
 * codeFlow.
 */
package uk.co.valroro.feature.account.ui.magiclink

import android.app.Application
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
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
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.feature.deeplink.DeepLinkHandler2
import uk.co.valroro.feature.deeplink.DeepLinkPath
import uk.co.valroro.lib.error.ErrorMapper

@HiltViewModel
@Suppress("TooManyFunctions")
class MagicLinkViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val getOnboardingSnippets: GetOnboardingSnippets,
) : ViewModel() {

    /**
     * Holds the intent last passed to handleIntent, so a repeat call with an equal intent does
     * nothing.
     */
    private var lastIntent: Intent? = null

    /**
     * Shared by requestCode and handleIntent, whose coroutines have no try/catch of their own; it
     * clears loading and turns the failure into a codeFlow message.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "Error in MagicLinkViewModel")
            setLoading(false)
            emitLoginError(throwable)
        }

    /**
     * Starts in the loading state so the screen shows progress until handleIntent has set a
     * display state.
     */
    private val mutableScreenState: MutableStateFlow<MagicLinkScreenState> =
        MutableStateFlow(MagicLinkScreenState(isLoading = true))
    val screenState: StateFlow<MagicLinkScreenState> = mutableScreenState.asStateFlow()

    /**
     * Buffered, so messages sent while no collector is waiting are kept until one collects them.
     */
    private val codeChannel = Channel<String>(Channel.BUFFERED)
    val codeFlow: Flow<String> = codeChannel.receiveAsFlow()

    /**
     * A rendezvous channel: send in requestCode suspends until a collector takes the time, so the
     * switch to ProvideCode waits for that.
     */
    private val requestTimeChannel = Channel<Long>()
    val requestTimeFlow: Flow<Long> = requestTimeChannel.receiveAsFlow()

    companion object {
        // Key read from SavedStateHandle in handleIntent when the intent carries no code.
        const val CODE_KEY = "code"
    }

    /**
     * Known LoginError values map to a string resource, and anything else uses the toString of the
     * ErrorMapper result; trySend on the buffered channel never suspends, so this can run inside
     * the exception handler.
     */
    private fun emitLoginError(throwable: Throwable) {
        val error = LoginError.fromThrowable(throwable)
        if (error == null) {
            codeChannel.trySend(errorMapper.map(throwable).toString())
        } else {
            codeChannel.trySend(application.getString(LoginError.messageResource(error)))
        }
    }

    /**
     * A magic-link-specific error is shown on the code screen, keeping the same code and email;
     * any other error falls back to a codeFlow message.
     */
    private fun emitMagicLinkError(code: String, email: String, throwable: Throwable) {
        val error = MagicLinkError.fromThrowable(throwable)
        if (error == null) {
            emitLoginError(throwable)
        } else {
            mutableScreenState.value = mutableScreenState.value.copy(
                displayState = ProvideCode(code, email),
                magicLinkError = error,
            )
        }
    }

    // The code is carried in the deep link's fragment, after '#'.
    @Suppress("UNCHECKED_CAST")
    private fun extractCodeFromIntent(intent: Intent?): String? {
        val deepLink = intent?.data ?: return null
        return (DeepLinkHandler2(3) as (DeepLinkPath) -> String?)(DeepLinkPath(deepLink))
    }

    fun setLoading(loading: Boolean) {
        mutableScreenState.value =
            mutableScreenState.value.copy(isLoading = loading)
    }

    fun loginMagicLink(
        code: String,
        email: String,
    ): Job = viewModelScope.launch {
        // The steps run in order and each is awaited; if one fails, the later ones are skipped and
        // onUserAuthenticated is not set.
        try {
            setLoading(true)
            accountRepository.loginWithMagicLink(code).await()
            refreshUserSession.refreshUserSession().await()
            reportLegalDocuments.reportOnConfigurationLoad().await()
            mutableScreenState.value =
                mutableScreenState.value.copy(isLoading = false, onUserAuthenticated = true)
        } catch (throwable: Exception) {
            setLoading(false)
            emitMagicLinkError(code, email, throwable)
        }
    }

    fun requestCode(email: String): Job =
        viewModelScope.launch(exceptionHandler) {
            accountRepository.requestMagicLink(email).await()
            requestTimeChannel.send(System.currentTimeMillis())
            mutableScreenState.value =
                mutableScreenState.value.copy(
                    displayState = ProvideCode(code = null, email = email),
                    isLoading = false,
                )
        }

    fun handleIntent(intent: Intent?) {
        if (lastIntent == intent) return
        lastIntent = intent

        val codeFromIntent = extractCodeFromIntent(intent)
        val codeFromSavedInstanceState = savedStateHandle.get<String>(CODE_KEY)
        // A code from the intent wins over the saved one; for example, intent "abc" with saved
        // "xyz" gives "abc".
        val code = codeFromIntent ?: codeFromSavedInstanceState

        viewModelScope.launch(exceptionHandler) {
            setLoading(true)
            val snippets = getOnboardingSnippets().await()
            // Replaces the whole state instead of copying it, so any earlier error or flags are
            // dropped; a null or blank code leads to ProvideEmail.
            mutableScreenState.value =
                if (code.isNullOrBlank()) {
                    MagicLinkScreenState(displayState = ProvideEmail, onboardingSnippets = snippets)
                } else {
                    MagicLinkScreenState(displayState = ProvideCode(code, ""), onboardingSnippets = snippets)
                }
        }
    }

    fun showEmailInput() {
        // Only the display state changes; loading, error and snippets are kept.
        mutableScreenState.value = mutableScreenState.value.copy(displayState = ProvideEmail)
    }
}
