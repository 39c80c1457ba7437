package uk.co.valroro.lib.auth

/**
 * The session credentials: the access token sent with each request, the refresh token and client id
 * that renew it, and the lifetime in seconds the server gave the access token.
 */
data class AuthenticationToken(
    val accessToken: String,
    val refreshToken: String,
    val clientId: String,
    val expiresIn: Long = 0,
)
