/*
 * Shows a TextItemDialog tagged colour from a manager bound to a host fragment, with listeners
 * registered for two tags, then taps the second row. It checks that only the colour listener
 * receives Green and that the dialog fragment is gone afterwards. The row is reached by searching
 * the dialog window's view tree for its RecyclerView and laying it out by hand, so that its view
 * holders exist.
 */
package uk.co.valroro.lib.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextItemDialogTest {

    @Test
    fun aTappedItemReachesOnlyTheListenerOfItsTagAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow attaches the host at once, so the manager can be built from it and its
        // listeners registered before any dialog exists.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()

        val manager = TextItemDialog.forFragment(host)
        var colour: TextItem? = null
        var size: TextItem? = null
        manager.listenForSelection("colour") { colour = it }
        manager.listenForSelection("size") { size = it }

        manager.newDialog("colour") {
            title = "Colour"
            items = listOf(TextItem("r", "Red"), TextItem("g", "Green"))
        }.show()
        // Idling the looper runs the pending fragment transaction, so the dialog is actually shown
        // before its window is searched.
        shadowOf(Looper.getMainLooper()).idle()

        val list = findList(ShadowDialog.getLatestDialog().window!!.decorView)
        // measure(0, 0) passes UNSPECIFIED specs; the layout into a 1000 × 1000 area then binds
        // enough rows for position 1 to have a holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(android.R.id.text1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TextItem("g", "Green"), colour)
        assertNull(size)
        // The tag passed to newDialog is looked up as a fragment tag; finding nothing shows the
        // click dismissed the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("colour"))
    }

    /**
     * Depth-first search. A leaf that is not a ViewGroup throws ClassCastException, which
     * runCatching turns into a skipped branch. first() throws if no RecyclerView exists anywhere
     * in the tree.
     */
    private fun findList(view: android.view.View): RecyclerView =
        if (view is RecyclerView) view
        else (0 until (view as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { findList(view.getChildAt(it)) }.getOrNull() }.first()
}
