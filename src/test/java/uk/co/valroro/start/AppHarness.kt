package uk.co.valroro.start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.pubnub.PubNubServer
import uk.co.valroro.application.AppComponentAccess

/**
 * The host's part of a run, shared by the start command (StartApp) and the job tests: starts the
 * backend and PubNub stand-ins on this machine, starts the app's launcher activity with the
 * launcher intent of the manifest (Robolectric has already created the manifest's Application),
 * lets the main looper settle, and reads the screen (texts and a picture).
 */
object AppHarness {

    class Servers(val backend: BackendServer, val pubnub: PubNubServer) : AutoCloseable {
        override fun close() {
            pubnub.stop()
            backend.stop()
        }
    }

    /**
     * Both stand-ins on free ports; the backend's configuration names the PubNub one, and the
     * running app's server URL storage names the backend.
     */
    fun startServers(): Servers {
        val backend = BackendServer.start(0)
        val pubnub = PubNubServer.start(0)
        backend.set("pubNub.origin", pubnub.origin())
        AppComponentAccess.inMemoryServerUrlStorage(RuntimeEnvironment.getApplication())
            .setServerUrl(backend.url())
        return Servers(backend, pubnub)
    }

    /** The launcher activity, started as the home screen would start it, after the looper settles. */
    fun launch(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        installProviders(app)
        val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "The manifest declares no launcher activity"
        }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        settle()
        return controller
    }

    /** Signs in as the app does (the session is stored), as if the user had signed in on an earlier run. */
    fun signIn(email: String, password: String) {
        AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication()).login(email, password).blockingGet()
    }

    /** The activity [from] started last, started with its intent as Android would, after the looper settles. */
    fun follow(from: Activity): Activity {
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "${from.javaClass.name} started no activity" }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        settle()
        return activity
    }

    /**
     * The content providers the manifest declares, created as Android creates them when the process
     * starts (Robolectric does not): androidx.startup's initializers, such as the process lifecycle.
     */
    private fun installProviders(app: Application) {
        if (!installed.add(app)) return
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers.orEmpty().forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    private val installed = Collections.newSetFromMap(WeakHashMap<Application, Boolean>())

    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts the window shows: TextViews and Compose text nodes, in drawing order. */
    fun screenTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (!view.isShown) return
            when (view) {
                is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
                is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) visit(view.getChildAt(i))
            }
        }
        visit(activity.window.decorView)
        return texts
    }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { into.add(it.text) }
        node.children.forEach { collect(it, into) }
    }

    /** Needs @GraphicsMode(NATIVE) on the running class to be a true picture. */
    fun screenshot(activity: Activity, file: File) {
        val bitmap = activity.window.decorView.drawToBitmap()
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
