/*
 * Reads the first configuration emitted at startup and passes its colors to
 * ColorScheme.overrideWith, completing without a value. The result fails if the configuration
 * stream completes before emitting anything.
 */
package uk.co.valroro.feature.account.data.startup

import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.theme.ColorScheme

class OverrideThemeColors @Inject constructor(
    private val companionGetConfiguration: CompanionGetConfiguration
) {

    fun applyOnStartup(): Completable {
        return companionGetConfiguration()
            .take(1).firstOrError()
            .doOnSuccess { configuration -> mapConfiguration(configuration) }
            .ignoreElement()
    }

    companion object {
        @JvmStatic
        fun mapConfiguration(configuration: Configuration) {
            ColorScheme.overrideWith(configuration.colors)
        }
    }
}
