package uk.co.valroro.feature.account.domain.policy

/** Which legal document(s) a policy screen is about; the name is the deeplink://policy/{type} part. */
enum class LegalType {
    BOTH,
    PRIVACY_POLICY,
    TERMS_CONDITIONS,
}
