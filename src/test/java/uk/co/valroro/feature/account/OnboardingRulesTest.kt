/*
 * Checks startup decisions without the UI. NetworkGetOnBoardingState and
 * NetworkGetWalkthroughContext are built on configuration and startup sources that share one
 * Retrofit, which signIn replaces. Registration goes through a separate Retrofit client with no
 * session, since no member exists yet. A second test drives UsernameValidator directly and records
 * every callback it fires, in order.
 */
package uk.co.valroro.feature.account

import android.app.Application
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
import uk.co.valroro.feature.account.data.RegisterParamDto
import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState
import uk.co.valroro.feature.account.data.onboarding.NetworkGetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughContextUI
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.NetworkGetStartup
import uk.co.valroro.feature.configuration.data.StartupMapper
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.start.signedInRetrofit

/**
 * What startup decides after sign-in (profile setup, walkthrough or home), from the startup info and
 * configuration the backend stand-in answers, and the walkthrough and username rules of onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingRulesTest {
    private val server = BackendServer.start(0)
    /**
     * Built with only a base URL and the Gson and RxJava2 adapters, not through signedInRetrofit,
     * so register runs with no session.
     */
    private val api = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(AccountServiceRetrofit::class.java)
    /**
     * lateinit: the configuration and startup lambdas read it on each call, so every state or
     * context call must come after signIn.
     */
    private lateinit var retrofit: Retrofit
    private val steps = WalkthroughStepMapper(ImageMapper())
    private val configuration = NetworkGetConfiguration(steps) { retrofit }
    private val startup = NetworkGetStartup({ retrofit }, StartupMapper(steps))

    @After
    fun stop() = server.stop()

    private fun signIn(email: String, password: String) {
        retrofit = signedInRetrofit(server.url(), email, password)
    }

    @Test
    fun aNewMemberSetsUpTheProfileOnceAndTheWalkthroughOnlyWhenEnabled() {
        // ignoreElement drops the response. Completable.blockingGet returns null on success and
        // the error otherwise, so null means the account was registered.
        assertNull(api.register(RegisterParamDto("new@example.com", "a-long-pass", 1, 1)).ignoreElement().blockingGet())
        signIn("new@example.com", "a-long-pass")
        val state = NetworkGetOnBoardingState(configuration, startup)
        // Walkthrough off: it counts as complete; the profile is not set up yet.
        assertEquals(OnBoardingState(isLoggedIn = false, isWalkThroughComplete = true, isWalkthroughEnabled = false), state().blockingGet())

        // After completeOnboarding, isLoggedIn becomes true. The enabled three-step walkthrough,
        // with s1 mandatory, then reads as enabled and not complete.
        retrofit.create(AccountServiceRetrofit::class.java).completeOnboarding("").blockingAwait()
        server.set("walkthrough", com.google.gson.JsonParser.parseString(
            """{"enabled": true, "steps": [{"id": "s1", "position": 1, "mandatory": true}, {"id": "s2", "position": 2}, {"id": "s3", "position": 3}]}"""
        ))
        assertEquals(OnBoardingState(isLoggedIn = true, isWalkThroughComplete = false, isWalkthroughEnabled = true), state().blockingGet())

        // Steps: a mandatory one cannot be skipped, the last one never; skipping from the first
        // goes to the next optional step.
        val walkthrough = WalkthroughContextUI.create(NetworkGetWalkthroughContext(configuration, startup)().blockingGet())
        assertEquals(listOf("s1", "s2", "s3"), walkthrough.steps.map { it.step.id })
        // Worked: index 0 is s1, which is mandatory, so it cannot be skipped. Index 1 is optional.
        // Index 2 is the last step, so it never can be. From 0, the next skippable index is 1;
        // from the last step there is none, so the result is null.
        assertFalse(walkthrough.canSkipStep(0))
        assertTrue(walkthrough.canSkipStep(1))
        assertFalse(walkthrough.canSkipStep(2))
        assertEquals(1, walkthrough.findNextSkippableIndex(0))
        assertNull(walkthrough.findNextSkippableIndex(2))
    }

    @Test
    fun aDisplayNameNeedsThreeCharactersOnOneLineWithinTheLimit() {
        val outcomes = mutableListOf<String>()
        // A limit of 26 characters, and a callback that appends each outcome to the list.
        val validator = UsernameValidator(null, 26, object : UsernameValidator.Callback {
            override fun onPending() { outcomes += "pending" }
            override fun onValid() { outcomes += "valid" }
            override fun onTooShort() { outcomes += "short" }
            override fun onInvalid() { outcomes += "invalid" }
        })
        // Worked: " ab " is refused as too short, so the spaces do not count. "Alice" is valid. 27
        // characters exceed the limit of 26 and are invalid. A line break with the second argument
        // true fires pending and then invalid. That gives the five outcomes listed below.
        assertFalse(validator.isValid(" ab ", false))
        assertTrue(validator.isValid("Alice", false))
        assertFalse(validator.isValid("a".repeat(27), false))
        assertFalse(validator.isValid("Ali\nce", true))
        assertEquals(listOf("short", "valid", "invalid", "pending", "invalid"), outcomes)
        // The copy keeps the same rules but sends its outcomes to Callback.NONE, so the list stays
        // at five.
        assertTrue(validator.copy(callback = UsernameValidator.Callback.NONE).isValid("Alice", false))
        assertEquals(5, outcomes.size)
    }
}
