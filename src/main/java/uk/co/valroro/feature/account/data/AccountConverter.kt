package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.network.LoginResponseDto

class AccountConverter @Inject constructor() {

    fun mapAuthenticationToken(token: LoginResponseDto.TokenDto): AuthenticationToken = token.toAuthenticationToken()
}
