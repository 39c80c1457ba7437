package uk.co.valroro.feature.account.ui.saml

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.auth.AuthenticationToken

/** The web app's stored session after SAML sign-in, as the page keeps it: its credentials. */
data class PwaToken(
    @SerializedName("credentials") val credentials: Credentials? = null,
) {
    data class Credentials(
        @SerializedName("accessToken") val accessToken: String? = null,
        @SerializedName("refreshToken") val refreshToken: String? = null,
        @SerializedName("clientId") val clientId: String? = null,
        @SerializedName("expiresIn") val expiresIn: Long? = null,
    ) {
        /** Null unless the access and refresh tokens are both there. */
        fun toAuthenticationToken(): AuthenticationToken? {
            val access = accessToken?.takeIf(String::isNotBlank) ?: return null
            val refresh = refreshToken?.takeIf(String::isNotBlank) ?: return null
            return AuthenticationToken(access, refresh, clientId.orEmpty(), expiresIn ?: 0)
        }
    }
}
