/*
 * Checks UrlNavAction against a bare Robolectric activity. An https URL starts a VIEW intent
 * carrying the exact URL and reports OK. Blank or non-http input returns an error and starts
 * nothing.
 */
package uk.co.valroro.feature.deeplink

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlNavActionTest {
    /**
     * setup takes the activity through create, start and resume, so it can start other activities.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun opensHttpUrlsInTheBrowserAndRejectsOthers() {
        val action = UrlNavAction()
        // The query string must pass through unchanged.
        assertEquals(UrlNavAction.NavResult.OK, action.navigate("https://example.org/a?b=1", activity))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/a?b=1", started.dataString)

        // Input that is only whitespace counts as missing rather than invalid.
        assertEquals(UrlNavAction.NavResult.Error.MissingUrl, action.navigate("  ", activity))
        assertEquals(UrlNavAction.NavResult.Error.InvalidUrl, action.navigate("mailto:someone@example.org", activity))
        // Reading nextStartedActivity removes the intent it returns, so null here means neither
        // rejected input started anything.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
