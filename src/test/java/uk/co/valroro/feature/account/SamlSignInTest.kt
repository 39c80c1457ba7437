package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import io.reactivex.Maybe
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel
import uk.co.valroro.lib.auth.InMemoryLoginDataVault

/**
 * SAML sign-in (A10): the identity page stand-in signs the member in and sends the web view back to
 * the app's server with the web app's session; the app's model reads that session once a page of
 * its own server is reached, saves it, and the saved session is accepted by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamlSignInTest {
    private val server = BackendServer.start(0)
    private val base = server.url().removeSuffix("/")

    @After
    fun stop() = server.stop()

    /** The identity page's answer to the credentials, and the session it stores for the web app. */
    private fun storedSession(email: String, password: String): String? {
        val response = OkHttpClient().newCall(
            Request.Builder().url("$base/saml/assert")
                .post(FormBody.Builder().add("email", email).add("password", password).build()).build()
        ).execute()
        if (response.code != 200) return null
        val page = response.use { it.body!!.string() }
        return page.substringAfter("setItem('pwa_token', '").substringBefore("');").replace("\\'", "'")
    }

    private fun settle(model: SamlWebViewAuthModel): SamlWebViewAuthModel.State? {
        val deadline = System.currentTimeMillis() + 5_000
        while (model.state.value !in listOf(SamlWebViewAuthModel.State.TokenLoaded, SamlWebViewAuthModel.State.TokenMissing) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.state.value
    }

    @Test
    fun theSessionIsSavedOnlyWhenThePageReturnsToTheAppsServer() {
        assertNull(storedSession("alice@example.com", "wrong"))
        val stored = storedSession("alice@example.com", "alice-pass-1")!!
        val vault = InMemoryLoginDataVault()
        val model = SamlWebViewAuthModel(server.url(), vault)
        // What the web view's JavaScript answers: the stored string as a JSON string literal.
        model.setPwaTokenProvider { Maybe.just(Gson().toJson(stored)) }

        model.submitRedirectUrl("http://idp.invalid/saml/embed")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vault.load())

        model.submitRequestUrl("$base/")
        model.submitRedirectUrl("$base/")
        assertEquals(SamlWebViewAuthModel.State.TokenLoaded, settle(model))
        val token = vault.load()!!
        val account = OkHttpClient().newCall(
            Request.Builder().url("$base/api/v2/account").header("Authorization", "Bearer ${token.accessToken}").build()
        ).execute().use { it.body!!.string() }
        assertEquals("alice@example.com", Gson().fromJson(account, com.google.gson.JsonObject::class.java)
            .getAsJsonObject("account").get("email").asString)

        // A page with no stored session: nothing is saved.
        val empty = SamlWebViewAuthModel(server.url(), InMemoryLoginDataVault())
        empty.setPwaTokenProvider { Maybe.empty() }
        empty.submitRedirectUrl("$base/")
        assertEquals(SamlWebViewAuthModel.State.TokenMissing, settle(empty))
    }
}
