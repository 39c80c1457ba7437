package uk.co.valroro.feature.account.ui.openid

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.CustomTabManager
import net.openid.appauth.internal.Logger
import net.openid.appauth.internal.UriUtil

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
         * Throws IllegalStateException when the check below fails, and ActivityNotFoundException
         * when the service has no BrowserDescriptor.
         */
        fun buildIntent(): Intent {
            if (authorizationService.e) {
                throw IllegalStateException("Service has been disposed and rendered inoperable")
            }
            val customTabManager: CustomTabManager = authorizationService.c
            val clientLatch: CountDownLatch = customTabManager.c
            // Give the custom tabs service a moment to connect before creating a session
            try {
                // Waits at most one second and ignores the await result; after a timeout the
                // client may be null, so no session is used.
                clientLatch.await(1L, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                Logger.getInstance().log(Log.INFO, null, "Interrupted while waiting for browser connection")
                // On interrupt the latch is counted down and the build carries on without waiting
                // further.
                clientLatch.countDown()
            }
            val client = customTabManager.b.get() as CustomTabsClient?
            val session: CustomTabsSession? = if (client != null) {
                client.a() ?: run {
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

            // Checked again because the wait above can outlast the first check.
            if (authorizationService.e) {
                throw IllegalStateException("Service has been disposed and rendered inoperable")
            }
            val browser: BrowserDescriptor = authorizationService.d
                ?: throw ActivityNotFoundException()
            // These three parameters are always sent; the optional ones below are added only when
            // non-null.
            var builder = authorizationRequest.configuration.authorizationEndpoint.buildUpon()
                .appendQueryParameter(
                    "redirect_uri",
                    authorizationRequest.redirectUri.toString()
                )
                .appendQueryParameter(
                    "client_id",
                    authorizationRequest.clientId
                )
                .appendQueryParameter(
                    "response_type",
                    authorizationRequest.responseType
                )

            UriUtil.appendQueryParameterIfNotNull(
                builder, "display", authorizationRequest.display
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "login_hint", authorizationRequest.loginHint
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "prompt", authorizationRequest.prompt
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "ui_locales", authorizationRequest.uiLocales
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "state", authorizationRequest.state
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "nonce", authorizationRequest.nonce
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "scope", authorizationRequest.scope
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "response_mode", authorizationRequest.responseMode
            )

            // Only the challenge and its method go into the URI; the verifier itself is never
            // appended.
            if (null != authorizationRequest.codeVerifier) {
                builder = builder
                    .appendQueryParameter(
                        "code_challenge",
                        authorizationRequest.codeVerifierChallenge
                    )
                    .appendQueryParameter(
                        "code_challenge_method",
                        authorizationRequest.codeVerifierChallengeMethod
                    )
            }

            UriUtil.appendQueryParameterIfNotNull(
                builder, "claims", authorizationRequest.claims
            )
            UriUtil.appendQueryParameterIfNotNull(
                builder, "claims_locales", authorizationRequest.claimsLocales
            )

            // Appended last with no deduplication, so a key that repeats a standard one appears
            // twice in the query.
            for ((key, value) in
            authorizationRequest.additionalParameters) {
                builder = builder.appendQueryParameter(key, value)
            }

            val uri = builder.build()
            val useCustomTab = browser.useCustomTab
            // Either way, the intent is pinned to the chosen browser package below.
            val intent = if (useCustomTab) {
                customTabsIntent.intent
            } else {
                Intent(Intent.ACTION_VIEW)
            }

            intent.`package` = browser.packageName
            intent.data = uri

            Logger.debug(
                "Using %s as browser for auth, custom tab = %s", intent.getPackage(),
                useCustomTab.toString()
            )

            val context: Context = authorizationService.a
            // Complete and cancel intents are null, so the outcome goes back to whoever starts
            // this intent.
            val managementIntent = Intent(context, AuthorizationManagementActivity::class.java)
            managementIntent.putExtra("authIntent", intent)
            managementIntent.putExtra("authRequest", authorizationRequest.jsonSerializeString())
            managementIntent.putExtra("authRequestType", "authorization")
            managementIntent.putExtra("completeIntent", null as Parcelable?)
            managementIntent.putExtra("cancelIntent", null as Parcelable?)
            return managementIntent
        }
    }

}
