package uk.co.valroro.feature.account

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.ui.openid.AuthorizationServiceFactory
import uk.co.valroro.feature.account.ui.openid.CheckRedirectUri
import uk.co.valroro.feature.account.ui.openid.FetchAuthServiceConfiguration
import uk.co.valroro.feature.account.ui.openid.OpenidConnect
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/**
 * OpenID sign-in (A9): the authorization request is built from the provider's discovery document,
 * the provider stand-in signs the member in and redirects back with a code (the browser step, done
 * here as the host), and the code exchange followed by the app server's callback gives a session
 * the server accepts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenidSignInTest {
    private val tls = selfSignedTls()
    private val server = BackendServer.start(0, tls.first)
    private val base = server.url()
    private val http = OkHttpClient.Builder().sslSocketFactory(tls.first.socketFactory, tls.second).build()

    @After
    fun stop() = server.stop()

    /** A throwaway key for 127.0.0.1, served by the stand-in and trusted by this run. */
    private fun selfSignedTls(): Pair<SSLContext, X509TrustManager> {
        val store = File(Files.createTempDirectory("tls").toFile(), "key.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "stub",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        val context = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        return context to tmf.trustManagers[0] as X509TrustManager
    }

    /** AppAuth answers on the main looper, so it is run while waiting. */
    private fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        val d = single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        d.dispose()
        return result!!.getOrThrow()
    }

    @Test
    fun theCodeExchangeGivesASession() {
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.first.socketFactory)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = Configuration(openIdConnect = Configuration.OpenIdConnect(
            clientSecret = "app-secret", clientId = "app", callbackUri = base + "api/v1/openid_connect/callback",
            redirectUri = "uk.co.valroro.bodylovekaylabrenda:/oauth2redirect", host = base + "openid",
            scopes = listOf("openid", "email"), enabled = true))
        val getConfiguration = object : GetConfiguration {
            override fun invoke(): Observable<Configuration> = Observable.just(config)
        }
        val factory = OpenidRequestFactory(getConfiguration, CheckRedirectUri(app), FetchAuthServiceConfiguration())
        val request = await(factory.createAuthorizationRequest())

        // The browser step: the provider's sign-in form, whose answer sends the browser to the app.
        val page = http.newCall(Request.Builder().url(base + "openid/authorize").post(FormBody.Builder()
            .add("email", "alice@example.com").add("password", "alice-pass-1").add("client_id", request.clientId)
            .add("redirect_uri", request.redirectUri.toString()).add("state", request.state!!)
            .add("code_challenge", request.codeVerifierChallenge!!).build()).build()).execute().use { it.body!!.string() }
        val redirect = Uri.parse(page.substringAfter("location.replace('").substringBefore("')"))
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()

        val tokenRequest = await(factory.createTokenRequest(response))
        val service: AuthorizationService = AuthorizationServiceFactory(app).create()
        val tokenResponse = await(Single.create<TokenResponse> { emitter ->
            service.performTokenRequest(tokenRequest) { r, e -> if (r != null) emitter.onSuccess(r) else emitter.onError(e!!) }
        })
        service.dispose()

        val retrofit = Retrofit.Builder().baseUrl(base).client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val session = await(OpenidConnect(getConfiguration, retrofit).fetchLogin(tokenResponse)).data.toAuthenticationToken()
        val account = http.newCall(Request.Builder().url(base + "api/v2/account")
            .header("Authorization", "Bearer ${session.accessToken}").build()).execute().use { it.body!!.string() }
        assertEquals("alice@example.com",
            Gson().fromJson(account, JsonObject::class.java).getAsJsonObject("account").get("email").asString)
    }
}
