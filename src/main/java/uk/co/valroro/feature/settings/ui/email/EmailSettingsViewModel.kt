/*
 * Loads the member's MarketingPreferences once, when the view model is created, and publishes them
 * through preferences. sendDigestFlags sends a new pair of flags and publishes the backend's reply
 * the same way. Both calls deliver on the main thread, which setValue requires. On failure they
 * pass the flags they sent to DigestFlagsErrorLogger instead of changing preferences. Each
 * subscription is held in disposables until onCleared.
 */
package uk.co.valroro.feature.settings.ui.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.account.domain.MarketingPreferences

/** The member's e-mail choices (e-mails at all, the digest), read from and saved to the backend. */
@HiltViewModel
class EmailSettingsViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val preferencesSource = MutableLiveData<MarketingPreferences>()
    val preferences: LiveData<MarketingPreferences> = preferencesSource

    init {
        accountRepository.loadDigestEmailStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = DigestFlagsErrorLogger(false, false), onSuccess = preferencesSource::setValue)
            .addTo(disposables)
    }

    /**
     * If this fails, preferences keeps its last value and observers are told nothing new. The
     * initial load likewise logs with both flags false, because it sent none.
     */
    fun sendDigestFlags(enabled: Boolean, digest: Boolean) {
        accountRepository.updateDigestEmailStatus(DigestEmailRequest(enabled, digest))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = DigestFlagsErrorLogger(enabled, digest), onSuccess = preferencesSource::setValue)
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
