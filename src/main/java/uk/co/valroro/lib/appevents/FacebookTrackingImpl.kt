package uk.co.valroro.lib.appevents

import javax.inject.Inject
import timber.log.Timber

/**
 * Records sign-ups and sign-ins while tracking is enabled (it is switched off at start); they go
 * to the log only.
 */
class FacebookTrackingImpl @Inject constructor() : FacebookTracking {
    override fun track() = log("complete_registration")

    override fun logSignIn() = log("sign_in")

    private fun log(event: String) {
        if (FacebookTracking.enabled) Timber.tag("FacebookTracking").d(event)
    }
}
