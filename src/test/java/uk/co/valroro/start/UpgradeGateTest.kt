/*
 * Checks the upgrade decision that UpgradeStrategy.Factory reaches from three inputs: a build
 * version string, an enterprise flag, and the server's UpgradeInfo. Each input is fed in through
 * fakes of the configuration sources that emit one fixed value. The strategy helper wires those
 * fakes into the factory, runs observeUpgradeStrategy and waits for its result. Each test is
 * therefore a small table of inputs and the strategy expected for them.
 */
package uk.co.valroro.start

import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.account.domain.onboarding.SemanticVersion
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/** S3's force-upgrade gate: what the launcher decides from the build's and the server's versions. */
class UpgradeGateTest {

    /**
     * blockingGet turns the factory's reactive result into a plain value, so assertEquals can
     * compare it with the expected strategy directly.
     */
    private fun strategy(build: String, enterprise: Boolean, upgrade: Configuration.UpgradeInfo): UpgradeStrategy {
        val remote = object : GetConfiguration {
            // Only upgradeInfo is given, so every other Configuration field keeps its default and
            // the decision rests on the upgrade data alone.
            override fun invoke() = Observable.just(Configuration(upgradeInfo = upgrade))
        }
        val bundled = object : GetBundledConfiguration {
            override fun invoke() = Single.just(BundledConfiguration(isEnterprise = enterprise))
        }
        return UpgradeStrategy.Factory(SemanticVersion.Factory(build), remote, bundled)
            .observeUpgradeStrategy().blockingGet()
    }

    @Test
    fun storeBuildsAreOnlyEverForcedBelowTheMinimum() {
        // 2.1 is at or above the minimum 2.0.5, so nothing is asked of it. Yet 2.1 is below
        // enterpriseVersion 2.3, which shows that the enterprise version plays no part for a store
        // build. 2.0 is below 2.0.5, and the assertion makes that a hard upgrade (soft = false).
        val info = Configuration.UpgradeInfo(enterpriseVersion = "2.3", minSupportedVersion = "2.0.5")
        assertEquals(UpgradeStrategy.None, strategy("2.1", enterprise = false, upgrade = info))
        assertEquals(UpgradeStrategy.Required(soft = false), strategy("2.0", enterprise = false, upgrade = info))
    }

    @Test
    fun enterpriseBuildsGetASoftUpgradeBelowTheEnterpriseVersion() {
        // For enterprise builds, 2.1 meets the minimum 2.0 but is below 2.3, so it gets a soft
        // upgrade carrying the download URL. 1.9.9 is below 2.0, so it gets a hard one. 2.10 gets
        // None, so versions must compare part by part as numbers (10 > 3), not as text, where
        // "2.10" would sort before "2.3".
        val info = Configuration.UpgradeInfo("https://x/app.apk", enterpriseVersion = "2.3", minSupportedVersion = "2.0")
        assertEquals(UpgradeStrategy.Required(true, "https://x/app.apk", soft = true), strategy("2.1", true, info))
        assertEquals(UpgradeStrategy.Required(true, "https://x/app.apk", soft = false), strategy("1.9.9", true, info))
        assertEquals(UpgradeStrategy.None, strategy("2.10", true, info))
    }

    @Test
    fun aMalformedServerVersionIsReportedNotTrusted() {
        // "v2" does not parse as a version, and the expected result carries that raw string in
        // Misconfigured instead of any upgrade decision.
        val info = Configuration.UpgradeInfo(minSupportedVersion = "v2")
        assertEquals(UpgradeStrategy.Misconfigured("v2"), strategy("2.1", enterprise = false, upgrade = info))
    }
}
