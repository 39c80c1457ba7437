/*
 * Loads the server's notification blocks once, when the ViewModel is created, and exposes them and
 * the repository to the fragment. The fragment also posts update results into notificationBlocks
 * and adds its subscriptions to disposables, so all requests end in onCleared.
 */
package uk.co.valroro.feature.settings.ui.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    val settingsRepository: SettingsRepository,
    val analyticsClient: AnalyticsClient
) : ViewModel() {
    /**
     * Holds the blocks the server last answered (getSettings, then each update). postValue lets
     * the callbacks run on any thread.
     */
    val notificationBlocks = MutableLiveData<NotificationBlocksResponseDto>()
    val disposables = CompositeDisposable()

    init {
        // A failed load is ignored; the LiveData stays empty and the switches keep their stored
        // values.
        settingsRepository.getSettings().subscribeBy(
            onError = { },
            onSuccess = { notificationBlocks.postValue(it) }
        ).addTo(disposables)

        // Sent once per ViewModel, so a rotation that keeps the ViewModel does not resend it.
        analyticsClient.send(
            NotificationsSettingsOpened()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
