package uk.co.valroro.feature.configuration.data

import android.annotation.SuppressLint
import android.app.Application
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction
import io.reactivex.disposables.Disposable

/**
 * Reads the settings built into the app from its generated resources, looked up by name like the
 * bundled server URL (ServerUrlModule): string `disciple_intro_video_url`, booleans
 * `disciple_sentry_enabled` and `disciple_enterprise`. A resource that is absent keeps the
 * default of [BundledConfiguration].
 */
class GetBundledConfigurationImpl @Inject constructor(
    private val application: Application
) : GetBundledConfiguration {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Single<BundledConfiguration> = Single.fromCallable {
        BundledConfiguration(
            introVideoUrl = identifier("disciple_intro_video_url", "string")
                ?.let(application.resources::getString),
            sentryEnabled = identifier("disciple_sentry_enabled", "bool")
                ?.let(application.resources::getBoolean) ?: false,
            isEnterprise = identifier("disciple_enterprise", "bool")
                ?.let(application.resources::getBoolean) ?: false,
        )
    }.map(IndexedFunction(21) as (BundledConfiguration) -> BundledConfiguration)
        .doOnSubscribe(IndexedFunction(22) as (Disposable) -> Unit)
        .doOnSuccess { onBundledConfiguration(this, it) }

    @SuppressLint("DiscouragedApi")
    private fun identifier(name: String, type: String): Int? =
        application.resources.getIdentifier(name, type, application.packageName).takeIf { it != 0 }

    companion object {
        /** A blank intro video URL is none (IndexedFunction 21). */
        @JvmStatic
        fun fromBundledConfiguration(configuration: BundledConfiguration): BundledConfiguration =
            configuration.copy(introVideoUrl = configuration.introVideoUrl?.takeIf { it.isNotBlank() })

        /** Logs the reading of the settings (IndexedFunction 22). */
        @JvmStatic
        fun onDisposable(disposable: Disposable): Any {
            Timber.v("Reading the bundled configuration")
            return Unit
        }

        /** Logs the settings read (DeleteAccountDispatchFunction 8). */
        @JvmStatic
        fun onBundledConfiguration(impl: GetBundledConfigurationImpl, configuration: BundledConfiguration) {
            Timber.d("Bundled configuration: %s", configuration)
        }
    }

    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindGetBundledConfiguration(impl: GetBundledConfigurationImpl): GetBundledConfiguration
    }
}
