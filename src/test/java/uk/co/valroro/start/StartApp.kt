package uk.co.valroro.start

import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start the app"): runs [StartAppRun] through JUnitCore, since
 * Robolectric needs a JUnit run, and exits with its result.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartAppRun::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** One start of the app: backend stand-ins up, launcher started, screen printed and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    @Test
    fun start() {
        AppHarness.startServers().use { servers ->
            println("Backend stand-in: ${servers.backend.url()}  PubNub stand-in: ${servers.pubnub.origin()}")
            val activity = AppHarness.launch().get()
            println("On screen: ${activity.javaClass.name}")
            AppHarness.screenTexts(activity).forEach { println("  | $it") }
            val png = File(System.getProperty("start.screenshot", "target/start-screenshot.png"))
            AppHarness.screenshot(activity, png)
            println("Screenshot: ${png.absolutePath}")
        }
    }
}
