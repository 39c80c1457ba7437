package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.NetworkUpdateAccount
import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.NetworkGetStartup
import uk.co.valroro.feature.configuration.data.StartupMapper
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import uk.co.valroro.lib.pubnub.PubNubClient

/** Profile setup (A13): display name and required fields are checked by the server; saving completes onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSetupFlowTest {
    private val server = BackendServer.start(0)
    private val vault = InMemoryLoginDataVault()
    private val retrofit = Retrofit.Builder().baseUrl(server.url())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = vault.load()?.accessToken
            chain.proceed(token?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() } ?: chain.request())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val mapper = AccountMapper(ImageMapper())
    private val steps = WalkthroughStepMapper(ImageMapper())
    private val configuration = NetworkGetConfiguration(steps) { retrofit }
    private val repository = AccountRepository(
        { retrofit }, NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, mapper), vault, AccountConverter(), mapper, configuration,
    )

    /** No avatar is picked in these runs: neither upload nor PubNub is reached. */
    private val noUpload = object : FileUpload {
        override fun invoke(uri: String): Observable<UploadFileStatus> = Observable.error(IllegalStateException("no upload"))
    }
    private val noPubNub = object : PubNubClient {
        override fun subscribe(channels: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> = Observable.never()
        override fun publish(channelName: PubNubClient.ChannelName, message: Any): Completable = Completable.never()
        override fun hereNow(channelName: PubNubClient.ChannelName): Single<List<String>> = Single.never()
    }

    @After
    fun stop() = server.stop()

    private fun <T> SetupAccountViewModel.saved(username: String, values: String): Result<T> {
        saveResult().value?.let { error("stale result") }
        submit(username, null, Gson().fromJson("""{"values": $values}""", JsonObject::class.java))
        val deadline = System.currentTimeMillis() + 5_000
        while (saveResult().value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return (saveResult().value as Result<T>)
    }

    private fun model() = SetupAccountViewModel(
        configuration, repository, AppEvents(ApplicationProvider.getApplicationContext()),
        NetworkGetOnBoardingState(configuration, NetworkGetStartup({ retrofit }, StartupMapper(steps))),
        noUpload, OnAvatarUpload(noPubNub, ImageMapper(), Gson()) { retrofit }, NetworkUpdateAccount({ retrofit.create(AccountApi::class.java) }, mapper),
    )

    @Test
    fun savingNeedsANameAndTheRequiredFieldsThenCompletesOnboarding() {
        repository.registerNewAccount("new@example.com", "a-long-pass").blockingGet()
        repository.login("new@example.com", "a-long-pass").blockingGet()

        val blankName = model().saved<Any>("  ", """{"1": "Leeds"}""").exceptionOrNull()!!
        assertEquals("blank", BasicError.fieldErrors(blankName)["displayName"])
        val missingField = model().saved<Any>("Newbie", """{"2": null}""").exceptionOrNull()!!
        assertEquals("blank", BasicError.fieldErrors(missingField)["1"])

        val state = model().saved<uk.co.valroro.feature.account.domain.onboarding.OnBoardingState>("Newbie", """{"1": "Leeds"}""").getOrThrow()
        assertTrue(state.isLoggedIn)
        val account = repository.loadUser().blockingGet()
        assertEquals("Newbie", account.displayName)
        assertTrue(account.isOnboardingCompleted)
    }
}
