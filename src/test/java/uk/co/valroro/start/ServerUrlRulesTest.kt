/*
 * Checks the order in which ServerUrlModule.provideServerUrl picks a server address: a choice on
 * disk, then one in memory, then the bundled one. A plain Application runs, so only the storages
 * built here take part.
 */
package uk.co.valroro.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.lib.network.InMemoryServerUrlStorage
import uk.co.valroro.lib.network.OnDiskServerUrlStorage
import uk.co.valroro.lib.network.ServerUrlModule

/** S12: which server the app talks to — the stored choice, then the session's, then the bundled one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerUrlRulesTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * A disk storage whose companion answer is fixed by the argument.
     */
    private fun disk(companion: Boolean) = OnDiskServerUrlStorage(application, object : IsCompanionApp {
        override fun invoke() = companion
    })

    @Test
    fun bundledUntilAChoiceIsMadeThenTheChoiceWins() {
        val memory = InMemoryServerUrlStorage()
        val disk = disk(companion = true)
        val bundled = ServerUrlModule.readBundledServerUrl(application)
        assertEquals(bundled, ServerUrlModule.provideServerUrl(application, disk, memory))

        memory.setServerUrl("https://one.example/")
        assertEquals("https://one.example/", ServerUrlModule.provideServerUrl(application, disk, memory))

        disk.save("https://two.example/")
        // With both set, the disk choice wins over the memory one.
        assertEquals("https://two.example/", ServerUrlModule.provideServerUrl(application, disk, memory))

        disk.clear()
        memory.clear()
        // Clearing both storages returns to the bundled address.
        assertEquals(bundled, ServerUrlModule.provideServerUrl(application, disk, memory))
    }

    @Test
    fun onlyTheCompanionAppKeepsTheChoiceOnDisk() {
        val memory = InMemoryServerUrlStorage()
        disk(companion = false).save("https://kept.example/")
        assertEquals(ServerUrlModule.readBundledServerUrl(application), ServerUrlModule.provideServerUrl(application, disk(false), memory))
        // A non-companion save must leave nothing for the resolver, or even for a companion
        // reader, to find.
        assertEquals(null, disk(companion = true).get())
    }
}
