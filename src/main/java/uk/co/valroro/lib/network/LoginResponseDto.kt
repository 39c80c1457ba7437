package uk.co.valroro.lib.network

import uk.co.valroro.lib.auth.AuthenticationToken

/**
 * A session answer of the server. The token sits under "session" (session refresh), "data"
 * (OpenID exchange) or "authentication" (sign-in), by endpoint.
 */
data class LoginResponseDto(
    val session: TokenDto,
    val data: TokenDto,
    val authentication: TokenDto,
) {
    data class TokenDto(
        val accessToken: String?,
        val refreshToken: String?,
        val clientId: String?,
        val expiresIn: Long?,
    ) {
        fun toAuthenticationToken(): AuthenticationToken = AuthenticationToken(
            accessToken = requireNotNull(accessToken) { "accessToken missing" },
            refreshToken = requireNotNull(refreshToken) { "refreshToken missing" },
            clientId = requireNotNull(clientId) { "clientId missing" },
            expiresIn = expiresIn ?: 0,
        )
    }
}
