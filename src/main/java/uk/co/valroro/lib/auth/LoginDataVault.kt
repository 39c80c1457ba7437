package uk.co.valroro.lib.auth

/**
 * Holds the signed-in user's [AuthenticationToken]. [load] gives null when nobody is signed in.
 */
interface LoginDataVault {
    fun load(): AuthenticationToken?
    fun save(token: AuthenticationToken)
    fun clear()
}
