/*
 * Runs real OkHttp requests through AuthInterceptor against a local backend server, with tokens
 * kept in an in-memory vault. signIn posts credentials, turns the response into an
 * AuthenticationToken and saves it. getStartup then makes an authenticated call and returns its
 * status. One test shortens the token lifetime, so the next call must go through RefreshToken,
 * store a new access token and succeed. The other plants tokens the server rejects and expects a
 * 401, an emptied vault and a LOGOUT event from SessionObserver.
 */
package uk.co.valroro.lib.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import uk.co.valroro.lib.auth.SessionObserver

/** Requests signed by AuthInterceptor against the backend stand-in; token refresh through RefreshToken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticatedHttpTest {
    /**
     * Port 0 lets the server pick a free port; the request URLs below append paths directly to
     * server.url(), so it must end with a slash.
     */
    private val server = BackendServer.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val vault = InMemoryLoginDataVault()
    private val sessionObserver = SessionObserver()
    private val sessionsApi = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(SessionsApi::class.java)
    /**
     * The API is passed as a lambda, so RefreshToken gets the Retrofit service only when it asks
     * for it.
     */
    private val refreshToken = RefreshToken({ sessionsApi }, vault, sessionObserver)
    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(application, vault, refreshToken)).build()

    @After
    fun stop() = server.stop()

    private fun signIn(): AuthenticationToken {
        val body = """{"email":"alice@example.com","password":"alice-pass-1"}""".toRequestBody("application/json".toMediaType())
        // A plain client without the interceptor is used here, so the sign-in request carries no
        // token.
        val json = OkHttpClient().newCall(Request.Builder().url(server.url() + "api/v1/sessions").post(body).build())
            .execute().use { it.body!!.string() }
        return Gson().fromJson(json, LoginResponseDto::class.java).authentication.toAuthenticationToken()
            .also(vault::save)
    }

    private fun getStartup(): Int =
        client.newCall(Request.Builder().url(server.url() + "api/v1/startup").build()).execute().use { it.code }

    @Test
    fun expiredTokenIsRefreshedStoredAndTheRequestRepeated() {
        // Access tokens now last one second; the 1.5-second sleep below makes sure the saved one
        // has expired before the second call.
        server.set("server.accessTokenSeconds", 1)
        val first = signIn()
        assertEquals(200, getStartup())
        Thread.sleep(1500)

        assertEquals(200, getStartup())
        val renewed = vault.load()!!
        assertNotEquals(first.accessToken, renewed.accessToken)
        // A refresh replaces the access token but must keep the same clientId.
        assertEquals(first.clientId, renewed.clientId)
        // Session events go through LiveData; idling the main looper lets any posted value land
        // before the test checks that none was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sessionObserver.sessionEvents().value)
    }

    @Test
    fun refusedRefreshEndsTheSession() {
        val token = signIn()
        // copy keeps clientId and the other fields but replaces both tokens with values the server
        // does not know, so the request is refused and so is the refresh.
        vault.save(token.copy(accessToken = "revoked", refreshToken = "unknown"))

        // After the refused refresh, the caller gets the server's 401 as a response rather than an
        // exception.
        assertEquals(401, getStartup())
        assertNull(vault.load())
        shadowOf(Looper.getMainLooper()).idle()
        // The observer's value wraps the event; its content must be LOGOUT.
        assertEquals(SessionObserver.Event.LOGOUT, sessionObserver.sessionEvents().value!!.peekContent())
    }
}
