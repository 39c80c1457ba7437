/*
 * Adapts AppAuth's callback-based discovery fetch to an RxJava Single. invoke builds the Single
 * from a subscriber object, fetchConfiguration starts fetchFromUrl on the parsed endpoint with
 * callbacks that hold the emitter, and emitConfiguration turns a discovery document or an
 * exception into one terminal event.
 */
package uk.co.valroro.feature.account.ui.openid

import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.NoSuchElementException
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

class FetchAuthServiceConfiguration @Inject constructor() {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(discoveryEndpoint: String): Single<AuthorizationServiceConfiguration> {
        return Single.create(ConfigurationSubscriber(discoveryEndpoint) as SingleOnSubscribe<AuthorizationServiceConfiguration>)
    }

    companion object {
        @JvmStatic
        fun fetchConfiguration(discoveryEndpoint: String, emitter: SingleEmitter<AuthorizationServiceConfiguration>) {
            AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse(discoveryEndpoint), AuthorizationCallbacks(emitter))
        }

        @JvmStatic
        fun emitConfiguration(
            emitter: SingleEmitter<AuthorizationServiceConfiguration>,
            discoveryDoc: AuthorizationServiceConfiguration?,
            exception: AuthorizationException?
        ) {
            // A disposed emitter drops onSuccess, and onError would be sent to RxJavaPlugins as
            // undeliverable, so nothing is emitted.
            if (emitter.isDisposed) {
                return
            }

            when {
                // A document wins even when an exception is also given; with neither, the Single
                // fails with NoSuchElementException.
                discoveryDoc != null ->
                    emitter.onSuccess(discoveryDoc)
                exception != null ->
                    emitter.onError(exception)
                else ->
                    emitter.onError(NoSuchElementException("Failed to receive result from fetchFromUrl"))
            }
        }
    }
}
