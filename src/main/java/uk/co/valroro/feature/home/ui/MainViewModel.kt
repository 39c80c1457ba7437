/*
 * Turns deep links carried in a push-notification intent into LiveData events for the activity.
 * Each call stores the extracted arguments as the pending candidate and, when there are any, posts
 * an event whose onConsume clears that candidate.
 */
package uk.co.valroro.feature.home.ui

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArguments

@HiltViewModel
class MainViewModel @Inject constructor(
    private val pushNotificationDeepLink: PushNotificationDeepLink
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val deepLinkNavEvents = MutableLiveData<DeepLinkNavEvent>()
    /**
     * Is overwritten on every call, and set to null when the intent carries no deep link.
     */
    private val deepLinkCandidate = AtomicReference<DeepLinkArguments?>()

    override fun onCleared() {
        disposables.clear()
    }

    fun sendPushNotificationDeepLinkCandidates(intent: Intent) {
        val extractedDeepLink = pushNotificationDeepLink.extractDeepLinkArguments(intent)
        Timber.d("Extracted deeplink $extractedDeepLink")
        deepLinkCandidate.set(extractedDeepLink)

        // The value is read back after set, so if another thread stored a candidate in between,
        // that candidate is the one posted.
        val deepLinkCandidateValue = deepLinkCandidate.get()
        if (deepLinkCandidateValue == null) {
            Timber.d("No deeplink candidate")
        } else {
            Timber.d("Sending deeplink candidate $deepLinkCandidateValue")
            // postValue hands the value to the main thread, and when several posts land before
            // dispatch, only the last is delivered.
            deepLinkNavEvents.postValue(
                DeepLinkNavEvent(
                    deepLinkArguments = deepLinkCandidateValue,
                    onConsume = ::onConsume
                )
            )
        }
    }

    private fun onConsume(): Boolean {
        // Returns true when it clears the value, and also when the value was already null; it
        // returns false only if another thread swaps the reference between the get and the
        // compareAndSet.
        return deepLinkCandidate.compareAndSet(deepLinkCandidate.get(), null)
    }

    data class DeepLinkNavEvent(
        val deepLinkArguments: DeepLinkArguments?,
        val onConsume: (() -> Boolean)?
    )
}
