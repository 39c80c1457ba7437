package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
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
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountPageFactory
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.auth.InMemoryLoginDataVault

/** Delete account (A16): the page warns a subscriber that the subscription goes on; deleting removes the account on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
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
    private val repository = AccountRepository(
        { retrofit }, NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, mapper), vault, AccountConverter(), mapper,
        NetworkGetConfiguration(WalkthroughStepMapper(ImageMapper())) { retrofit },
    )

    @After
    fun stop() = server.stop()

    private fun model(paywall: Paywall) =
        DeleteAccountViewModel(DeleteAccountPageFactory(app), GetPaywall { Single.just(paywall) }, DeleteAccountNetwork(GsonBuilder()) { retrofit })

    @Test
    fun aSubscriberIsWarnedAndDeletingRemovesTheAccount() {
        repository.registerNewAccount("gone@example.com", "a-long-pass").blockingGet()
        repository.login("gone@example.com", "a-long-pass").blockingGet()

        val subscriber = model(Paywall(ownedWebPackageIds = setOf("web-1"))).apply { loadPaywall() }
        assertEquals(app.getString(R.string.delete_account_subscription_message), subscriber.page.value!!.getOrThrow().message)
        val member = model(Paywall()).apply { loadPaywall() }
        assertEquals(app.getString(R.string.delete_account_message), member.page.value!!.getOrThrow().message)

        member.deleteAccount(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeleteAccountResult.Ok, member.deleteResult.value!!.peekContent().getOrThrow())
        assertTrue(runCatching { repository.login("gone@example.com", "a-long-pass").blockingGet() }.isFailure)
    }
}
