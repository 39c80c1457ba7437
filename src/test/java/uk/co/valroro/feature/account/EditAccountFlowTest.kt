package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
import uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment
import uk.co.valroro.feature.account.ui.onboarding.EditAccountViewModel
import uk.co.valroro.feature.account.ui.onboarding.UserFieldView
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.auth.InMemoryLoginDataVault

/** Edit profile fields (A15): the screen shows the member's stored values and saves an edit; a required field left blank is refused. */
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
    fun aBlankRequiredFieldIsRefused() {
        repository.registerNewAccount("edit@example.com", "a-long-pass").blockingGet()
        repository.login("edit@example.com", "a-long-pass").blockingGet()

        val model = EditAccountViewModel(repository)
        assertEquals(listOf(1, 2), model.state.await().fields!!.customFields!!.map { it.id })
        model.save(json("""{"values": {"1": null, "2": "Music"}}"""))
        assertNotNull(model.updates.await().error)
    }

    /** The screen as its entry point shows it, with its view model built here instead of by Hilt. */
    class Screen : EditAccountFragment() {
        lateinit var model: () -> EditAccountViewModel
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = model() as T
            }
    }

    @Test
    fun theScreenShowsTheFieldsAndSavesAnEditedOne() {
        repository.registerNewAccount("screen@example.com", "a-long-pass").blockingGet()
        repository.login("screen@example.com", "a-long-pass").blockingGet()
        repository.updateCustomUserValues(json("""{"values": {"1": "Leeds"}}""")).blockingGet()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val screen = Screen().apply { model = { EditAccountViewModel(repository) } }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        controller.start().resume()
        val container = screen.requireView().findViewById<android.view.ViewGroup>(R.id.edit_account_fields_container)
        val save = screen.requireView().findViewById<android.view.View>(R.id.edit_account_save)
        val deadline = System.currentTimeMillis() + 5_000
        while (container.childCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val town = container.getChildAt(0) as UserFieldView
        assertEquals("Leeds", town.getTextInputEditText().text.toString())
        assertFalse(save.isEnabled)

        town.getTextInputEditText().setText("York")
        assertTrue(save.isEnabled)
        save.performClick()
        val saved = System.currentTimeMillis() + 5_000
        var stored = EditAccountViewModel(repository).state.await().fields!!.values
        while (CustomValue(1, "York") !in stored && System.currentTimeMillis() < saved) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            stored = EditAccountViewModel(repository).state.await().fields!!.values
        }
        assertTrue(CustomValue(1, "York") in stored)
    }
}
