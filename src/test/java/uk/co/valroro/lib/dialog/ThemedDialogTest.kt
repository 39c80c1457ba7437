/*
 * Exercises the two themed dialog builders. createThemedDialog is configured through a callback
 * with a title, button texts, an action per button and a dismiss listener. The test checks that a
 * button runs only its own action, closes the dialog and fires dismiss once, and that the same
 * dialog can be shown again and answer the other button. messageDialog, built from a fragment,
 * must show its title and message, hide the button that has no text, and pass the dialog itself to
 * the button callback before closing.
 */
package uk.co.valroro.lib.dialog

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemedDialogTest {

    /**
     * The activity is built, and the host fragment committed with commitNow, when the test
     * instance is constructed, so both exist before each test runs.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow()
    }

    /**
     * Returns the dialog Robolectric recorded as shown most recently, which is the one the test
     * has just shown.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun aButtonRunsItsOwnActionThenClosesTheDialog() {
        val clicks = mutableListOf<String>()
        var dismissed = 0
        val dialog = createThemedDialog(activity) {
            it.setTitle("Title")
            it.setPositiveButtonText("Yes")
            it.setNegativeButtonText("No")
            it.setOnPositiveClick { clicks += "yes" }
            it.setOnNegativeClick { clicks += "no" }
            it.setOnDismiss { dismissed++ }
        }.show()

        shownDialog().findViewById<TextView>(R.id.button_positive).performClick()
        // Idling the main looper lets the queued dismissal run, and that is where the dismiss
        // listener fires.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("yes"), clicks)
        assertFalse(dialog.isShowing)
        assertEquals(1, dismissed)

        // Reshowing the same instance checks that a dismissed dialog can be used again; the test
        // expects a click on view k to run the negative action.
        dialog.show()
        shownDialog().findViewById<TextView>(R.id.k).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("yes", "no"), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun messageDialogShowsItsTextAndGivesTheButtonTheDialog() {
        var clicked: DialogInterface? = null
        val dialog = messageDialog(fragment) {
            it.title = "Paid"
            it.message = "Thank you"
            it.buttonText = "OK"
            it.onButtonClick = { d -> clicked = d }
            // onDialogCreated receives the dialog for extra setup; making it non-cancelable does
            // not stop the button from closing it, as the assertions below show.
            it.onDialogCreated = { d -> d.setCancelable(false) }
        }.show()

        val shown = shownDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Thank you", shown.findViewById<TextView>(R.id.h).text.toString())
        assertEquals("Paid", shown.findViewById<TextView>(R.id.j).text.toString())
        // No negative text: its button is hidden.
        assertFalse(shown.findViewById<TextView>(R.id.k).isShown)

        shown.findViewById<TextView>(R.id.button_positive).performClick()
        // The callback's argument must be the very dialog that was shown.
        assertEquals(shown, clicked)
        assertFalse(dialog.isShowing)
    }
}
