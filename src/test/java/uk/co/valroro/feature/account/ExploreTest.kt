package uk.co.valroro.feature.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import uk.co.valroro.start.AppHarness

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    fun dump(a: Activity, tag: String) {
        println("=== $tag " + AppHarness.screenTexts(a))
        fun n(node: SemanticsNode, d: Int) { println("  ".repeat(d) + node.config + " " + node.boundsInRoot); node.children.forEach { n(it, d + 1) } }
        fun v(view: View, d: Int) {
            println("V" + "  ".repeat(d) + view.javaClass.simpleName + " shown=" + view.isShown + " " + view.width + "x" + view.height)
            if (view is ViewRootForTest) n(view.semanticsOwner.unmergedRootSemanticsNode, d + 1)
            if (view is ViewGroup) for (i in 0 until view.childCount) v(view.getChildAt(i), d + 1)
        }
        v(a.window.decorView, 0)
    }

    @Test
    fun explore() {
        ShadowLog.stream = System.out
        AppHarness.startServers().use {
            val a = AppHarness.launch().get()
            dump(a, "1")
            Pages.tap(a, "welcome_button")
            repeat(20) { Thread.sleep(100); Pages.settle(a) }
            dump(a, "2")
            Pages.type(a, "Email", "alice@example.com")
            Pages.type(a, "L7", "alice-pass-1")
            dump(a, "3")
            Pages.tap(a, "n")
            repeat(30) { Thread.sleep(100); Pages.settle(a) }
            dump(a, "4")
            println("STARTED " + shadowOf(a).nextStartedActivity)
        }
    }
}
