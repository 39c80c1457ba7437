/*
 * Builds the menu tab's state from the configuration stream. init subscribes once for each view
 * model. Each configuration replaces the whole state through stateOf, while an error keeps the
 * last state and adds itself as information. postValue accepts emissions from any thread.
 * onCleared clears the held subscription.
 */
package uk.co.valroro.feature.menu.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/** The menu tab's rows and invite button, from the remote configuration. */
@HiltViewModel
class MenuViewModel @Inject constructor(
    getConfiguration: GetConfiguration,
) : ViewModel() {

    data class State(
        val menuItems: List<Configuration.Navigation> = emptyList(),
        val inviteButtonVisible: Boolean = false,
        val information: Throwable? = null,
        val uiEffect: (() -> Unit)? = null,
    )

    private val disposables = CompositeDisposable()
    private val stateSource = MutableLiveData(State())
    val state: LiveData<State> = stateSource

    init {
        getConfiguration()
            .subscribeBy(
                onNext = { stateSource.postValue(stateOf(it)) },
                onError = { stateSource.postValue((stateSource.value ?: State()).copy(information = it)) },
            ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /**
         * information and uiEffect are left null, so a new configuration drops an earlier error.
         */
        fun stateOf(configuration: Configuration) = State(
            menuItems = configuration.menuItems,
            inviteButtonVisible = configuration.invitationLinkMoreMenuEnabled,
        )
    }
}
