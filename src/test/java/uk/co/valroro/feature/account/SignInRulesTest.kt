/*
 * Checks how LoginError and MagicLinkError map the failures of account API calls, and how
 * RegistrationValidator checks input, without any screen. A Retrofit with Gson and RxJava2
 * adapters is built straight on a BackendServer, and each call's throwable is passed to
 * fromThrowable. The plain Application class replaces the app's own, so only the API and
 * validators are in play. The server is stopped after each test.
 */
package uk.co.valroro.feature.account

import android.app.Application
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.EmailParamDto
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.MagicLinkParamDto
import uk.co.valroro.feature.account.data.RegisterParamDto
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkError
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.feature.account.ui.register.RegistrationValidator

/** Sign-in rules the flows (SignInFlowTest) do not reach: the app's error mapping of the server's refusals, and its input checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInRulesTest {
    private val server = BackendServer.start(0)
    private val api = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(AccountServiceRetrofit::class.java)

    @After
    fun stop() = server.stop()

    /**
     * On a Completable, blockingGet returns the error, or null on success, so the helper hands
     * back the refusal without throwing.
     */
    private fun login(email: String, password: String): Throwable? =
        api.login(LoginParamDto(email, password)).ignoreElement().blockingGet()

    private fun register(email: String, password: String): Throwable? =
        api.register(RegisterParamDto(email, password, 1, 1)).ignoreElement().blockingGet()

    /**
     * The code is the part of the last mailed link after '#'.
     */
    private fun mailed(email: String): String = server.lastMailLink(email)!!.substringAfter('#')

    @Test
    fun loginErrorsFollowTheServersRefusal() {
        // An unknown account is refused as invalid credentials.
        assertEquals(LoginError.INVALID_CREDENTIALS, LoginError.fromThrowable(login("nobody@example.com", "x")!!))
        assertEquals(LoginError.ACCOUNT_LOCKED, LoginError.fromThrowable(login("locked@example.com", "locked-pass-3")!!))
        // 422 (blank field) is no login error: the generic message is shown
        assertNull(LoginError.fromThrowable(login("", "x")!!))
        // An error that is not an HTTP refusal maps to no login error.
        assertNull(LoginError.fromThrowable(IOException("offline")))
        server.set("loginUsingMagicLinks", true)
        // With magic links on, a password registration is refused with its own error.
        assertEquals(LoginError.ONLY_MAGIC_LINKS_SUPPORTED, LoginError.fromThrowable(register("new@example.com", "a-long-pass")!!))
    }

    @Test
    fun registrationInputIsCheckedBeforeItIsSent() {
        // The address is accepted even with a leading space and a trailing newline.
        assertTrue(RegistrationValidator.isValidEmail(" new@example.com\n"))
        assertFalse(RegistrationValidator.isValidEmail("new@"))
        // A tab counts as a line break here, and a plain space does not.
        assertTrue(RegistrationValidator.containsLineBreak("pass\tword"))
        assertFalse(RegistrationValidator.containsLineBreak("pass word"))
    }

    @Test
    fun aUsedOrExpiredMagicLinkCodeIsReportedAsSuch() {
        api.magicLinks(EmailParamDto("alice@example.com")).blockingAwait()
        val code = mailed("alice@example.com")
        // The first exchange of the code succeeds, so the next one must fail as already used.
        api.magicSessions(MagicLinkParamDto(code)).blockingGet()
        assertEquals(MagicLinkError.INVALID, MagicLinkError.fromThrowable(api.magicSessions(MagicLinkParamDto(code)).ignoreElement().blockingGet()!!))
        assertEquals(MagicLinkError.INVALID, MagicLinkError.fromThrowable(api.magicSessions(MagicLinkParamDto("made-up")).ignoreElement().blockingGet()!!))
        // A locked account's code is no code error: the login error the screen shows next still reads the answer.
        api.magicLinks(EmailParamDto("locked@example.com")).blockingAwait()
        val locked = api.magicSessions(MagicLinkParamDto(mailed("locked@example.com"))).ignoreElement().blockingGet()!!
        assertNull(MagicLinkError.fromThrowable(locked))
        assertEquals(LoginError.ACCOUNT_LOCKED, LoginError.fromThrowable(locked))

        // With a lifetime of 0 seconds and a 20 ms sleep, the code is past its lifetime when it is
        // sent, which must give EXPIRED and not INVALID.
        server.set("server.magicLinkSeconds", 0)
        api.magicLinks(EmailParamDto("alice@example.com")).blockingAwait()
        val expired = mailed("alice@example.com")
        Thread.sleep(20)
        assertEquals(MagicLinkError.EXPIRED, MagicLinkError.fromThrowable(api.magicSessions(MagicLinkParamDto(expired)).ignoreElement().blockingGet()!!))
    }
}
