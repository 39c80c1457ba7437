/*
 * Checks that SnackbarHostStateWrapper runs the action callback only when the action is pressed,
 * not when the snackbar is dismissed.
 */
package uk.co.valroro.compose

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.compose.molecule.ErrorBoldActionSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar

class SnackbarHostStateWrapperTest {
    @Test
    fun actionRunsOnlyWhenTheSnackbarActionIsPressed() = runBlocking {
        val wrapper = SnackbarHostStateWrapper()
        var actions = 0

        // UNDISPATCHED runs the launch up to its first suspension right away, so the snackbar is
        // current before the next line reads it.
        val pressed = launch(start = CoroutineStart.UNDISPATCHED) {
            wrapper.showSnackbarWithAction(ErrorBoldActionSnackbar("Failed", actionLabel = "Retry")) { actions++ }
        }
        val shown = wrapper.delegate.currentSnackbarData!!
        assertEquals("Failed", shown.visuals.message)
        assertEquals("Retry", shown.visuals.actionLabel)
        shown.performAction()
        pressed.join()
        assertEquals(1, actions)

        val dismissed = launch(start = CoroutineStart.UNDISPATCHED) {
            wrapper.showSnackbarWithAction(SuccessSnackbar("Saved", actionLabel = "Undo")) { actions++ }
        }
        // A success snackbar carries no dismiss button.
        assertFalse(wrapper.delegate.currentSnackbarData!!.visuals.withDismissAction)
        // Dismissing resumes the show call without an action, so the count stays at 1.
        wrapper.dismissCurrentSnackbar()
        dismissed.join()
        // yield gives the host state a turn to clear its current snackbar before the null check.
        yield()
        assertEquals(1, actions)
        assertNull(wrapper.delegate.currentSnackbarData)
        assertTrue(dismissed.isCompleted)
    }
}
