/*
 * Wires an AccountRepository by hand, sharing one signed-in Retrofit on a BackendServer, and
 * drives EditAccountViewModel through it. Its LiveData is read by pumping the Robolectric main
 * looper. The test waits for the field state to list custom fields 1, 2 and 3. It then saves with
 * field 1 null and expects the updates stream to carry an error.
 */
package uk.co.valroro.feature.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.onboarding.EditAccountViewModel
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import uk.co.valroro.start.signedInRetrofit

/** Edit profile fields (A15): a required field sent blank is refused by the server, and the screen's model reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountFlowTest {
    private val server = BackendServer.start(0)
    private val retrofit = signedInRetrofit(server.url())
    private val mapper = AccountMapper(ImageMapper())
    /**
     * The same retrofit feeds the repository, the account observer and the configuration source,
     * so all three talk to the one signed-in server.
     */
    private val repository = AccountRepository(
        { retrofit }, NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, mapper), InMemoryLoginDataVault(), AccountConverter(), mapper,
        NetworkGetConfiguration(WalkthroughStepMapper(ImageMapper())) { retrofit },
    )

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 5 seconds. Each round runs the main looper's queued work, so posted LiveData
     * values land, then sleeps 20 ms so background threads can answer. If the value is still null
     * at the deadline, the !! throws instead of returning.
     */
    private fun <T> LiveData<T>.await(): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun aBlankRequiredFieldIsRefused() {
        val model = EditAccountViewModel(repository)
        assertEquals(listOf(1, 2, 3), model.state.await().fields!!.customFields!!.map { it.id })
        model.save(Gson().fromJson("""{"values": {"1": null, "2": "Music"}}""", JsonObject::class.java))
        assertNotNull(model.updates.await().error)
    }
}
