/*
 * Builds the domain Account from the account DTO, passing the avatar to ImageMapper and the role
 * to UserRole.from. A null or blank id, or a null e-mail, throws IllegalArgumentException through
 * requireNotNull. Other absent values get neutral ones: lists become empty with null entries
 * dropped, flags become false and accepted document versions become 0.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.image.data.ImageMapper

class AccountMapper @Inject constructor(
    private val imageMapper: ImageMapper,
) {

    /** Fails on an account without id or e-mail: nothing sensible can be shown for it. */
    fun mapAccount(dto: AccountDto): Account = Account(
        id = requireNotNull(dto.id?.takeIf { it.isNotBlank() }) { "account without id" },
        email = requireNotNull(dto.email) { "account without email" },
        displayName = dto.displayName,
        username = dto.username,
        avatar = dto.avatar?.let(imageMapper::map),
        role = UserRole.from(dto.role),
        groupIds = dto.groupIds.orEmpty().filterNotNull(),
        tags = dto.tags.orEmpty().filterNotNull(),
        isEmailConfirmed = dto.emailConfirmed ?: false,
        isOnboardingCompleted = dto.onboardingCompleted ?: false,
        isPinSet = dto.pinSet ?: false,
        newsletterByEmail = dto.newsletterByEmail ?: false,
        acceptedPrivacyPolicyVersion = dto.acceptedPrivacyPolicyVersion ?: 0,
        acceptedTermsConditionsVersion = dto.acceptedTermsConditionsVersion ?: 0,
    )

    /**
     * Unwraps the answer's account; a null account throws IllegalArgumentException before any
     * field is read.
     */
    fun map(response: AccountResponseDto): Account =
        mapAccount(requireNotNull(response.account) { "answer without account" })
}
