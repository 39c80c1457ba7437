package uk.co.valroro.feature.account

import android.app.Activity
import android.webkit.WebView
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity
import uk.co.valroro.start.AppHarness

/**
 * SAML sign-in (A10) from the launcher: the community signs in through its identity page in a web
 * view. The web view loads no page here, so the run plays the page's part: it signs in on the
 * identity page stand-in, hands the web view's client the page of the app's server the identity
 * page sends it to, and answers the app's script with what that page stored.
 */
@RunWith(RobolectricTestRunner::class)
class SamlSignInTest {
    private val servers = AppHarness.startServers()
    private val backend = servers.backend
    private val base = backend.url()

    // The display draws a frame as the clock moves (the spinner shown while the web step runs animates forever).
    init {
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        servers.close()
    }

    /** The identity page's answer to the credentials: the session it stores for the web app, or null. */
    private fun storedSession(email: String, password: String): String? {
        val response = OkHttpClient().newCall(Request.Builder().url(base + "saml/assert")
            .post(FormBody.Builder().add("email", email).add("password", password).build()).build()).execute()
        if (response.code != 200) return null
        val page = response.use { it.body!!.string() }
        return page.substringAfter("setItem('pwa_token', '").substringBefore("');").replace("\\'", "'")
    }

    /** The launcher on the SAML page, with the web view the button opened (its activity started as Android would). */
    private fun openWebView(launcher: Activity): Pair<android.content.Intent, SamlWebViewAuthFlowActivity> {
        Pages.tap(launcher, launcher.getString(R.string.welcome_button))
        Pages.tap(launcher, "Company sign-in")
        val intent = Pages.await(launcher, "the web view started") { shadowOf(launcher).nextStartedActivity }
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get() as SamlWebViewAuthFlowActivity
        assertEquals(base + "saml/embed", shadowOf(activity.webView).lastLoadedUrl)
        return intent to activity
    }

    /** The web view reaches [url]: its client hears of the page as the WebView would tell it. */
    private fun reach(webView: WebView, url: String) {
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
        AppHarness.settle()
    }

    @Test
    fun theIdentityPagesSessionSignsTheMemberInAndOpensTheHome() {
        backend.set("saml.enabled", true).set("saml.embedUrl", base + "saml/embed").set("saml.buttonLabel", "Company sign-in")
        val launcher = AppHarness.launch().get()
        val (intent, flow) = openWebView(launcher)
        assertNull(storedSession("alice@example.com", "wrong"))
        val stored = storedSession("alice@example.com", "alice-pass-1")!!

        // A page of another host is not the app's server: nothing is read.
        reach(flow.webView, "http://idp.invalid/saml/embed")
        assertNull(shadowOf(flow.webView).lastEvaluatedJavascript)
        // Back on the app's server, the app reads the stored session; the page answers its script.
        reach(flow.webView, base)
        assertEquals(SamlWebViewAuthFlowActivity.PWA_TOKEN_SCRIPT, shadowOf(flow.webView).lastEvaluatedJavascript)
        shadowOf(flow.webView).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(stored))
        Pages.await(flow, "the flow finished") { flow.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)

        // Android hands the result back to the launcher, which goes on to the home as alice.
        shadowOf(launcher).receiveResult(intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        val home = Pages.await(launcher, "the home") { shadowOf(launcher).peekNextStartedActivity() }
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity\$EntryPoint", home.component!!.className)
        assertEquals("alice@example.com", AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication()).getCachedAccount()?.email)
    }

    @Test
    fun aPageWithoutASessionSavesNothingAndTheButtonComesBack() {
        backend.set("saml.enabled", true).set("saml.embedUrl", base + "saml/embed").set("saml.buttonLabel", "Company sign-in")
        val launcher = AppHarness.launch().get()
        val (intent, flow) = openWebView(launcher)
        reach(flow.webView, base)
        shadowOf(flow.webView).lastEvaluatedJavascriptCallback.onReceiveValue("null")
        Pages.await(flow, "the flow finished") { flow.isFinishing.takeIf { it } }
        shadowOf(launcher).receiveResult(intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        Pages.awaitText(launcher, "Company sign-in")
        assertNull(AppComponentAccess.loginDataVault(RuntimeEnvironment.getApplication()).load())
        assertTrue(shadowOf(launcher).peekNextStartedActivity() == null)
    }

    @Test
    fun backGoesToTheIdentityPagesPreviousPageThenCancelsTheSignIn() {
        backend.set("saml.enabled", true).set("saml.embedUrl", base + "saml/embed").set("saml.buttonLabel", "Company sign-in")
        val launcher = AppHarness.launch().get()
        val (intent, flow) = openWebView(launcher)
        // The identity page moves on to its next page: back returns to the first one.
        shadowOf(flow.webView).pushEntryToHistory(base + "saml/embed")
        shadowOf(flow.webView).pushEntryToHistory("http://idp.invalid/saml/next")
        flow.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(flow.webView).goBackInvocations)
        assertFalse(flow.isFinishing)

        // On the first page, back ends the sign-in without a session.
        flow.onBackPressedDispatcher.onBackPressed()
        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).resultCode)
        shadowOf(launcher).receiveResult(intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        Pages.awaitText(launcher, "Company sign-in")
    }
}
