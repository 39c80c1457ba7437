package uk.co.valroro.lib.auth

import javax.inject.Inject

/**
 * Keeps the token only for the life of the process.
 */
class InMemoryLoginDataVault @Inject constructor() : LoginDataVault {
    @Volatile
    private var token: AuthenticationToken? = null

    override fun load(): AuthenticationToken? = token

    override fun save(token: AuthenticationToken) {
        this.token = token
    }

    override fun clear() {
        token = null
    }
}
