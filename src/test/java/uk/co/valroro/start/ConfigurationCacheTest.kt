package uk.co.valroro.start

import androidx.media3.datasource.cache.SimpleCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.feature.configuration.domain.clearInMemoryCache

/** S13: the configuration the app fetched last is kept, so the app starts while the server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationCacheTest {

    /** The sign-in pages, once the launcher has loaded (no more loading message); the launcher then ends with its process. */
    private fun signInPage(): List<String> {
        val controller = AppHarness.launch()
        val launcher = controller.get()
        var texts = emptyList<String>()
        assertTrue(AppHarness.settleUntil {
            texts = AppHarness.screenTexts(launcher)
            texts.isNotEmpty() && "Db" !in texts
        })
        // The intro player lets go of its cache folder, which a new process finds free.
        controller.pause().stop().destroy()
        assertTrue(AppHarness.settleUntil { !SimpleCache.isCacheFolderLocked(launcher.cacheDir) })
        return texts
    }

    @Test
    fun withoutTheServerTheLauncherStartsFromTheLastConfiguration() {
        val online = AppHarness.startServers().use { signInPage() }

        // As in a new process, only what the HTTP cache kept is left.
        AppComponentAccess.getConfiguration(RuntimeEnvironment.getApplication()).clearInMemoryCache()
        assertEquals(online, signInPage())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
