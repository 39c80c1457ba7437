/*
 * Builds Configuration values directly from named arguments and checks the flags and icon choices
 * they derive. No network is involved.
 */
package uk.co.valroro.feature.configuration.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** What Configuration derives for settings rows and the toolbar logo. */
class ConfigurationRulesTest {

    @Test
    fun settingsRowsFollowWhatTheConfigurationHas() {
        // With every argument at its default, no policy or subscription row is offered, but the
        // user may still change their data.
        val bare = Configuration()
        assertFalse(bare.supportsPrivacyPolicy || bare.supportsTermsAndConditions || bare.supportsSubscription)
        assertTrue(bare.allowUserDataChange)

        // Each Policy turns on its own row. The two enabled flags turn on the matching supports
        // properties, and an enabled Saml section turns off data changes.
        val full = Configuration(
            subscriptionsEnabled = true,
            emailNotificationsEnabled = true,
            privacyPolicy = Configuration.Policy(2, "https://x/privacy"),
            termsConditions = Configuration.Policy(1, "https://x/terms"),
            saml = Configuration.Saml(enabled = true, embedUrl = "https://sso.example/login"),
        )
        assertTrue(full.supportsSubscription && full.supportsEmailNotification)
        assertTrue(full.supportsPrivacyPolicy && full.supportsTermsAndConditions)
        // Signed in through SAML: the provider keeps the user's data.
        assertFalse(full.allowUserDataChange)
    }

    @Test
    fun appIconIgnoresHeaderLogosWhileFindIconPrefersThem() {
        val configuration = Configuration(
            appIcons = listOf(Configuration.Icon(64, 64, "app-64"), Configuration.Icon(512, 512, "app-512")),
            headerLogos = listOf(Configuration.Icon(100, 40, "logo")),
        )
        // findAppIcon looks only at appIcons. For a 60×60 request it picks the 64-pixel icon over
        // the 512 one.
        assertEquals("app-64", configuration.findAppIcon(60, 60)?.url)
        // findIcon returns the header logo even though its 100×40 size fits the request worse than
        // the 64-pixel app icon.
        assertEquals("logo", configuration.findIcon(60, 60)?.url)
    }
}
