/*
 * Maps network DTOs to the account's domain types: the login token to AuthenticationToken, and
 * custom field DTOs to CustomUserField.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Choice
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.network.LoginResponseDto

class AccountConverter @Inject constructor() {

    fun mapAuthenticationToken(token: LoginResponseDto.TokenDto): AuthenticationToken = token.toAuthenticationToken()

    /** A field without id or name is dropped. */
    fun mapCustomUserField(dto: CustomUserFieldDto): CustomUserField? {
        // A null id or name returns null from the whole function, so no partial field is built. A
        // missing required flag means false and a missing editable flag means true. Choices
        // without id or value are skipped, and absent choices stay null.
        return CustomUserField(
            id = dto.id ?: return null,
            label = dto.name ?: return null,
            valueType = ValueType.from(dto.type),
            required = dto.required ?: false,
            isEditable = dto.editable ?: true,
            choices = dto.choices?.mapNotNull { choice ->
                Choice(choice.id ?: return@mapNotNull null, choice.value ?: return@mapNotNull null)
            },
        )
    }
}
