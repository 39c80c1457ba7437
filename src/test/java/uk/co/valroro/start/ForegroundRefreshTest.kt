package uk.co.valroro.start

import android.app.AlarmManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.application.AppComponentAccess

/** S2: each time the process comes to the front with a session, the account is read again and the event reminders are set again. */
@RunWith(RobolectricTestRunner::class)
class ForegroundRefreshTest {

    private fun scheduledAlarms() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test
    fun theRemindersOfTheAnsweredEventsAreSetEachTimeTheProcessComesBackWithASession() {
        AppHarness.startServers().use { servers ->
            AppHarness.launch()
            // Signed out: nothing is refreshed.
            assertEquals(0, scheduledAlarms().size)

            AppHarness.signIn("admin@example.com", "admin-pass-2")
            // Meanwhile the admin's name changes on the server.
            val app = RuntimeEnvironment.getApplication()
            val token = AppComponentAccess.loginDataVault(app).load()!!.accessToken
            OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v2/account/display_name")
                .header("Authorization", "Bearer $token")
                .put("""{"displayName": "Renamed Admin"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
            // The process goes to the background and comes back to the front.
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            AppHarness.settle()
            // The admin answered yes to one upcoming event.
            assertEquals(1, scheduledAlarms().size)
            // The account is read again.
            assertTrue(AppHarness.settleUntil { AppComponentAccess.accountRepository(app).getCachedAccount()?.displayName == "Renamed Admin" })
        }
    }
}
