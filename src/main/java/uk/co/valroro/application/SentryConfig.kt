package uk.co.valroro.application

import android.app.Application
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

/**
 * What the Application needs to start Sentry: the bundled configuration (which says whether
 * Sentry is on) and the options SentryAndroid.init gets. SentryConfigHandler disposes
 * [disposable] once the configuration has arrived or failed.
 */
@Singleton
class SentryConfig @Inject constructor(
    val application: Application,
    private val bundledConfiguration: GetBundledConfiguration,
) {
    var disposable: Disposable = Disposables.disposed()

    fun getBundledConfiguration(): Single<BundledConfiguration> = bundledConfiguration()

    /**
     * Timber's logs go to Sentry through the Timber integration, which plants its own
     * SentryTimberTree (SentryConfigHandler uproots any earlier one first).
     */
    fun configureOptions(options: SentryAndroidOptions, configuration: BundledConfiguration) {
        options.addIntegration(SentryTimberIntegration())
    }
}
