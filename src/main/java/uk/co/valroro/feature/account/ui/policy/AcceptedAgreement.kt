package uk.co.valroro.feature.account.ui.policy

import android.os.Bundle
import androidx.core.os.bundleOf

/** The policy versions the member accepted; null where the configuration has no such document. */
data class AcceptedAgreement(
    val termsConditionsVersion: Int?,
    val privacyPolicyVersion: Int?,
) {
    /** The fragment result's payload (terms_policy_completed). */
    fun toBundle(): Bundle = bundleOf(
        TERMS_VERSION to termsConditionsVersion,
        PRIVACY_POLICY_VERSION to privacyPolicyVersion,
    )

    companion object {
        private const val TERMS_VERSION = "terms_conditions_version"
        private const val PRIVACY_POLICY_VERSION = "privacy_policy_version"

        fun fromVersions(termsVersion: Int?, privacyPolicyVersion: Int?) =
            AcceptedAgreement(termsVersion, privacyPolicyVersion)
    }
}
