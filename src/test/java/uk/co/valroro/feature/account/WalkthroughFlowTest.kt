package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.onboarding.NetworkGetWalkthroughContext
import uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.NetworkGetStartup
import uk.co.valroro.feature.configuration.data.StartupMapper
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.error.ErrorMapper

/**
 * Walkthrough slides (A14): a step that needs agreement holds Next back, the last one ends with the
 * finish link, and the steps shown are marked as seen so startup reports the walkthrough completed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkthroughFlowTest {
    private val server = BackendServer.start(0)
    private var token: String? = null
    private val retrofit = Retrofit.Builder().baseUrl(server.url())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(token?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() } ?: chain.request())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @After
    fun stop() = server.stop()

    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aStepNeedingAgreementHoldsNextAndTheLastStepFinishesWithTheLink() {
        server.set("walkthrough", JsonParser.parseString(
            """{"enabled": true, "finishButtonDeeplink": "deeplink://events",
                "steps": [{"id": "s1", "position": 1, "needsConfirmation": true}, {"id": "s2", "position": 2}]}"""
        ))
        token = retrofit.create(AccountServiceRetrofit::class.java).login(LoginParamDto("alice@example.com", "alice-pass-1"))
            .blockingGet().authentication.accessToken
        val application: Application = ApplicationProvider.getApplicationContext()
        val steps = WalkthroughStepMapper(ImageMapper())
        val startup = NetworkGetStartup({ retrofit }, StartupMapper(steps))
        val model = WalkthroughViewModel(
            SavedStateHandle(), application,
            NetworkGetWalkthroughContext(NetworkGetConfiguration(steps) { retrofit }, startup),
            NetworkMarkStepAsSeen({ retrofit }, startup),
            AppEvents(application), ErrorMapper(application),
        )
        model.onScreenShown()
        val loaded = await { model.pageState.value as? WalkthroughViewModel.ViewState.Loaded }
        assertEquals(listOf("s1", "s2"), loaded.steps.map { it.step.id })
        assertFalse(loaded.agreed)

        model.onNextClicked(0)
        runBlocking { withTimeout(5_000) { assertTrue(model.effects.first() is WalkthroughViewModel.CompletionState.Error) } }

        model.onAgreeCheckChanged(loaded.steps[0], true)
        assertTrue((model.pageState.value as WalkthroughViewModel.ViewState.Loaded).agreed)
        model.onSlidePageSelected(1)
        model.onNextClicked(1)
        val done = runBlocking { withTimeout(5_000) { model.effects.first() } }
        assertEquals(WalkthroughViewModel.CompletionState.Onboarded("deeplink://events"), done)
        // Each step shown was marked as seen: the last one completes the walkthrough for startup.
        assertTrue(await { startup().blockingFirst().takeIf { it.isWalkthroughCompleted } }.isWalkthroughCompleted)
    }
}
