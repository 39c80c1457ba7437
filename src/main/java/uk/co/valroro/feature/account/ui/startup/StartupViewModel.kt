/*
 * Drives the startup screen by checking for a stored login and then loading the account,
 * configuration, upgrade strategy, onboarding and terms state through RxJava chains. Each stage is
 * published as a StartupScreenState through a StateFlow. loadUser starts the flow and hands off to
 * loadNext, which either builds the anonymous configuration state or, when a token is stored,
 * releases any payment lock and builds the authenticated state. Every state change goes through
 * submitDisplayState, so later stages copy the fields earlier ones set. setIntent should come
 * before loadUser for a deep link to shape the login flow.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.configuration.domain.EmailPassword
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.firstPaywall
import uk.co.valroro.feature.paywall.domain.observePaywall
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class StartupViewModel @Inject constructor(
    private val application: Application,
    private val observeAccount: ObserveAccount,
    private val isPremiumApp: IsPremiumApp,
    private val isCompanionApp: IsCompanionApp,
    private val loginDataVault: LoginDataVault,
    private val localDataStorage: LocalDataStorage,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val getConfiguration: GetConfiguration,
    private val overrideThemeColors: OverrideThemeColors,
    private val upgradeStrategyFactory: UpgradeStrategy.Factory,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val getOnBoardingStateStatus: GetOnBoardingState,
    private val getPaywall: GetPaywall,
    private val getPaymentLock: GetPaymentLock,
    private val removePaymentLock: RemovePaymentLock,
    private val getTermsPolicyState: GetTermsPolicyState,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Holds the subscriptions made by loadUser and loadNext so onCleared can stop them together.
     */
    private val disposables = CompositeDisposable()
    private val mutableState = MutableStateFlow(StartupScreenState())
    /**
     * Read only inside loadConfigurationState; while it is null no deep link is considered there.
     */
    private var intent: Intent? = null

    val screenState: StateFlow<StartupScreenState> =
        mutableState.asStateFlow()

    /**
     * Replaceable so the SDK check in shouldShowUpgrade can use a value other than the running
     * device's; only the setter is restricted to library scope.
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var sdkVersionProvider: () -> Int = { readSdkVersion() }

    fun setIntent(intent: Intent) {
        this.intent = intent
    }

    fun loadUser() {
        // With no stored token the account lookup is skipped and loadNext goes straight to the
        // anonymous path with a null account.
        if (loginDataVault.load() == null) {
            loadNext(null)
        } else {
            // Only the first account emission is used; an error ends loading and leaves a retry
            // that reruns loadUser.
            observeAccount()
                .take(1)
                .firstOrError()
                .doOnSubscribe {
                    @Suppress("UNCHECKED_CAST")
                    submitDisplayState(AvatarUploadTarget(27) as StartupScreenState.() -> StartupScreenState)
                }
                .subscribeBy(
                    onError = ::onLoadUserError,
                    onSuccess = ::loadNext
                )
                .addTo(disposables)
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * True only when the last update is more than CACHE_DURATION old and the SDK is below Q. For
     * example, 15 days on SDK 28 gives true, 15 days on SDK 29 gives false, and 10 days on any SDK
     * gives false.
     */
    fun shouldShowUpgrade() =
        System.currentTimeMillis() - localDataStorage.lastUpdate() > CACHE_DURATION && sdkVersionProvider() < Build.VERSION_CODES.Q

    fun resolveDeepLink(intent: Intent): DeepLinkArguments? {
        // A push notification deep link wins; otherwise the intent's data URI goes to the factory,
        // which may also yield null.
        return pushNotificationDeepLink.resolve(intent) ?: deepLinkArgumentsFactory.create(intent.data)
    }

    /**
     * Takes the first configuration only, then maps the upgrade strategy into an anonymous user
     * state.
     */
    private fun loadConfigurationState(): Single<StartupScreenState> = getConfiguration()
        .take(1)
        .firstOrError()
        .flatMap { configuration ->
            upgradeStrategyFactory.observeUpgradeStrategy()
                .map { upgrade ->
                    val deepLinkArguments = intent?.let(::resolveDeepLink)
                    // A LOGIN_PASSWORD deep link forces the EmailPassword flow over the configured
                    // one.
                    val isPreview = deepLinkArguments?.type == DeepLinkRequestType.LOGIN_PASSWORD

                    StartupScreenState(
                        upgradeRecommended = shouldShowUpgrade(),
                        upgradeType = upgrade,
                        user = AnonymousUser(
                            isCompanionApp(),
                            if (isPreview) EmailPassword else configuration.authFlow
                        )
                    )
                }
        }

    /**
     * Zips four sources positionally into SessionContext, so the isPremiumApp result lands in its
     * authenticated field and decides whether the paywall is read.
     */
    private fun authenticatedUserState(): Single<StartupScreenState> =
        Single.zip(
            isPremiumApp(),
            upgradeStrategyFactory.observeUpgradeStrategy(),
            getOnBoardingStateStatus(),
            getTermsPolicyState.load(LegalType.BOTH),
            ::SessionContext
        ).flatMap { context ->
            // Only premium apps check the paywall
            if (context.authenticated) {
                // The first AuthenticatedUser argument is the inverse of hasSubscription; for
                // example, a paywall with no subscription passes true.
                getPaywall.observePaywall().firstPaywall()
                    .map { paywall ->
                        StartupScreenState(
                            upgradeRecommended = shouldShowUpgrade(),
                            upgradeType = context.upgradeType,
                            user = AuthenticatedUser(
                                !paywall.hasSubscription,
                                context.onBoardingState,
                                context.termsPolicyState
                            )
                        )
                    }
            } else {
                // Here the first argument is always false, whatever the subscription.
                Single.just(
                    StartupScreenState(
                        upgradeRecommended = shouldShowUpgrade(),
                        upgradeType = context.upgradeType,
                        user = AuthenticatedUser(
                            false,
                            context.onBoardingState,
                            context.termsPolicyState
                        )
                    )
                )
            }
        }

    fun retryStartup() {
        loadUser()
    }

    /** The error dialog was answered: the error goes and the failed load runs again. */
    fun dismissStartupError() {
        // Retry is captured before the state changes and run after the error is cleared, so the
        // states it produces build on the cleared one.
        val retry = mutableState.value.retry
        submitDisplayState { copy(error = null) }
        retry?.invoke()
    }

    fun clearLocalStorage() {
        localDataStorage.clear()
    }

    /**
     * A null token makes the Maybe complete empty, which loadNext turns into the configuration
     * fallback; the vault read runs on the io scheduler.
     */
    private fun loadStoredToken(): Maybe<AuthenticationToken> = Maybe.fromCallable<AuthenticationToken> { loginDataVault.load() }
        .subscribeOn(Schedulers.io())

    private fun loadNext(account: Account?) {
        // The default path applies theme colors, then builds the anonymous configuration state.
        var pipeline: Single<StartupScreenState> = overrideThemeColors.applyOnStartup().andThen(loadConfigurationState())

        if (account == null) {
            // With no account, the loading message shows while the configuration pipeline runs.
            submitDisplayState(::showSubscriptionState)
        } else {
            // A stored token leads to the authenticated state, otherwise fall back to the configuration state
            pipeline = loadStoredToken()
                .doOnSuccess(::onTokenLoaded)
                .flatMap(::restorePurchasesMaybe)
                .switchIfEmpty(pipeline)
        }

        // Any failure shows the mapped error with a retry; success replaces the whole state with
        // the result.
        pipeline
            .subscribeBy(
                onError = ::onErrorState,
                onSuccess = { state -> submitDisplayState { state } }
            )
            .addTo(disposables)
    }

    private fun restorePurchasesMaybe(token: AuthenticationToken): Maybe<StartupScreenState> {
        // A payment lock is handled by restoring owned subscriptions and then removing the lock
        // before the authenticated state loads; a failure in either step fails the whole chain.
        val releaseLock = getPaymentLock()
            .flatMapCompletable(::releasePaymentLock)
        return overrideThemeColors.applyOnStartup()
            .andThen(releaseLock)
            .andThen(authenticatedUserState())
            .toMaybe()
    }

    private fun releasePaymentLock(lock: PaymentLock) = restoreOwnedSubscriptions()
        .andThen(removePaymentLock())

    private fun submitDisplayState(block: StartupScreenState.() -> StartupScreenState) {
        // Applies the block to the current value, so fields the block doesn't touch carry over.
        mutableState.value = mutableState.value.block()
    }

    private fun onTokenLoaded(token: AuthenticationToken) {
        // Shows the restore message as soon as a token is read, before purchases are restored.
        submitDisplayState(::showRestoreState)
    }

    private fun onErrorState(error: Throwable) {
        submitDisplayState(buildErrorState(error))
    }

    private fun onLoadUserError(error: Throwable) {
        Timber.e(error, "Failed to loadUser()")
        // Unlike onErrorState, no error text is set here, so only loading ends and a retry becomes
        // available.
        submitDisplayState(::clearLoadingState)
    }

    private fun clearLoadingState(screenState: StartupScreenState): StartupScreenState = screenState.copy(
        loading = false,
        retry = { loadUser() }
    )

    private fun showSubscriptionState(state: StartupScreenState): StartupScreenState =
        state.copy(
            loading = true,
            message = application.getString(R.string.Db)
        )

    private fun showRestoreState(state: StartupScreenState): StartupScreenState = state.copy(
        loading = true,
        message = application.getString(R.string.Eb)
    )

    /**
     * Returns the update rather than applying it, so onErrorState can pass it straight to
     * submitDisplayState.
     */
    private fun buildErrorState(throwable: Throwable): StartupScreenState.() -> StartupScreenState = {
        copy(
            loading = false,
            retry = { loadUser() },
            error = errorMapper.map(throwable).toString()
        )
    }

    /**
     * Fields are filled in zip order: isPremiumApp, then the upgrade strategy, then the onboarding
     * state, then the terms state.
     */
    class SessionContext(
        val authenticated: Boolean,
        val upgradeType: UpgradeStrategy,
        val onBoardingState: OnBoardingState,
        val termsPolicyState: TermsPolicyState
    )

    companion object {
        private val CACHE_DURATION = TimeUnit.DAYS.toMillis(14)

        /** The running SDK: the default of sdkVersionProvider (DefaultSupplier 4). */
        @JvmStatic
        fun readSdkVersion(): Int = Build.VERSION.SDK_INT

        /**
         * Sets loading and keeps the message, retry and error as they were.
         */
        @JvmStatic
        fun setLoadingState(state: StartupScreenState): StartupScreenState = state.copy(loading = true)
    }
}
