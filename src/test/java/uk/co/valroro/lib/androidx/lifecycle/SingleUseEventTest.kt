/*
 * Checks that events wrapped in SingleUseEvent inside LiveData are handed out once. A posted event
 * reaches the first observer added through observeEvent, and a later observer added with
 * observeSingleUse gets nothing for that same event. A newly set event then reaches the first
 * observer again. A second test checks that SingleLiveData does not replay its current value to an
 * observer added after it was set. Each observer is bound to a fresh owner whose lifecycle is
 * already RESUMED, so it is active as soon as it is added.
 */
package uk.co.valroro.lib.androidx.lifecycle

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleUseEventTest {

    private fun resumedOwner() = object : LifecycleOwner {
        // createUnsafe skips the registry's main-thread check, and setting RESUMED here makes
        // every observer of this owner active at once.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachEventReachesOneObserverOnceAndANewEventAgain() {
        val events = MutableLiveData<SingleUseEvent<String>>()
        val seen = mutableListOf<String>()
        events.postEvent("a")
        // postValue only queues the value on the main looper; idling the looper is what stores "a"
        // before any observer is added.
        shadowOf(Looper.getMainLooper()).idle()

        events.observeEvent(resumedOwner()) { seen += "first:$it" }
        // A later observer, as after a configuration change, gets the held event but not its content.
        events.observeSingleUse(resumedOwner()) { seen += "second:$it" }
        assertEquals(listOf("first:a"), seen)

        // Setting value directly delivers synchronously on the test thread, so the assertion needs
        // no looper idle first.
        events.value = SingleUseEvent("b")
        assertEquals(listOf("first:a", "first:b"), seen)
    }

    @Test
    fun singleLiveDataDoesNotReplayToALaterObserver() {
        val data = SingleLiveData<Int>()
        val seen = mutableListOf<Int>()
        data.observe(resumedOwner()) { seen += it }
        data.value = 1
        data.observe(resumedOwner()) { seen += 100 + it }
        assertEquals(listOf(1), seen)
    }
}
