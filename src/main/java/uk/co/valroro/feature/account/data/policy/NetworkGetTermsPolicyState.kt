/*
 * Reads the configuration once and, when the login vault holds data, the account once. It then
 * lets TermsPolicyState.of decide which document to show and whether acceptance is due.
 */
package uk.co.valroro.feature.account.data.policy

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.LoginDataVault

/** Compares the configuration's document versions with those the signed-in member accepted. */
class NetworkGetTermsPolicyState @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val observeAccount: ObserveAccount,
    private val loginDataVault: LoginDataVault,
) : GetTermsPolicyState {

    override fun execute(legalType: LegalType): Single<TermsPolicyState> =
        getConfiguration().firstOrError().flatMap { config ->
            if (loginDataVault.load() == null) {
                // With no login data no account is loaded. The 0 versions do not matter, since of
                // returns AnonymousUser or NoLegalInfo when signedIn is false.
                Single.just(state(legalType, config, signedIn = false, 0, 0))
            } else {
                observeAccount().firstOrError().map { account ->
                    state(legalType, config, signedIn = true, account.acceptedPrivacyPolicyVersion, account.acceptedTermsConditionsVersion)
                }
            }
        }

    /**
     * A document the configuration lacks stays null, e.g. no privacyPolicy with a PRIVACY_POLICY
     * request gives NoLegalInfo. With both documents present, accepted terms version 2 against
     * configured version 3 makes the terms due.
     */
    private fun state(type: LegalType, config: Configuration, signedIn: Boolean, privacy: Int, terms: Int) =
        TermsPolicyState.of(
            requested = type,
            signedIn = signedIn,
            privacyPolicy = config.privacyPolicy?.let { TermsPolicyState.Document(it.url, it.version) },
            termsConditions = config.termsConditions?.let { TermsPolicyState.Document(it.url, it.version) },
            acceptedPrivacyVersion = privacy,
            acceptedTermsVersion = terms,
        )
}
