package uk.co.valroro.feature.account

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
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
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.AccountServiceRetrofit
import uk.co.valroro.feature.account.data.LoginParamDto
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import uk.co.valroro.lib.error.ErrorMapper

/** Terms and privacy acceptance (A12, the S7 gate): outdated versions are due until accepted, then recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAcceptanceTest {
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
    private val configuration = NetworkGetConfiguration(WalkthroughStepMapper(ImageMapper())) { retrofit }

    @After
    fun stop() = server.stop()

    private fun model(): TermsPolicyViewModel = TermsPolicyViewModel(
        SavedStateHandle(mapOf("LEGAL_TYPE" to LegalType.BOTH)),
        configuration,
        NetworkGetTermsPolicyState(
            configuration,
            NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper())),
            vault,
        ),
        ReportLegalDocuments({ retrofit }, configuration),
        ErrorMapper(ApplicationProvider.getApplicationContext()),
    )

    private fun TermsPolicyViewModel.loaded(): TermsPolicyState.AuthenticatedUser {
        loadPolicyState()
        return getPolicyState().value!!.getOrThrow() as TermsPolicyState.AuthenticatedUser
    }

    @Test
    fun newVersionsAreDueUntilTheMemberAcceptsThem() {
        server.set("legal", JsonParser.parseString(
            """{"privacyPolicy": {"url": "https://example.com/privacy", "version": 2},
                "termsConditions": {"url": "https://example.com/terms", "version": 3}}"""
        ))
        val login = retrofit.create(AccountServiceRetrofit::class.java).login(LoginParamDto("alice@example.com", "alice-pass-1")).blockingGet()
        vault.save(AccountConverter().mapAuthenticationToken(login.authentication))

        val model = model()
        val due = model.loaded()
        assertTrue(due.isAcceptanceRequired)
        assertEquals(LegalType.BOTH, due.legalType)
        assertEquals("https://example.com/terms", due.url)

        model.reportAcceptedPolicies()
        val accepted = model.getAcceptPolicy().value!!
        assertEquals(true, accepted.accepted)
        assertEquals(AcceptedAgreement(termsConditionsVersion = 3, privacyPolicyVersion = 2), accepted.acceptedAgreement)
        assertFalse(model().loaded().isAcceptanceRequired)
    }
}
