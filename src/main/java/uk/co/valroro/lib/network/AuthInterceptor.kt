package uk.co.valroro.lib.network

import android.os.Build
import uk.co.valroro.feature.purchase.data.ApplicationClientFactory
import android.app.Application
import java.net.HttpURLConnection
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault

/**
 * Signs every request with the stored access token. A 401 answer refreshes the token through
 * [RefreshToken] and repeats the request once with the new one; when the refresh fails the 401
 * answer is returned (a refused refresh has already ended the session).
 */
class AuthInterceptor @Inject constructor(
    private val application: Application,
    private val loginDataVault: LoginDataVault,
    private val refreshToken: RefreshToken
) : Interceptor {

    /** The app as the backend sees it in each signed request. */
    @Suppress("UNCHECKED_CAST")
    private val userAgent by lazy(ApplicationClientFactory(application, 2) as () -> String)

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = loginDataVault.load() ?: return chain.proceed(chain.request())
        val response = chain.proceed(chain.request().signedWith(token))
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) return response
        val newToken = try {
            refreshToken.refresh(token).blockingGet()
        } catch (refreshError: RuntimeException) {
            Timber.tag("Session").d(refreshError, "Token refresh failed")
            return response
        }
        response.close()
        return chain.proceed(chain.request().signedWith(newToken))
    }

    private fun Request.signedWith(token: AuthenticationToken): Request =
        newBuilder().header("Authorization", "Bearer ${token.accessToken}").header("User-Agent", userAgent).build()

    companion object {
        /** "<package>/<version> (Android <release>)" of [application]. */
        @JvmStatic
        fun fromApplication(application: Application): String {
            val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName
            return "${application.packageName}/$version (Android ${Build.VERSION.RELEASE})"
        }
    }
}
