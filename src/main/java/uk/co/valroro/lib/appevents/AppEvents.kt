package uk.co.valroro.lib.appevents

import android.app.Application
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * App events for ad attribution (sign-ups, purchases), logged through Facebook's app-events logger.
 * The SDK starts with the app (its init provider, the application id and client token of the
 * manifest) and keeps the events until it can send them.
 */
class AppEvents(application: Application) {

    private val logger by lazy { AppEventsLogger.newLogger(application) }

    fun onEvent(name: String) {
        logger.logEvent(name)
    }

    /** A sign-in's message (the member's e-mail), as the login sends it: the logger's user data. */
    fun sendMessage(message: String) {
        AppEventsLogger.setUserData(message, null, null, null, null, null, null, null, null, null)
    }

    fun logPurchase(amountMicros: Long, currency: String, parameters: Map<String, Any>) {
        val bundle = Bundle()
        parameters.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        logger.logPurchase(BigDecimal.valueOf(amountMicros, 6), Currency.getInstance(currency), bundle)
    }
}
