/*
 * Handles the result of loading the bundled configuration. Mode 0 gets an error: it disposes the
 * subscription and logs the error. Any other mode gets a BundledConfiguration; if Sentry is
 * enabled there, it removes existing SentryTimberTree instances and starts Sentry with options
 * from SentryConfig, then disposes.
 */
package uk.co.valroro.application

import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.timber.SentryTimberTree
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration

class SentryConfigHandler(
    private val config: SentryConfig,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        if (mode == 0) {
            val error = obj as Throwable
            config.disposable.dispose()
            Timber.e(error, "Can not init SentryConfig")
        } else {
            val bundledConfiguration = obj as BundledConfiguration

            if (bundledConfiguration.sentryEnabled) {
                // Removing existing Sentry trees first means a tree planted earlier is not left
                // behind when Sentry is set up again.
                val sentryTimberTree = Timber.forest().filterIsInstance<SentryTimberTree>()
                sentryTimberTree.forEach(Timber.Forest::uproot)

                SentryAndroid.init(
                    config.application,
                    AndroidLogger()
                ) { options ->
                    config.configureOptions(options, bundledConfiguration)
                }
            }

            // Runs whether or not Sentry was enabled, ending the subscription stored on config.
            config.disposable.dispose()
        }
    }
}
