package uk.co.valroro.feature.account.ui.openid

import android.content.Intent
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.internal.Logger

/**
 * States of the OpenID sign-in flow; only Authorized carries what is needed to start the browser
 * step.
 */
sealed interface OpenidAuthState {

    data object Loading : OpenidAuthState

    data object Authenticated : OpenidAuthState

    data object Cancelled : OpenidAuthState

    data class Failure(val message: String) : OpenidAuthState

    class Authorized(
        private val authorizationService: AuthorizationService,
        private val authorizationRequest: AuthorizationRequest
    ) : OpenidAuthState {

        /**
         * Builds an intent for AuthorizationManagementActivity wrapping the authorization URI.
         * Throws IllegalStateException when the service is disposed, and ActivityNotFoundException
         * when the service has no BrowserDescriptor.
         */
        fun buildIntent(): Intent {
            // The custom tab manager waits up to a second for the browser connection before it
            // hands out its client; without a client no session is used.
            val client = authorizationService.customTabManager.client
            val session: CustomTabsSession? = if (client != null) {
                client.newSession(null) ?: run {
                    Logger.getInstance().log(
                        Log.WARN, null,
                        "Failed to create custom tabs session through custom tabs client"
                    )
                    null
                }
            } else {
                null
            }
            // A null session is accepted, giving a custom tab intent not bound to any session.
            val customTabsIntent = CustomTabsIntent.Builder(session).build()

            // The service builds the authorization URI from the request and wraps the browser
            // intent in an AuthorizationManagementActivity intent whose complete and cancel
            // intents are null, so the outcome goes back to whoever starts this intent. It throws
            // IllegalStateException when disposed and ActivityNotFoundException without a browser.
            return authorizationService.getAuthorizationRequestIntent(authorizationRequest, customTabsIntent)
        }
    }

}
