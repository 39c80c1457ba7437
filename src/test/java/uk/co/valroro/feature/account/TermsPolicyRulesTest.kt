/*
 * Checks what TermsPolicyState.of decides from the requested document type, the sign-in state and
 * the accepted versions. The current privacy version is 2 and the terms version is 3. state()
 * defaults to accepting exactly those versions, so each case lowers one value to make it outdated.
 */
package uk.co.valroro.feature.account

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.data.policy.TermsPolicyState.Document
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement

class TermsPolicyRulesTest {
    private val privacy = Document("https://x/privacy", 2)
    private val terms = Document("https://x/terms", 3)

    private fun state(type: LegalType, signedIn: Boolean = true, acceptedPrivacy: Int = 2, acceptedTerms: Int = 3) =
        TermsPolicyState.of(type, signedIn, privacy, terms, acceptedPrivacy, acceptedTerms)

    @Test
    fun acceptanceIsRequiredForOutdatedVersionsOnly() {
        // With every version current, nothing is required and BOTH points to the terms URL.
        assertEquals(TermsPolicyState.AuthenticatedUser(false, null, false, terms.url), state(LegalType.BOTH))
        // Terms accepted at 2 against a current 3 require the terms alone.
        assertEquals(
            TermsPolicyState.AuthenticatedUser(true, LegalType.TERMS_CONDITIONS, true, terms.url),
            state(LegalType.BOTH, acceptedTerms = 2),
        )
        // Both accepted versions behind gives BOTH.
        assertEquals(
            TermsPolicyState.AuthenticatedUser(true, LegalType.BOTH, true, terms.url),
            state(LegalType.BOTH, acceptedPrivacy = 1, acceptedTerms = 0),
        )
        // Asking for the privacy policy alone: an outdated terms version does not require it.
        assertEquals(TermsPolicyState.AuthenticatedUser(false, null, false, privacy.url), state(LegalType.PRIVACY_POLICY, acceptedTerms = 0))
    }

    @Test
    fun anonymousUsersReadAndMissingDocumentsGiveNoLegalInfo() {
        // A signed-out reader gets the privacy URL and an agreement holding 3 then 2, the current
        // terms and privacy versions, whatever was accepted.
        assertEquals(TermsPolicyState.AnonymousUser(privacy.url, AcceptedAgreement(3, 2)), state(LegalType.PRIVACY_POLICY, signedIn = false, acceptedPrivacy = 0))
        // A missing terms document gives NoLegalInfo even when signed in.
        assertEquals(TermsPolicyState.NoLegalInfo, TermsPolicyState.of(LegalType.TERMS_CONDITIONS, true, privacy, null, 0, 0))
    }
}
