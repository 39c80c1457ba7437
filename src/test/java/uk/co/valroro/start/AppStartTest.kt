package uk.co.valroro.start

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.application.RxErrorHandler

/** S1: what the running Application has set up once Robolectric has created it from the manifest. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theApplicationWiresWorkManagerRxAndTheForegroundRefresh() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DiscipleApplication.EntryPoint)

        // WorkManager builds workers through Hilt.
        assertTrue((app as Configuration.Provider).workManagerConfiguration.workerFactory is HiltWorkerFactory)

        // Errors no subscriber can take any more go to the app's handler.
        assertTrue(RxJavaPlugins.getErrorHandler() is RxErrorHandler)

        // The foreground refresh watches the process lifecycle (Robolectric keeps one process
        // lifecycle for the whole run, so earlier tests' Applications may watch it too).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        assertTrue(process.observerCount >= 1)
    }
}
