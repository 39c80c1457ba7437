package uk.co.valroro.feature.account

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.start.AppHarness

/**
 * OpenID sign-in (A9) from the launcher. The provider stand-in serves discovery, sign-in form and
 * token endpoint over HTTPS (as AppAuth requires) with a key made for this run, which the run's
 * device trusts. The host plays the browser: it signs in on the provider's form and delivers the
 * redirect back to the app as Android would.
 */
@RunWith(RobolectricTestRunner::class)
class OpenidSignInTest {
    private val store = File(Files.createTempDirectory("tls").toFile(), "key.p12")
    private val tls = selfSignedTls()
    private val servers = AppHarness.startServers(tls.first)
    private val backend = servers.backend
    private val base = backend.url()
    private val redirect = "uk.co.valroro.bodylovekaylabrenda:/oauth2redirect"

    // The display draws a frame as the clock moves (the spinner shown while the web step runs animates forever).
    init {
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        servers.close()
        listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach(System::clearProperty)
    }

    /** A throwaway key for 127.0.0.1, served by the stand-in and trusted by this run's device. */
    private fun selfSignedTls(): Pair<SSLContext, X509TrustManager> {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "stub",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret").start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        val context = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        // The device's trusted certificates: AppAuth's connections and the app's HTTP client.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return context to tmf.trustManagers[0] as X509TrustManager
    }

    /** The device has a web browser (AppAuth opens the provider's page in one). */
    private fun installBrowser() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val name = "org.example.browser"
        pm.installPackage(PackageInfo().apply { packageName = name; signatures = arrayOf(Signature("0102")) })
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.Browser" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        }
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info)
    }

    @Test
    fun theProvidersSignInTakesTheMemberToTheHome() {
        backend.set("openIdConnect.enabled", true).set("openIdConnect.clientId", "app").set("openIdConnect.clientSecret", "app-secret")
            .set("openIdConnect.redirectUri", redirect).set("openIdConnect.host", base + "openid")
            .set("openIdConnect.callbackUri", base + "api/v1/openid_connect/callback").set("openIdConnect.buttonLabel", "Community sign-in")
            .set("openIdConnect.scopes", com.google.gson.JsonParser.parseString("""["openid", "email"]"""))
        installBrowser()
        val launcher = AppHarness.launch().get()
        Pages.tap(launcher, launcher.getString(R.string.welcome_button))
        Pages.tap(launcher, "Community sign-in")
        val authorization = Pages.await(launcher, "the authorization started") { shadowOf(launcher).nextStartedActivity }
        val management = Robolectric.buildActivity(Class.forName(authorization.component!!.className).asSubclass(Activity::class.java), authorization).setup()
        val page = checkNotNull(shadowOf(management.get()).nextStartedActivity) { "No browser opened" }.data!!
        assertEquals(base + "openid/authorize", page.buildUpon().clearQuery().build().toString())

        // The browser step: the member signs in on the provider's form, whose answer sends the browser to the app.
        val form = FormBody.Builder().add("email", "alice@example.com").add("password", "alice-pass-1")
        listOf("client_id", "redirect_uri", "state", "code_challenge").forEach { form.add(it, page.getQueryParameter(it)!!) }
        val http = OkHttpClient.Builder().sslSocketFactory(tls.first.socketFactory, tls.second).build()
        val answer = http.newCall(Request.Builder().url(base + "openid/authorize").post(form.build()).build()).execute().use { it.body!!.string() }
        val back = Uri.parse(answer.substringAfter("location.replace('").substringBefore("')"))

        // Android opens the app's redirect receiver with the link; it hands the answer to the waiting activity.
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, back)).setup().get()
        val response = checkNotNull(shadowOf(receiver).nextStartedActivity)
        management.pause().newIntent(response).resume()
        AppHarness.settle()
        shadowOf(launcher).receiveResult(authorization, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        val home = Pages.await(launcher, "the home") { shadowOf(launcher).peekNextStartedActivity() }
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity\$EntryPoint", home.component!!.className)
        assertEquals("alice@example.com", AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication()).getCachedAccount()?.email)
    }
}
