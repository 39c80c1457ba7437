/*
 * Drives the SAML sign-in screen. On creation it loads the configuration once and maps a SAML auth
 * flow to a Ready display state, or any other flow to Invalid. updateSession refreshes the user
 * session and raises the authenticated flag. Both coroutines share one exception handler, which
 * feeds a one-shot error stream.
 */
package uk.co.valroro.feature.account.ui.saml

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.SamlFlow
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

@HiltViewModel
class SamlViewModel @Inject constructor(
    private val application: Application,
    private val getConfiguration: GetConfiguration,
    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession,
) : ViewModel() {

    private val screenStateFlow: MutableStateFlow<SamlScreenState> = MutableStateFlow(SamlScreenState())

    val screenState: StateFlow<SamlScreenState> = screenStateFlow.asStateFlow()

    private val errorChannel: Channel<String> = Channel(Channel.BUFFERED)

    /**
     * Each message goes to one collector and is consumed, unlike the state flow, which replays its
     * latest value.
     */
    val errorMessages: Flow<String> = errorChannel.receiveAsFlow()

    /**
     * Clears the loading flag so a failure in either coroutine does not leave the screen busy.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "Error in LoginViewModel")
        setLoading(false)
        // The buffered channel keeps the message until a collector receives it.
        errorChannel.trySend(errorMapper.map(throwable).toString())
    }

    init {
        loadConfiguration()
    }

    private fun setLoading(isLoading: Boolean) {
        screenStateFlow.value = screenStateFlow.value.copy(isLoading = isLoading)
    }

    private fun loadConfiguration() = viewModelScope.launch(exceptionHandler) {
        setLoading(true)
        // Takes only the first emitted configuration. An empty source errors, and that error
        // reaches the exception handler.
        val config = getConfiguration().firstOrError().await()
        // Assigns a fresh state rather than a copy, so isLoading falls back to false and
        // onUserAuthenticated resets.
        screenStateFlow.value = when (val flow = config.authFlow) {
            is SamlFlow -> {
                // A null button label falls back to a string resource.
                val header = flow.buttonLabel ?: application.getString(R.string.zb)
                SamlScreenState(displayState = SamlDisplayState.Ready(header, flow.launchUrl))
            }

            else -> SamlScreenState(displayState = SamlDisplayState.Invalid)
        }
    }

    fun updateSession() = viewModelScope.launch(exceptionHandler) {
        setLoading(true)
        refreshUserSession.refreshUserSession().await()
        // copy keeps the current displayState, so the Ready content stays while the authenticated
        // flag is raised.
        screenStateFlow.value = screenStateFlow.value.copy(isLoading = false, onUserAuthenticated = true)
    }
}
