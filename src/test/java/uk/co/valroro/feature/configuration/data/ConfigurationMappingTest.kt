/*
 * Checks NetworkGetConfiguration and its WalkthroughStepMapper against BackendServer on a free
 * port. Each test overrides dotted keys of the served configuration with set before it fetches. A
 * key set to null makes the mapper fall back to its own default. The expected values are therefore
 * either the overrides or the defaults the mapper fills in.
 */
package uk.co.valroro.feature.configuration.data

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.EmailPassword
import uk.co.valroro.feature.image.data.ImageMapper

/** The configuration the backend stand-in serves, through NetworkGetConfiguration's mapper. */
class ConfigurationMappingTest {
    /**
     * Port 0 picks a free port. url() is used both as the Retrofit base and as the prefix of
     * expected links.
     */
    private val server = BackendServer.start(0)
    private val retrofit = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val getConfiguration = NetworkGetConfiguration(WalkthroughStepMapper(ImageMapper())) { retrofit }

    @After
    fun stop() = server.stop()

    @Test
    fun mapsServedValuesAndDefaultsWhatIsMissing() {
        // Each set returns the server, so the calls chain. All overrides must happen before the
        // fetch below reads the configuration.
        server.set("pubNub.prefix", "stub").set("pubNub.subscribeKey", "sub-key")
            .set("pubNub.channelControl", "control").set("pubNub.origin", "127.0.0.1:1")
            .set("menuItems", null).set("livestream.maxHosts", null)

        // The use case returns an Observable, so only its first emission is taken.
        val configuration = getConfiguration().blockingFirst()

        assertEquals("Stub Community", configuration.appName)
        assertTrue(configuration.gifUploadEnabled)
        // The expected link is built from the server's own URL, so the assertion holds whatever
        // port was picked.
        assertEquals(Configuration.Policy(1, server.url() + "legal/terms_conditions"), configuration.termsConditions)
        assertEquals("stub-agora-app-id", configuration.livestream.agoraAppId)
        // maxHosts was nulled above, so 5 comes from the mapper rather than from the server.
        assertEquals(5, configuration.livestream.maxHosts)
        assertEquals(Configuration.Navigation.Type.ONEFEED, configuration.homeNavigation.type)
        // A null menu maps to an empty list, not to null.
        assertEquals(emptyList<Configuration.Navigation>(), configuration.menuItems)
        assertEquals("control", configuration.pubNub?.channelControl)
        assertEquals("127.0.0.1:1", configuration.pubNub?.origin)
        assertEquals(EmailPassword, configuration.authFlow)
    }

    @Test
    fun pubNubNeedsPrefixAndKeyAndUnknownMenuTypesAreDropped() {
        // A whitespace-only subscribe key counts as absent. pubNub maps to null even though a
        // prefix is set.
        server.set("pubNub.prefix", "stub").set("pubNub.subscribeKey", " ")
            .set("loginUsingMagicLinks", null)

        val configuration = getConfiguration().blockingFirst()

        assertNull(configuration.pubNub)
        // With the flag nulled, the mapper reads it as false.
        assertFalse(configuration.loginUsingMagicLinks)
        // Only these four item types remain, in the order they were served. Items of any other
        // type are dropped.
        assertEquals(listOf("events", "music", "friends", "deeplink"), configuration.menuItems.map { it.type.raw })
    }
}
