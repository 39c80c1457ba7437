package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.ui.onboarding.EditAccountViewModel
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.InMemoryLoginDataVault

/** Edit profile fields (A15): the member's stored values are shown; a required field left blank is refused; a save is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountFlowTest {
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

    private fun <T> LiveData<T>.await(): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    private fun json(text: String) = Gson().fromJson(text, JsonObject::class.java)

    @Test
    fun storedValuesAreShownAndABlankRequiredFieldIsRefused() {
        repository.registerNewAccount("edit@example.com", "a-long-pass").blockingGet()
        repository.login("edit@example.com", "a-long-pass").blockingGet()
        repository.updateCustomUserValues(json("""{"values": {"1": "Leeds"}}""")).blockingGet()

        val model = EditAccountViewModel(repository)
        val fields = model.state.await().fields!!
        assertEquals(listOf(1, 2), fields.customFields!!.map { it.id })
        assertTrue(CustomValue(1, "Leeds") in fields.values)

        model.save(json("""{"values": {"1": null}}"""))
        assertNotNull(model.updates.await().error)

        val again = EditAccountViewModel(repository)
        again.save(json("""{"values": {"1": "York", "2": "Music\u001fEvents"}}"""))
        assertEquals(true, again.updates.await().isSaved)
        val stored = EditAccountViewModel(repository).state.await().fields!!.values
        assertTrue(CustomValue(1, "York") in stored)
        assertTrue(CustomValue(2, "Music\u001fEvents") in stored)
    }
}
