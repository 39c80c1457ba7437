/*
 * Decides whether the running app must upgrade by comparing its version with thresholds from the
 * remote configuration. Factory reads the bundled configuration, then the first remote
 * configuration, and maps the pair to Required, None, or Misconfigured when a remote version
 * string fails validation. Enterprise builds can get a soft upgrade between the minimum supported
 * version and the enterprise version. Other builds check only the minimum.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

sealed interface UpgradeStrategy {

    data class Required(
        val isEnterprise: Boolean = false,
        val enterpriseUrl: String? = null,
        val soft: Boolean = false
    ) : UpgradeStrategy {
        val isEnterpriseEnabled: Boolean get() = isEnterprise
        val isSoftEnabled: Boolean get() = soft
        val enterpriseUrlOrNull: String? get() = enterpriseUrl
    }

    data object None : UpgradeStrategy

    data class Misconfigured(val version: String) : UpgradeStrategy {
        val versionText: String get() = version
    }

    class Factory @Inject constructor(
        private val versionFactory: SemanticVersion.Factory,
        private val getConfiguration: GetConfiguration,
        private val getBundledConfiguration: GetBundledConfiguration
    ) {
        /**
         * The remote configuration is subscribed only after the bundled one succeeds; if its
         * stream completes without a value, firstOrError fails the Single with
         * NoSuchElementException.
         */
        fun observeUpgradeStrategy(): Single<UpgradeStrategy> =
            getBundledConfiguration()
                .flatMap { bundled ->
                    getConfiguration()
                        .take(1)
                        .firstOrError()
                        .map { remote -> determineStrategy(bundled, remote) }
                }

        private fun determineStrategy(
            bundled: BundledConfiguration,
            remote: Configuration
        ): UpgradeStrategy {
            val upgradeInfo = remote.upgradeInfo
            val isEnterprise = bundled.isEnterprise
            // Parsed outside the try, so a malformed app version propagates as a Single error
            // rather than becoming Misconfigured.
            val currentVersion = versionFactory.createDefault()

            return try {
                val newEnterpriseVersion = versionFactory.parseVersion(upgradeInfo.enterpriseVersionValue)
                val minSupportedVersion = versionFactory.parseVersion(upgradeInfo.minSupportedVersionValue)
                val enterpriseUrl = upgradeInfo.enterpriseUrlValue

                val requiredStrategy = Required(
                    isEnterprise = isEnterprise,
                    enterpriseUrl = enterpriseUrl,
                    soft = false
                )

                if (isEnterprise) {
                    // Example with minimum 2.0 and enterprise version 3.0: current 1.5 gives a
                    // hard Required, 2.5 a soft one, and 3.0 or later None.
                    when {
                        currentVersion < minSupportedVersion -> requiredStrategy.copy(soft = false)
                        currentVersion >= newEnterpriseVersion -> UpgradeStrategy.None
                        else -> requiredStrategy.copy(soft = true)
                    }
                } else {
                    when {
                        // With minimum 2.0, current 1.9 gives a hard Required and 2.0 gives None;
                        // the enterprise version is not compared here, though a malformed one
                        // still yields Misconfigured.
                        currentVersion >= minSupportedVersion -> UpgradeStrategy.None
                        else -> requiredStrategy.copy(soft = false)
                    }
                }
            } catch (ex: VersionFormatException) {
                UpgradeStrategy.Misconfigured(ex.version)
            }
        }
    }
}
