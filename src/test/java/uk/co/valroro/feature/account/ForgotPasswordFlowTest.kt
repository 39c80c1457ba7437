package uk.co.valroro.feature.account

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.forgotpassword.EmailSubmitted
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel
import uk.co.valroro.feature.account.ui.forgotpassword.ProvideEmail
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import uk.co.valroro.lib.error.ErrorMapper

/** The forgot-password screen's rules, through its view model and the app's repository against the backend stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordFlowTest {
    private val server = BackendServer.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val retrofit = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val repository = AccountRepository(
        { retrofit },
        NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper())),
        InMemoryLoginDataVault(),
        AccountConverter(),
        AccountMapper(ImageMapper()),
        object : GetConfiguration {
            override fun invoke(): Observable<Configuration> = Observable.just(Configuration())
        },
    )

    private fun model(preloaded: String? = null) = ForgotPasswordViewModel(
        SavedStateHandle(mapOf(ForgotPasswordViewModel.PRELOADED_EMAIL to preloaded)), repository, ErrorMapper(application),
    )

    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun stop() {
        Dispatchers.resetMain()
        server.stop()
    }

    @Test
    fun resetIsRequestedForThePreloadedAddressAndAFailureEndsLoading() {
        val model = model("alice@example.com")
        assertEquals("alice@example.com", model.state.value.preloadedEmail)

        model.requestPasswordReset("alice@example.com")
        assertEquals(EmailSubmitted("alice@example.com"), model.state.value.displayState)
        assertFalse(model.state.value.isLoading)
        assertNotNull(server.lastMailLink("alice@example.com"))

        val failing = model()
        failing.requestPasswordReset(" ")
        assertEquals(ProvideEmail, failing.state.value.displayState)
        assertFalse(failing.state.value.isLoading)
        assertNull(server.lastMailLink(" "))
    }
}
