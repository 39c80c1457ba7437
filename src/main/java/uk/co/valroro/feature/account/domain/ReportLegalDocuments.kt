/*
 * Reports to the server which terms and conditions and privacy policy versions the account has
 * accepted. reportOnConfigurationLoad reads both versions from the first configuration emitted,
 * while reportLegalDocuments2 sends versions the caller already has.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PATCH
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class ReportLegalDocuments @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val getConfigurationUseCase: GetConfiguration
) {
    private val api
        get() = retrofitProvider.get().create(Api::class.java)

    /**
     * Only the first emission is used; firstOrError fails the Completable if the stream ends
     * without one.
     */
    fun reportOnConfigurationLoad(): Completable =
        getConfigurationUseCase().take(1).firstOrError().flatMapCompletable { reportForConfiguration(it) }

    // A missing policy is reported as version 0
    private fun reportForConfiguration(configuration: Configuration): Completable =
        reportLegalDocuments2(configuration.termsConditions?.version ?: 0, configuration.privacyPolicy?.version ?: 0)

    /**
     * Versions are sent as strings in one PATCH; for example, terms 3 and privacy 5 send "3" and
     * "5" under their keys.
     */
    fun reportLegalDocuments2(termsVersion: Int, privacyVersion: Int): Completable =
        api.reportLegalDocuments(
            mapOf(
                "accepted_privacy_policy_version" to privacyVersion.toString(),
                "accepted_terms_and_conditions_version" to termsVersion.toString()
            )
        )

    interface Api {
        @PATCH("/api/v2/account/legal_document_agreement")
        fun reportLegalDocuments(@Body body: Map<String, String>): Completable
    }
}
