package uk.co.valroro.lib.auth

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores the token in the preferences made by [EncryptedSharedPrefFactory], so the session
 * survives a restart. A token with any of its three strings missing reads as no token.
 */
@Singleton
class SharedPrefLoginDataVault @Inject constructor(
    factory: EncryptedSharedPrefFactory
) : LoginDataVault {
    private val preferences by lazy { factory.create() }

    override fun load(): AuthenticationToken? {
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null) ?: return null
        val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null) ?: return null
        val clientId = preferences.getString(KEY_CLIENT_ID, null) ?: return null
        return AuthenticationToken(accessToken, refreshToken, clientId, preferences.getLong(KEY_EXPIRES_IN, 0))
    }

    override fun save(token: AuthenticationToken) {
        preferences.edit()
            .putString(KEY_ACCESS_TOKEN, token.accessToken)
            .putString(KEY_REFRESH_TOKEN, token.refreshToken)
            .putString(KEY_CLIENT_ID, token.clientId)
            .putLong(KEY_EXPIRES_IN, token.expiresIn)
            .commit()
    }

    override fun clear() {
        preferences.edit().clear().commit()
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_CLIENT_ID = "client_id"
        const val KEY_EXPIRES_IN = "expires_in"
    }
}
