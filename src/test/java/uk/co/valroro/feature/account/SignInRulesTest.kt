package uk.co.valroro.feature.account

import android.app.Application
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.EmailParamDto
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.MagicLinkParamDto
import uk.co.valroro.feature.account.data.PasswordResetParamDto
import uk.co.valroro.feature.account.data.RegisterParamDto
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkError
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.feature.account.ui.register.RegistrationValidator

/** Sign-in, registration, magic-link and password-reset rules: the app's calls and error mapping against the backend stand-in. */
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

    private fun login(email: String, password: String): Throwable? =
        api.login(LoginParamDto(email, password)).ignoreElement().blockingGet()

    private fun register(email: String, password: String): Throwable? =
        api.register(RegisterParamDto(email, password, 1, 1)).ignoreElement().blockingGet()

    private fun mailed(email: String): String = server.lastMailLink(email)!!.substringAfter('#')

    @Test
    fun loginErrorsFollowTheServersAnswer() {
        assertNull(login("alice@example.com", "alice-pass-1"))
        assertEquals(LoginError.INVALID_CREDENTIALS, LoginError.fromThrowable(login("alice@example.com", "wrong")!!))
        assertEquals(LoginError.INVALID_CREDENTIALS, LoginError.fromThrowable(login("nobody@example.com", "x")!!))
        assertEquals(LoginError.ACCOUNT_LOCKED, LoginError.fromThrowable(login("locked@example.com", "locked-pass-3")!!))
        // 422 (blank field) is no login error: the generic message is shown
        assertNull(LoginError.fromThrowable(login("", "x")!!))
        assertNull(LoginError.fromThrowable(IOException("offline")))
        server.set("loginUsingMagicLinks", true)
        assertEquals(LoginError.ONLY_MAGIC_LINKS_SUPPORTED, LoginError.fromThrowable(register("new@example.com", "a-long-pass")!!))
    }

    @Test
    fun registrationIsValidatedThenSignsIn() {
        assertEquals("pwned", BasicError.fieldErrors(register("new@example.com", "password1")!!)["password"])
        assertEquals("too_short", BasicError.fieldErrors(register("new@example.com", "short")!!)["password"])
        assertEquals("not_available", BasicError.fieldErrors(register("alice@example.com", "a-long-pass")!!)["email"])
        assertNull(register("new@example.com", "a-long-pass"))
        assertNull(login("new@example.com", "a-long-pass"))
        server.set("registrationInvitationOnly", true)
        assertEquals("disabled", BasicError.fieldErrors(register("other@example.com", "a-long-pass")!!)["registration"])

        assertTrue(RegistrationValidator.isValidEmail(" new@example.com\n"))
        assertFalse(RegistrationValidator.isValidEmail("new@"))
        assertTrue(RegistrationValidator.containsLineBreak("pass\tword"))
        assertFalse(RegistrationValidator.containsLineBreak("pass word"))
    }

    @Test
    fun magicLinkCodeSignsInOnceAndExpires() {
        api.magicLinks(EmailParamDto("alice@example.com")).blockingAwait()
        val code = mailed("alice@example.com")
        assertNotNull(api.magicSessions(MagicLinkParamDto(code)).blockingGet().authentication)
        assertEquals(MagicLinkError.INVALID, MagicLinkError.fromThrowable(api.magicSessions(MagicLinkParamDto(code)).ignoreElement().blockingGet()!!))
        assertEquals(MagicLinkError.INVALID, MagicLinkError.fromThrowable(api.magicSessions(MagicLinkParamDto("made-up")).ignoreElement().blockingGet()!!))

        server.set("server.magicLinkSeconds", 0)
        api.magicLinks(EmailParamDto("alice@example.com")).blockingAwait()
        val expired = mailed("alice@example.com")
        Thread.sleep(20)
        assertEquals(MagicLinkError.EXPIRED, MagicLinkError.fromThrowable(api.magicSessions(MagicLinkParamDto(expired)).ignoreElement().blockingGet()!!))
    }

    @Test
    fun passwordResetChangesThePasswordOnce() {
        api.requestPasswordReset(PasswordResetParamDto("alice@example.com")).blockingAwait()
        val token = mailed("alice@example.com")
        assertEquals("pwned", BasicError.fieldErrors(api.changePassword(token, "password1").ignoreElement().blockingGet()!!)["password"])
        assertEquals("alice@example.com", api.changePassword(token, "new-alice-pass").blockingGet()["email"])

        assertEquals(LoginError.INVALID_CREDENTIALS, LoginError.fromThrowable(login("alice@example.com", "alice-pass-1")!!))
        assertNull(login("alice@example.com", "new-alice-pass"))
        // the link is used up
        assertEquals("invalid", BasicError.fieldErrors(api.changePassword(token, "another-pass").ignoreElement().blockingGet()!!)["token"])
        // unknown addresses get the same answer and no mail
        api.requestPasswordReset(PasswordResetParamDto("nobody@example.com")).blockingAwait()
        assertNull(server.lastMailLink("nobody@example.com"))
    }
}
