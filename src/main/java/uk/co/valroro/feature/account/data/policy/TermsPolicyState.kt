package uk.co.valroro.feature.account.data.policy

import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.account.domain.policy.LegalType

sealed class TermsPolicyState {
    /** Not signed in: the document can be read, nothing is accepted. */
    data class AnonymousUser(
        val url: String,
        val agreement: AcceptedAgreement = AcceptedAgreement(null, null),
    ) : TermsPolicyState()

    /**
     * Signed in. [isAcceptanceRequired] when the member accepted an older version than the
     * configuration's; [legalType] then names the document(s) to accept.
     */
    data class AuthenticatedUser(
        val isAcceptanceRequired: Boolean,
        val legalType: LegalType?,
        val canAccept: Boolean,
        val url: String,
    ) : TermsPolicyState()

    /** The configuration has no such document. */
    object NoLegalInfo : TermsPolicyState()

    companion object {
        /**
         * The state for [requested]; a document is null when the configuration lacks it. Versions
         * count as accepted when the member's accepted version is at least the configured one.
         */
        fun of(
            requested: LegalType,
            signedIn: Boolean,
            privacyPolicy: Document?,
            termsConditions: Document?,
            acceptedPrivacyVersion: Int,
            acceptedTermsVersion: Int,
        ): TermsPolicyState {
            val privacyDue = privacyPolicy != null && acceptedPrivacyVersion < privacyPolicy.version
            val termsDue = termsConditions != null && acceptedTermsVersion < termsConditions.version
            val shown = when (requested) {
                LegalType.PRIVACY_POLICY -> privacyPolicy
                LegalType.TERMS_CONDITIONS -> termsConditions
                LegalType.BOTH -> when {
                    termsDue -> termsConditions
                    privacyDue -> privacyPolicy
                    else -> termsConditions ?: privacyPolicy
                }
            } ?: return NoLegalInfo
            if (!signedIn) return AnonymousUser(shown.url, AcceptedAgreement(termsConditions?.version, privacyPolicy?.version))
            val due = when {
                privacyDue && termsDue -> LegalType.BOTH
                privacyDue -> LegalType.PRIVACY_POLICY
                termsDue -> LegalType.TERMS_CONDITIONS
                else -> null
            }
            val required = when (requested) {
                LegalType.BOTH -> due != null
                LegalType.PRIVACY_POLICY -> privacyDue
                LegalType.TERMS_CONDITIONS -> termsDue
            }
            return AuthenticatedUser(
                isAcceptanceRequired = required,
                legalType = if (required) due else null,
                canAccept = required,
                url = shown.url,
            )
        }
    }

    data class Document(val url: String, val version: Int)
}
