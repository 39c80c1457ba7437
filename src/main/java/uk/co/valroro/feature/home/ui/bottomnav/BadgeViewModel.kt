package uk.co.valroro.feature.home.ui.bottomnav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.StartupInfo
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount

@HiltViewModel
class BadgeViewModel @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeStartup: ObserveStartup,
    private val observeUserNotifications: ObserveUserNotifications,
    val getActivitiesTotalCount: GetActivitiesTotalCount
) : ViewModel() {
    val disposables = CompositeDisposable()
    private val mutableMessagesCount = MutableLiveData<Int>()
    val messagesCount: LiveData<Int> = mutableMessagesCount
    val mutableNotificationsCount = MutableLiveData<Int>()
    val notificationsCount: LiveData<Int> = mutableNotificationsCount
    val friendsMessagingEnabled = MutableLiveData<Boolean>()

    init {
        disposables += observeUserNotifications.invoke()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = ::updateUserNotifications
            )

        // Only the first StartupInfo is used, counted with the configuration's messaging flag (the
        // flag's LiveData is only posted, so it may not be set yet). If a stream completes empty,
        // firstOrError reports NoSuchElementException, and it is only logged.
        disposables += observeStartup.invoke()
            .take(1)
            .firstOrError()
            .zipWith(getConfiguration.invoke().firstOrError(), ::updateStartupInfo)
            .subscribeBy(onError = { Timber.e(it) })

        disposables += getConfiguration.invoke()
            .map(Configuration::friendsMessagingEnabled)
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = friendsMessagingEnabled::postValue
            )
    }

    /**
     * Also releases the subscriptions that BottomNavigationViewObserver adds on each resume.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    private fun updateUserNotifications(userNotifications: UserNotifications) {
        // Reads the flag's current value. Counts that arrive before the flag's posted value is
        // applied are reported as 0. They are not recomputed when the flag later changes.
        mutableMessagesCount.postValue(
            if (friendsMessagingEnabled.isActive) userNotifications.unreadMessagesAndRequestsCount
            else 0
        )
        mutableNotificationsCount.postValue(userNotifications.unreadNotificationsCount)
    }

    private fun updateStartupInfo(startupInfo: StartupInfo, configuration: Configuration) =
        mutableMessagesCount.postValue(
            if (configuration.friendsMessagingEnabled) startupInfo.unreadMessagesAndRequestCount
            else 0
        )
}

/**
 * Null, meaning nothing has been posted yet, counts as inactive.
 */
private val MutableLiveData<Boolean>.isActive: Boolean get() = value == true
