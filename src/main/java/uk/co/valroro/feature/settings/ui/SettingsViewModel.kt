/*
 * Supplies the settings screen with two LiveData results: which rows the configuration allows, and
 * the subscription row's text. At construction it reads the configuration once, paired with the
 * bundled configuration, and starts observing the account. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared when the view model is cleared. Each account emission
 * publishes a subscription state at once, then fetches the paywall and publishes a second state
 * carrying the current plan. onPurchased refreshes the paywall, drops the cached account and
 * subscribes to the account again.
 */
package uk.co.valroro.feature.settings.ui

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.cacheInMemory
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val getConfiguration: GetConfiguration,
    val getBundledConfiguration: GetBundledConfiguration,
    val application: Application,
    private val getPaywall: GetPaywall,
    val manageSubscriptionUrl: ManageSubscriptionUrl,
    val observeAccount: ObserveAccount,
    val isCompanionApp: IsCompanionApp
) : ViewModel() {

    class ManageSubscriptionUrl @Inject constructor(val application: Application)

    private val disposables = CompositeDisposable()
    private val subscriptionStateSource = MutableLiveData<Result<SubscriptionState>>()
    val subscriptionState: LiveData<Result<SubscriptionState>> = subscriptionStateSource
    private val viewStateSource = MutableLiveData<Result<ViewState>>()
    val viewState: LiveData<Result<ViewState>> = viewStateSource

    private val paywallStateSource: MutableLiveData<Any> = MutableLiveData<Any>()
    val paywallState: LiveData<Any> = paywallStateSource

    /**
     * Both loads start here and finish independently, so a subscription state may be built before
     * any view state exists.
     */
    init {
        loadConfiguration()
        observeAccountState()
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the container usable for later adds.
        disposables.clear()
    }

    private fun loadConfiguration() {
        // take(1) keeps only the first configuration emission. firstOrError turns a stream that
        // completes without one into an error, which becomes a failed view state.
        val configurationSingle = getConfiguration().take(1).firstOrError()
        val bundledConfigurationSingle: Single<BundledConfiguration> = getBundledConfiguration()

        // zip waits for both sources, but only the live configuration is read. Each flag is also
        // forced false in the companion app. For example, supportsSubscription true with
        // isCompanionApp() true gives false.
        val disposable = Single.zip(
            configurationSingle,
            bundledConfigurationSingle
        ) { configuration, bundledConfiguration -> configuration to bundledConfiguration }
            .subscribeBy(
                onError = {
                    viewStateSource.value = Result.failure(it)
                },
                onSuccess = { (configuration, _) ->
                    viewStateSource.value = Result.success(
                        ViewState(
                            allowUserDataChange = configuration.allowUserDataChange && !isCompanionApp(),
                            supportsSubscription = configuration.supportsSubscription && !isCompanionApp(),
                            supportsEmailNotification = configuration.supportsEmailNotification && !isCompanionApp(),
                            supportsPrivacyPolicy = configuration.supportsPrivacyPolicy && !isCompanionApp(),
                            supportsTermsAndConditions = configuration.supportsTermsAndConditions && !isCompanionApp()
                        )
                    )
                }
            )

        disposables.add(disposable)
    }

    /** A purchase from the paywall changes the subscription: paywall and account are read again. */
    fun onPurchased() {
        // clearInMemoryCache runs before observeAccountState, which calls cacheInMemory and
        // subscribes again. The earlier account subscription stays in disposables alongside the
        // new one.
        getPaywall.refresh()
        observeAccount.clearInMemoryCache()
        observeAccountState()
    }

    private fun observeAccountState() {
        observeAccount.cacheInMemory()

        // Errors publish a failed state, which SettingsFragment does not bind because it handles
        // only successes.
        val disposable = observeAccount()
            .subscribeBy(
                onNext = { subscriptionStateSource.value = Result.success(it.toViewState()) },
                onError = { subscriptionStateSource.value = Result.failure(it) }
            )

        disposables.add(disposable)
    }

    /**
     * The account carries no subscription of its own: the row shows when the configuration offers
     * subscriptions (false until the configuration is loaded; bindViewState applies it then), and
     * the plan held, read from the paywall, replaces this state with its name as the summary.
     */
    private fun Account.toViewState(paywall: Paywall? = null): SubscriptionState {
        // Only the first pass, with no paywall, fetches one. The second pass passes the paywall
        // in, so the recursion stops there, and observeOn keeps the LiveData write on the main
        // thread. A failed fetch is only logged and leaves the first state in place. Example: the
        // account emits, and a state with isSubscribed false and no summary is published. The
        // paywall then arrives with a current plan, and a second state replaces it with
        // isSubscribed true and the plan name as summary.
        if (paywall == null) disposables.add(getPaywall().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { Timber.e(it, "No paywall for the subscription row") },
            onSuccess = { subscriptionStateSource.value = Result.success(toViewState(it)) }
        ))
        return SubscriptionState(
            isVisible = viewStateSource.value?.getOrNull()?.supportsSubscription == true,
            isSubscribed = paywall?.currentPlan != null,
            title = application.getString(R.string.settings_subscription),
            summary = paywall?.currentPlan?.let { SpannableStringBuilder(it.name) }
        )
    }

    data class SubscriptionState(
        val isVisible: Boolean,
        val isSubscribed: Boolean,
        val title: String?,
        val summary: SpannableStringBuilder?
    )

    /**
     * Every flag already includes the companion-app check, so SettingsFragment applies the values
     * directly.
     */
    data class ViewState(
        val allowUserDataChange: Boolean,
        val supportsSubscription: Boolean,
        val supportsEmailNotification: Boolean,
        val supportsTermsAndConditions: Boolean,
        val supportsPrivacyPolicy: Boolean
    )

}
