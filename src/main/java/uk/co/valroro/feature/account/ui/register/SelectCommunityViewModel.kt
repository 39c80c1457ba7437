/*
 * Turns a typed community name into a server address and then checks that community by fetching
 * its configuration. Progress and outcome go out through a StateFlow, and error messages go out
 * through a separate one-shot channel. The URL is stored before validation starts, and validation
 * clears the configuration cache before fetching.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.InMemoryServerUrlStorage

@HiltViewModel
class SelectCommunityViewModel @Inject constructor(
    private val inMemoryServerUrlStorage: InMemoryServerUrlStorage,
    private val getConfiguration: GetConfiguration,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Every step replaces the whole state object rather than copying it, so any field not passed
     * falls back to the SelectCommunityState defaults.
     */
    private val mutableState = MutableStateFlow(SelectCommunityState())
    val state = mutableState.asStateFlow()

    /**
     * Default rendezvous capacity: send suspends until a collector takes the message, and
     * receiveAsFlow hands each message to only one collector.
     */
    private val errorChannel = Channel<String>()
    val errors = errorChannel.receiveAsFlow()

    fun selectCommunity(communityName: String?) {
        if (communityName?.isNotBlank() == true) {
            inMemoryServerUrlStorage.setServerUrl("https://$communityName.platform.example")
            validateCommunity()
        }
    }

    private fun validateCommunity() = viewModelScope.launch {
        getConfiguration.clearInMemoryCache()
        mutableState.value = SelectCommunityState(isLoading = true)

        try {
            // Only the first emission counts and its value is unused; a source that completes
            // empty makes firstOrError fail, which lands in the catch.
            val configuration = getConfiguration().take(1)
                .firstOrError()
                .await()

            // A configuration served at the address means the community exists.
            mutableState.value = SelectCommunityState(isLoading = false, isCommunityAccessAllowed = true)

        } catch (e: Exception) {
            // Loading is cleared before the error is sent, because send can suspend until the UI
            // collects it.
            mutableState.value = SelectCommunityState(isLoading = false, isCommunityAccessAllowed = false)
            errorChannel.send(errorMapper.map(e).toString())
        }
    }
}
