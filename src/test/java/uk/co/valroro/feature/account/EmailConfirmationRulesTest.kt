package uk.co.valroro.feature.account

import android.app.Application
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.InMemoryLoginDataVault

/** The e-mail confirmation gate's rule (A17): a new member is unconfirmed until the mailed link is opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailConfirmationRulesTest {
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
    private val repository = AccountRepository(
        { retrofit },
        NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper())),
        vault,
        AccountConverter(),
        AccountMapper(ImageMapper()),
        object : GetConfiguration {
            override fun invoke(): Observable<Configuration> = Observable.just(Configuration())
        },
    )

    @After
    fun stop() = server.stop()

    @Test
    fun theAddressIsConfirmedByTheMailedLinkOnlyOnce() {
        repository.registerNewAccount("new@example.com", "a-long-pass").blockingGet()
        repository.login("new@example.com", "a-long-pass").blockingGet()
        val check = CheckConfirmedEmail(repository)
        assertFalse(check().blockingGet())

        SendEmailConfirmation { retrofit }().blockingAwait()
        val link = server.lastMailLink("new@example.com")!!
        val open = { OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { it.code } }
        assertEquals(200, open())
        assertTrue(check().blockingGet())
        assertTrue(repository.getCachedAccount()!!.isEmailConfirmed)

        // A used link and a confirmed address are refused.
        assertEquals(422, open())
        val again = SendEmailConfirmation { retrofit }().blockingGet()!!
        assertEquals("confirmed", BasicError.fieldErrors(again)["email"])
    }
}
