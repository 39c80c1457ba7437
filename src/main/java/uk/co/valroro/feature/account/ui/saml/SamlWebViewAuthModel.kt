/*
 * A ViewModel that watches the URLs a SAML web view reports, reacting only to URLs whose host
 * matches the injected server URL. Request URLs and redirect URLs enter through two PublishRelays,
 * and each stream is subscribed once in init and stops after its first matching URL. The redirect
 * stream reads a JSON string from pwaTokenProvider, strips escaping, parses it with Gson on the io
 * scheduler and saves the resulting token to LoginDataVault. Every outcome is posted to state, so
 * the provider should be set before a matching redirect arrives.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.ServerUrl

@HiltViewModel
internal class SamlWebViewAuthModel @Inject constructor(
    @ServerUrl
    private val serverUrl: String,
    private val loginDataVault: LoginDataVault,
) : ViewModel() {

    /**
     * These relays never replay, so a URL counts only if it arrives while the stream built in init
     * is still waiting.
     */
    private val requestUrlRelay = PublishRelay.create<String>()
    private val redirectUrlRelay = PublishRelay.create<String>()
    /**
     * Holds both URL subscriptions; cleared in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read only when the token is loaded, so the provider current at that moment is used. The
     * default empty Maybe leads to TokenMissing.
     */
    private var pwaTokenProvider: () -> Maybe<String> = { Maybe.empty() }

    /**
     * Written with postValue because Rx callbacks may run off the main thread, for example after
     * the io hop in parsePwaToken.
     */
    val state = MutableLiveData<State>()

    init {
        // Switch to loading once a request reaches the server host.
        subscribeRequestUrls()
        // Load the PWA token once a redirect reaches the server host.
        awaitPwaToken()
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscribeRequestUrls() {
        // firstOrError ends the subscription after one matching URL. A predicate that throws, for
        // example on a URL toHttpUrl rejects, goes to onError instead.
        requestUrlRelay
            .filterByHost()
            .firstOrError()
            .subscribeBy(
                onError = SamlModelFunction1(this, 4) as (Throwable) -> Unit,
                onSuccess = SamlModelFunction1(this, 3) as (String) -> Unit,
            )
            .addTo(disposables)
    }

    @Suppress("UNCHECKED_CAST")
    private fun awaitPwaToken() {
        // Only one redirect is handled. A successful Maybe reaches onSuccess, an empty one reaches
        // handleTokenMissing and a failure reaches onError.
        redirectUrlRelay
            .filterByHost()
            .take(1L)
            .firstOrError()
            .flatMapMaybe(SamlRxFunction(SamlModelFunction1(this, 2), 3) as Function<String, Maybe<AuthenticationToken>>)
            .subscribeBy(
                onError = SamlModelFunction1(this, 1) as (Throwable) -> Unit,
                onComplete = ::handleTokenMissing,
                onSuccess = SamlModelFunction1(this, 5) as (AuthenticationToken) -> Unit,
            )
            .addTo(disposables)
    }

    /**
     * If the provider's Maybe is empty, the whole chain completes empty and no parsing happens.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadPwaToken(): Maybe<AuthenticationToken> =
        pwaTokenProvider()
            .map(SamlRxFunction(SamlModelFunction1(this, 0), 1) as Function<String, String>)
            .doOnSuccess(AvatarUploadTarget(22) as (String) -> Unit)
            .flatMap { pwaJson ->
                parsePwaToken(pwaJson)
                    .flatMapMaybe(SamlRxFunction(AvatarUploadTarget(23), 2) as Function<PwaToken, Maybe<AuthenticationToken>>)
            }

    @Suppress("UNCHECKED_CAST")
    private fun Observable<String>.filterByHost(): Observable<String> {
        // The host is computed when the stream is built in init, so a serverUrl that toHttpUrl
        // rejects throws while the ViewModel is being constructed.
        return serverUrl
            .toHttpUrl()
            .host
            .let { host ->
                filter(SamlRxFunction(ResultLauncherFactory(host, 4), 0) as Predicate<String>)
            }
    }

    private fun handlePwaTokenError(throwable: Throwable) {
        Timber.e(throwable, "Error getting pwa token")
        state.postValue(State.Error(throwable))
    }

    private fun handleTokenMissing() {
        Timber.d("PWA token not found")
        state.postValue(State.TokenMissing)
    }

    private fun handleTokenLoaded(token: AuthenticationToken?) {
        // Requires a non-null token. The token is saved before TokenLoaded is posted, so observers
        // find it already stored.
        loginDataVault.save(token!!)
        state.postValue(State.TokenLoaded)
    }

    /**
     * Example: "{\"k\":\"v\"}" with its outer quotes becomes "{"k":"v"}" and then {"k":"v"}. trim
     * drops every leading and trailing quote character.
     */
    private fun sanitizeJson(token: String): String =
        token
            .replace("\\\"", "\"")
            .trim('"')

    /**
     * Parsing runs on the io scheduler, and a parse exception arrives as the Single's error.
     */
    private fun parsePwaToken(pwaJson: String): Single<PwaToken> {
        return Single.fromCallable(SamlCallableFunction(pwaJson, 1) as Callable<PwaToken>)
            .subscribeOn(Schedulers.io())
    }

    fun getPwaTokenProvider(): () -> Maybe<String> = pwaTokenProvider

    fun setPwaTokenProvider(value: () -> Maybe<String>) {
        pwaTokenProvider = value
    }

    /**
     * Only the first redirect whose host matches is acted on.
     */
    fun submitRedirectUrl(url: String) {
        redirectUrlRelay.accept(url)
    }

    fun submitRequestUrl(url: String) {
        requestUrlRelay.accept(url)
    }

    /**
     * Resetting the provider drops whatever it captured. clear, unlike dispose, leaves the
     * composite reusable.
     */
    override fun onCleared() {
        pwaTokenProvider = { Maybe.empty() }
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun logPwaTokenOf(pwaJson: String): Any {
            Timber.d("PWA token received")
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun tokenToMaybe(token: PwaToken): Maybe<AuthenticationToken> =
            Maybe.fromCallable(SamlCallableFunction(token, 0) as Callable<AuthenticationToken>)

        @JvmStatic
        fun handleTokenError(model: SamlWebViewAuthModel, token: String): String = model.sanitizeJson(token)

        @JvmStatic
        fun onPwaTokenError(model: SamlWebViewAuthModel, throwable: Throwable): Any = model.handlePwaTokenError(throwable)

        @JvmStatic
        fun awaitPwaTokenMaybe(model: SamlWebViewAuthModel, redirectUrl: String): Maybe<AuthenticationToken> = model.loadPwaToken()

        /** A request reached the server host: the token is about to be read. */
        @JvmStatic
        fun handleTokenLoadingFor(model: SamlWebViewAuthModel, requestUrl: String): Any = model.state.postValue(State.TokenLoading)

        /**
         * Logs the failure and posts Error. The postValue result is returned as Any.
         */
        @JvmStatic
        fun onRequestUrlError(model: SamlWebViewAuthModel, throwable: Throwable): Any {
            Timber.e(throwable, "Error getting request url")
            return model.state.postValue(State.Error(throwable))
        }

        @JvmStatic
        fun onAuthenticationToken(model: SamlWebViewAuthModel, token: AuthenticationToken): Any = model.handleTokenLoaded(token)

        /** Whether [url] is on the app's server [host]. */
        @JvmStatic
        fun resolveUrl(host: String, url: String): Boolean = url.toHttpUrl().host == host

        /**
         * Returns null when credentials is null.
         */
        @JvmStatic
        fun fromPwaToken(token: PwaToken): AuthenticationToken? = token.credentials?.toAuthenticationToken()

        /** The Rx adapters of SamlRxFunction hand each value to the Kotlin function they wrap. */
        @JvmStatic
        fun mapWithFunction(value: Any?, function: Function1<Any?, Any?>): Any? = function(value)

        @JvmStatic
        fun mapWithHandler(handler: SamlModelFunction1, value: Any?): Any? = handler.invoke(value)

        @JvmStatic
        fun flatMapWithHandler(handler: SamlModelFunction1, value: Any?): Any? = handler.invoke(value)

        @JvmStatic
        fun mapWithTarget(target: AvatarUploadTarget, value: Any?): Any? = target.invoke(value)

        /**
         * Throws ClassCastException if the wrapped function returns anything other than a Boolean.
         */
        @JvmStatic
        fun testWithFunction(function: ResultLauncherFactory, value: Any?): Boolean = function.invoke(value) as Boolean

        /**
         * Malformed JSON throws from Gson, and fields missing from the JSON stay null.
         */
        @JvmStatic
        fun fromString(pwaJson: String): PwaToken = Gson().fromJson(pwaJson, PwaToken::class.java)
    }

    /**
     * An Error state carries the throwable from whichever stream failed.
     */
    sealed interface State {
        object TokenLoading : State
        object TokenMissing : State
        object TokenLoaded : State
        data class Error(val throwable: Throwable) : State
    }
}
