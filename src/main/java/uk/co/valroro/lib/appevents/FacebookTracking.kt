package uk.co.valroro.lib.appevents

/**
 * Tracking of sign-ins and sign-ups for Facebook's ads. [configure] switches it on or off for the
 * whole app (the Application turns it off at start).
 */
interface FacebookTracking {
    fun track()
    fun logSignIn()

    companion object {
        @Volatile
        internal var enabled: Boolean = false
    }
}

fun FacebookTracking.Companion.configure(enabled: Boolean) {
    this.enabled = enabled
}
