/*
 * Runs an OpenID Connect sign-in through AppAuth and publishes each step as OpenidAuthState
 * LiveData. startAuthorization creates an AuthorizationService and an authorization request, then
 * posts Authorized with both. The caller passes the resulting AuthorizationResponse to
 * handleAuthResponse. That chain exchanges the response for a token, sends the token to
 * openidConnect.login, saves the returned app token and posts Authenticated or Failure. A second
 * LiveData holds the sign-in label, taken from the configuration or a string resource. onCleared
 * disposes every subscription and the held service.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.LoginResponseDto
import uk.co.valroro.lib.resources.R

@HiltViewModel
class SSOViewModel @Inject constructor(
    private val application: Application,
    private val getConfiguration: GetConfiguration,
    private val openidConnect: OpenidConnect,
    private val openidRequestFactory: OpenidRequestFactory,
    private val loginDataVault: LoginDataVault,
    private val authorizationServiceFactory: AuthorizationServiceFactory,
    private val errorMapper: ErrorMapper,
    private val refreshUserSession: RefreshUserSession
) : ViewModel() {

    /**
     * Holds the service from the latest startAuthorization so it can be disposed on the next
     * attempt or in onCleared; the same instance travels inside the Authorized state.
     */
    private var authorizationService: AuthorizationService? = null

    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so the first dispose call in startAuthorization does nothing;
     * only this latest request subscription is cancelled on restart, unlike the shared
     * disposables.
     */
    private var disposable: Disposable = Disposables.disposed()

    private val mutableState = MutableLiveData<OpenidAuthState>()
    val authState: LiveData<OpenidAuthState> = mutableState

    private val _ssoLabel = object : MutableLiveData<String>() {
        // Loads the label from the configuration
        override fun onActive() {
            prepareLabel()
        }
    }
    val title: LiveData<String> = _ssoLabel


    /**
     * Only posts Cancelled; the held service and any running subscription are left as they are.
     */
    fun cancel() {
        postState(OpenidAuthState.Cancelled)
    }

    fun restart() {
        // Disposes the service from a previous attempt before it is replaced, so repeated starts
        // do not leave earlier services open.
        authorizationService?.dispose()

        disposable.dispose()

        val service = authorizationServiceFactory.create()
        authorizationService = service

        // Loading is posted as soon as the request Single is subscribed; on success the request is
        // paired with the service created just above.
        disposable = openidRequestFactory.createAuthorizationRequest()
            .doOnSubscribe { postState(OpenidAuthState.Loading) }
            .subscribeBy({ postRequestError(it) }) { postAuthorizedState(service, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun handleAuthResponse(authResponse: AuthorizationResponse) {
        // Each call adds an independent chain to disposables, and these chains are only cleared in
        // onCleared. The token is saved before the e step, and any failure along the chain posts a
        // Failure state and is logged.
        requestTokenFrom(authResponse)
            .flatMap { exchangeResponse(it) }
            .map(AvatarUploadTarget(20) as (LoginResponseDto) -> AuthenticationToken)
            .doOnSuccess { saveAuthToken(it) }
            .ignoreElement()
            .andThen(refreshUserSession.refreshUserSession())
            .subscribeBy({ postRegistrationError(it) }, ::postAuthenticated)
            .addTo(disposables)
    }

    /**
     * The request subscription is disposed first, then the response chains and label load, then
     * the held service.
     */
    override fun onCleared() {
        disposable.dispose()
        disposables.clear()

        authorizationService?.dispose()
    }

    private fun requestTokenFrom(response: AuthorizationResponse): Single<TokenResponse> =
        openidRequestFactory.createTokenRequest(response)
            .flatMap { createTokenRequestSingle(it) }

    private fun createTokenRequestSingle(request: TokenRequest): Single<TokenResponse> =
        Single.create { emitter: SingleEmitter<TokenResponse> ->
            val service = authorizationServiceFactory.create()
            emitter.setCancellable { disposeService(service) }

            service.performTokenRequest(request, AuthorizationCallbacks(emitter))
        }

    private fun exchangeResponse(response: TokenResponse): SingleSource<LoginResponseDto> =
        openidConnect.fetchLogin(response)

    @Suppress("UNCHECKED_CAST")
    private fun prepareLabel() {
        val defaultLabel = application.getString(R.string.sso_login_label)

        // Only the first configuration is used. A load failure, or an empty stream from
        // firstOrError, becomes the default label through onErrorReturn.
        getConfiguration()
            .firstOrError()
            .map(ConfigurationFunction(defaultLabel, 2) as (Configuration) -> String)
            .onErrorReturn(ConfigurationSubscriber(defaultLabel) as Function<Throwable, String>)
            .subscribeBy(AvatarUploadTarget(19) as (Throwable) -> Unit, _ssoLabel::postValue)
            .addTo(disposables)
    }

    private fun saveAuthToken(token: AuthenticationToken) {
        loginDataVault.save(token)

        Timber.d("Saved app auth token")
    }

    fun handleAuthError(throwable: Throwable) {
        postState(toFailureState(throwable))
    }

    /**
     * postValue lets AppAuth and Rx callbacks from any thread update the state; if several values
     * are posted quickly, observers may see only the last.
     */
    fun postState(state: OpenidAuthState) {
        mutableState.postValue(state)
    }

    /**
     * The message is the string form of whatever errorMapper returns for the throwable.
     */
    private fun toFailureState(throwable: Throwable): OpenidAuthState.Failure =
        OpenidAuthState.Failure(errorMapper.map(throwable).toString())

    private fun postRequestError(throwable: Throwable) {
        postState(toFailureState(throwable))
        Timber.e(throwable, "Failed to create authorization request")
    }

    private fun postAuthorizedState(service: AuthorizationService, request: AuthorizationRequest) =
        postState(OpenidAuthState.Authorized(service, request))

    private fun disposeService(service: AuthorizationService) = service.dispose()

    private fun postRegistrationError(throwable: Throwable) {
        postState(toFailureState(throwable))
        Timber.e(throwable, "Failed to register authorization response")
    }

    /**
     * Posted only after the whole handleAuthResponse chain completes without error.
     */
    private fun postAuthenticated() = postState(OpenidAuthState.Authenticated)

    companion object {
        @JvmStatic
        fun logError(throwable: Throwable): Any {
            Timber.e(throwable)
            return Unit
        }

        @JvmStatic
        fun extractToken(dto: LoginResponseDto): AuthenticationToken = dto.data.toAuthenticationToken()

        /**
         * With a null configured label this returns the default; with label "Sign in" it returns "Sign
         * in".
         */
        @JvmStatic
        fun handleConfiguration(message: String, configuration: Configuration): String =
            configuration.openIdConnect.buttonLabel ?: message

        /** The label kept when the configuration cannot be had. */
        @JvmStatic
        fun keepMessageOnError(message: String, error: Throwable): String = message

        // Forwards the token callback result unless the emitter is already disposed
        @JvmStatic
        fun emitTokenResult(
            emitter: SingleEmitter<TokenResponse>,
            response: TokenResponse?,
            e: AuthorizationException?
        ) {
            // Callbacks arriving after cancellation are dropped, so no value reaches a disposed
            // emitter.
            if (!emitter.isDisposed) {
                response?.let { emitter.onSuccess(it) }
                e?.let { emitter.onError(it) }
            }
        }
    }
}
