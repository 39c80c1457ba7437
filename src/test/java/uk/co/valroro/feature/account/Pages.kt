package uk.co.valroro.feature.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.start.AppHarness

/** The launcher's Compose pages as a user works them: tap a text, type into the field a label names, wait for a text. */
object Pages {

    private fun roots(activity: Activity): List<ViewRootForTest> {
        val roots = mutableListOf<ViewRootForTest>()
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) roots.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(activity.window.decorView)
        return roots
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun add(node: SemanticsNode) {
            all.add(node)
            node.children.forEach(::add)
        }
        roots(activity).forEach { add(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            children.flatMap { it.texts() }

    /** Taps the innermost clickable element showing [text], once it shows and is enabled. */
    fun tap(activity: Activity, text: String) {
        val node = await(activity, "'$text' to tap") {
            nodes(activity).lastOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config && text in it.texts()
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** The system back button. */
    fun back(activity: Activity) {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle(activity)
    }

    /** Types [value] into the first text field after the text [label] (a trailing '*' marks it required), or the first field, once it shows. */
    fun type(activity: Activity, label: String?, value: String) {
        val node = await(activity, "field '$label'") {
            val all = nodes(activity)
            val at = if (label == null) 0 else all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.removeSuffix("*") == label } }
            all.drop(at.coerceAtLeast(0)).firstOrNull { at >= 0 && it.config.getOrNull(SemanticsActions.SetText) != null }
        }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(activity)
    }

    /** Taps the element with the test tag [tag]. */
    fun tapTag(activity: Activity, tag: String) {
        val node = nodes(activity).lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.substringAfter(":id/") == tag }
            ?: throw AssertionError("No '$tag' to tap on ${AppHarness.screenTexts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(activity)
    }

    /** Runs the main looper through the next frames (Robolectric's clock moves only when told). */
    fun settle(activity: Activity) {
        AppHarness.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Pending Compose layouts are done now, as Compose's own test rule does when it waits for idle.
        roots(activity).forEach { it.measureAndLayoutForTest() }
        AppHarness.settle()
    }

    /** Runs the app until [done] answers (background calls to the stand-ins answer meanwhile). */
    fun <T : Any> await(activity: Activity, what: String, done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            settle(activity)
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what on ${AppHarness.screenTexts(activity)}")
    }

    fun awaitText(activity: Activity, text: String): List<String> =
        await(activity, "'$text'") { AppHarness.screenTexts(activity).takeIf { text in it } }
}
