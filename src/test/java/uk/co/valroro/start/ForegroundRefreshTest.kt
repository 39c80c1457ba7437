package uk.co.valroro.start

import android.app.AlarmManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** S2: each time the process comes to the front with a session, the event reminders are set again. */
@RunWith(RobolectricTestRunner::class)
class ForegroundRefreshTest {

    private fun scheduledAlarms() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test
    fun theRemindersOfTheAnsweredEventsAreSetEachTimeTheProcessComesBackWithASession() {
        AppHarness.startServers().use {
            AppHarness.launch()
            // Signed out: nothing is refreshed.
            assertEquals(0, scheduledAlarms().size)

            AppHarness.signIn("admin@example.com", "admin-pass-2")
            // The process goes to the background and comes back to the front.
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            AppHarness.settle()
            // The admin answered yes to one upcoming event.
            assertEquals(1, scheduledAlarms().size)
        }
    }
}
