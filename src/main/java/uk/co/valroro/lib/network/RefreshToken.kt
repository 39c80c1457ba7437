/*
 * Keeps one refresh pipeline for authentication tokens. Callers of refresh subscribe to the result
 * relay, and that subscription pushes their old token into the token relay. A single subscription
 * started in init turns each token into a server request and puts the wrapped outcome on the
 * result relay. On success the new token is saved. A 403 logs the user out and clears stored login
 * data.
 */
package uk.co.valroro.lib.network

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.feature.upload.domain.DispatchFunction1

@Suppress("UNCHECKED_CAST")
@Singleton
class RefreshToken @Inject constructor(
  private val sessionsApi: Provider<SessionsApi>,
  private val loginDataVault: LoginDataVault,
  private val sessionObserver: SessionObserver
) {
  private val tokenRelay = PublishRelay.create<AuthenticationToken>()
  private val tokenResultRelay = BehaviorRelay.create<Result<AuthenticationToken>>()

  /**
   * Starts already disposed, so the first dispose in observeTokenRefreshes does nothing.
   */
  private var refreshDisposable: Disposable = Disposables.disposed()

  init {
    observeTokenRefreshes()
  }

  private fun observeTokenRefreshes() {
    // Drops any earlier subscription so only one pipeline ever feeds the result relay.
    refreshDisposable.dispose()
    // Because of distinctUntilChanged, a token equal to the last one sends no new request. Because
    // of switchMapSingle, a new distinct token cancels the request still running for the older
    // one.
    refreshDisposable = tokenRelay.distinctUntilChanged()
      .doOnNext(DispatchFunction1(19) as (AuthenticationToken) -> Unit)
      .switchMapSingle { requestRefresh(it) }
      .subscribeBy(
        onError = DispatchFunction1(20) as (Throwable) -> Unit,
        onNext = tokenResultRelay::accept
      )
  }

  /**
   * Refreshes [currentToken] against the server. A new token is stored on success, a 403 logs the
   * user out, and the outcome is wrapped in a [Result] so that errors do not terminate the stream
   * feeding the result relay.
   */
  private fun requestRefresh(currentToken: AuthenticationToken): Single<Result<AuthenticationToken>> {
    return sessionsApi.get().refreshSession(
      currentToken.accessToken,
      currentToken.refreshToken,
      currentToken.clientId,
      ""
    )
      .doOnSubscribe(TokenRefreshListener(this, currentToken, 2) as (Disposable) -> Unit)
      .map(DispatchFunction1(23) as (LoginResponseDto) -> AuthenticationToken)
      .doOnSuccess { storeToken(it) }
      .doOnError(TokenRefreshListener(this, currentToken, 1) as (Throwable) -> Unit)
      .map { Result.success(it) as Result<AuthenticationToken> }
      .onErrorResumeNext(DispatchFunction1(21) as (Throwable) -> Single<Result<AuthenticationToken>>)
      .doOnSuccess { Timber.tag("Session").d("Result of the new token request $it") }
  }

  private fun storeToken(token: AuthenticationToken) {
    loginDataVault.save(token)
  }

  private fun handleRefreshError(currentToken: AuthenticationToken, throwable: Throwable) {
    // Only a 403 ends the session. Other HTTP or network errors leave the stored token in place
    // and just fail this refresh.
    if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_FORBIDDEN) {
      Timber.tag("Session").d("Can not refresh token. Logging out. Token was $currentToken")
      sessionObserver.logout()
      loginDataVault.clear()
    }
  }

  fun refresh(currentToken: AuthenticationToken): Single<AuthenticationToken> {
    Timber.tag("Session").d("Called refresh for the old token $currentToken")
    return tokenResultRelay
      .doOnSubscribe(TokenRefreshListener(this, currentToken, 0) as (Disposable) -> Unit)
      .take(1L)
      .firstOrError()
      .map(DispatchFunction1(22) as (Result<AuthenticationToken>) -> AuthenticationToken)
  }

  companion object {
    /** [DispatchFunction1]'s steps of the refresh pipeline. */
    @JvmStatic
    fun refreshWithToken(token: AuthenticationToken) {
      Timber.tag("Session").d("Issued refresh for token $token")
    }

    @JvmStatic
    fun onRefreshFailed(throwable: Throwable) {
      Timber.e(throwable, "Crashed as we were observing CTA for refresh")
    }

    /** A failed request becomes a failed [Result], so the pipeline feeding the result relay goes on. */
    @JvmStatic
    fun mapRefreshError(throwable: Throwable): Single<Result<AuthenticationToken>> =
      Single.just(Result.failure(throwable))

    @JvmStatic
    fun unwrapLoginResult(result: Result<*>): Any? = result.getOrThrow()

    @JvmStatic
    fun toAuthenticationToken(response: LoginResponseDto): AuthenticationToken =
      response.session.toAuthenticationToken()

    @JvmStatic
    fun onTokenSubscribe(refreshToken: RefreshToken, currentToken: AuthenticationToken, disposable: Disposable): Any {
      Timber.tag("Session").d("Starting refresh for the old token $currentToken")
      // The token is emitted inside doOnSubscribe, so this caller is already listening when the
      // result arrives.
      refreshToken.tokenRelay.accept(currentToken)
      return Unit
    }

    @JvmStatic
    fun onRefreshError(refreshToken: RefreshToken, currentToken: AuthenticationToken, throwable: Throwable): Any {
      refreshToken.handleRefreshError(currentToken, throwable)
      return Unit
    }

    @JvmStatic
    fun onRefreshSubscribe(refreshToken: RefreshToken, currentToken: AuthenticationToken, disposable: Disposable): Any {
      Timber.tag("Session").d("Refreshing old token $currentToken")
      return Unit
    }
  }
}
