package uk.co.valroro.feature.account.domain

import uk.co.valroro.feature.image.domain.Image

/** The signed-in member, as the backend's account endpoint reports it. */
data class Account(
    val id: String,
    val email: String,
    val displayName: String? = null,
    val username: String? = null,
    val avatar: Image? = null,
    val role: UserRole = UserRole.MEMBER,
    val groupIds: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val isEmailConfirmed: Boolean = false,
    val isOnboardingCompleted: Boolean = false,
    val isPinSet: Boolean = false,
    val newsletterByEmail: Boolean = false,
    val acceptedPrivacyPolicyVersion: Int = 0,
    val acceptedTermsConditionsVersion: Int = 0,
)

enum class UserRole(val raw: String) {
    MEMBER("member"),
    ADMIN("admin");

    companion object {
        /** Unknown or missing roles are members: no rights are granted on a guess. */
        fun from(raw: String?): UserRole = entries.firstOrNull { it.raw == raw } ?: MEMBER
    }
}
