/*
 * Gives observers of the home screen the premium check, the session vault and the paywall lookup,
 * plus one disposable container that the view model owns.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.auth.LoginDataVault

/**
 * MainActivity's premium state: AppStateViewObserver re-checks it on each resume while a session
 * is stored (PremiumStateHandler posts the result to [premiumState]).
 */
@HiltViewModel
class AppStateViewModel @Inject constructor(
    val sessionData: LoginDataVault,
    private val isPremiumApp: IsPremiumApp,
    val getPaywall: GetPaywall,
) : ViewModel() {

    /**
     * Observers add their subscriptions here, and clear disposes each of them when the view model
     * is cleared.
     */
    val disposables = CompositeDisposable()

    val premiumState = MutableLiveData<SingleUseEvent<Boolean>>()

    /**
     * Each call returns a new check from IsPremiumApp; nothing is cached here.
     */
    fun getLatestPremiumState(): Single<Boolean> = isPremiumApp()

    override fun onCleared() {
        disposables.clear()
    }
}
