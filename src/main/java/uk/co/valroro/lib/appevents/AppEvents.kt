package uk.co.valroro.lib.appevents

import android.app.Application
import timber.log.Timber

/**
 * App events for ad attribution (sign-ups, purchases). The build carries no Facebook SDK, so the
 * events are written to the log only.
 */
class AppEvents(private val application: Application) {

    fun onEvent(name: String) {
        Timber.tag(TAG).d("${application.packageName}: $name")
    }

    /** A sign-in's message (the member's e-mail), as the login sends it. */
    fun sendMessage(message: String) {
        Timber.tag(TAG).d("${application.packageName}: message $message")
    }

    fun logPurchase(amountMicros: Long, currency: String, parameters: Map<String, Any>) {
        Timber.tag(TAG).d("${application.packageName}: purchase $amountMicros $currency $parameters")
    }

    private companion object {
        const val TAG = "AppEvents"
    }
}
