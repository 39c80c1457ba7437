package uk.co.valroro.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.pubnub.PubNubServer
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService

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
            // Calls still running fail now; their answers (an error snackbar) are handled within this
            // test, not posted to the main looper while the next test sets up its application.
            val dispatcher = AppComponentAccess.okHttpClient(RuntimeEnvironment.getApplication()).dispatcher
            settleUntil(5) { dispatcher.runningCallsCount() == 0 }
            Thread.sleep(50)
            settle()
        }
    }

    /**
     * Both stand-ins on free ports; the backend's configuration names the PubNub one, and the
     * running app's server URL storage names the backend.
     */
    fun startServers(tls: javax.net.ssl.SSLContext? = null): Servers {
        val backend = BackendServer.start(0, tls)
        val pubnub = PubNubServer.start(0)
        backend.set("pubNub.origin", pubnub.origin())
        AppComponentAccess.inMemoryServerUrlStorage(RuntimeEnvironment.getApplication())
            .setServerUrl(backend.url())
        // The device is online, as a phone that reaches these servers is: its active network has internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // WorkManager as a new process has it: this app's, with the app's configuration (Robolectric keeps
        // the one of an earlier test's app); a test declares a work's delay and constraints met.
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration)
        return Servers(backend, pubnub)
    }

    /**
     * The launcher activity, started as the home screen would start it (or, with [link], as a
     * link of the app opens it), after the looper settles.
     */
    fun launch(link: Uri? = null): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        installProviders(app)
        uk.co.valroro.feature.account.ComposeUiDispatcher.resume()
        val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "The manifest declares no launcher activity"
        }.setData(link)
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        // The process comes to the front with its first activity (see installProviders).
        process().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        settle()
        return controller
    }

    private fun process() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** Signs in as the app does (the session is stored), as if the user had signed in on an earlier run. */
    fun signIn(email: String, password: String) {
        AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication()).login(email, password).blockingGet()
    }

    /** The activity [from] starts (waiting while answers arrive), started with its intent as Android would, after the looper settles. */
    fun follow(from: Activity): Activity {
        settleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "${from.javaClass.name} started no activity" }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        controllers[controller.get()] = controller
        settle()
        return controller.get()
    }

    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    /** What drives [activity]'s lifecycle (as Android does when another screen covers it); [activity] came from [follow]. */
    fun controller(activity: Activity): ActivityController<out Activity> = controllers.getValue(activity)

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
        // Robolectric keeps one process lifecycle for the run, driven by the first Application's
        // activities: a new process starts with none in front.
        process().handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // A run that draws frames only as the clock moves gets no frame while the media session is bound.
        playbackService?.destroy()
        playbackService = null
        if (!ShadowChoreographer.isPaused()) bindPlaybackService(app)
    }

    /**
     * The app's playback service (a MediaSessionService the manifest declares), bound as Android
     * binds it: created, and its binder handed to who binds (the player screen, the toolbars'
     * player item). Robolectric otherwise answers a bind with no component. The one of an earlier
     * test's app ends with that process (its media session goes).
     */
    private fun bindPlaybackService(app: Application) {
        val intent = Intent("androidx.media3.session.MediaSessionService").setClassName(app, FolderPlaybackService::class.java.name)
        playbackService = Robolectric.buildService(FolderPlaybackService::class.java, intent).create()
        val service: Service = playbackService!!.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, FolderPlaybackService::class.java), service.onBind(intent))
    }

    private var playbackService: ServiceController<FolderPlaybackService>? = null

    private val installed = Collections.newSetFromMap(WeakHashMap<Application, Boolean>())

    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles until [done] holds, while answers from the servers arrive on other threads; false after [seconds]. */
    fun settleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            settle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(25)
        }
    }

    /** The home (after a sign-in), its menu tab holding one link [title] to [link], tapped. */
    fun openFromMenu(servers: Servers, title: String, link: String): FragmentActivity {
        servers.backend.set("menuItems", JsonParser.parseString("""[{"type": "deeplink", "title": "$title", "url": "$link"}]"""))
        val home = follow(launch().get()) as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
        home.shows(title)
        click(home, title)
        return home
    }

    /** The screen the home's selected tab shows. */
    fun homeScreen(home: FragmentActivity): Fragment? =
        (home.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** The first view of [type] under [view]. */
    fun <T : View> findView(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), type) }
        else -> null
    }

    /** Taps what shows [text] (a view, or a Compose node): its nearest clickable holder. */
    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    fun click(window: View, text: String) {
        fun visit(view: View): Boolean {
            if (!view.isShown) return false
            if (view is ViewRootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
            if (view is TextView && view.text?.toString() == text) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                return (target ?: view).performClick()
            }
            return view is ViewGroup && (0 until view.childCount).any { visit(view.getChildAt(it)) }
        }
        check(visit(window)) { "Nothing shows $text" }
        settle()
    }

    private fun clickNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val holder = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && holder != null) {
            holder.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        return node.children.any { clickNode(it, text, holder) }
    }

    /**
     * Measures and lays out [view]'s Compose windows as the next frame would: no frame comes while
     * the harness's media session is bound, and lazy cells are composed only when they are measured.
     */
    fun frame(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { frame(view.getChildAt(it)) }
    }

    /** Every Compose semantics node of the activity's window, each tree from its root. */
    fun semanticsNodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            out += node
            node.children.forEach(::collect)
        }
        fun visit(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(activity.window.decorView)
        return out
    }

    /** The texts the window shows: TextViews and Compose text nodes, in drawing order. */
    fun screenTexts(activity: Activity): List<String> = screenTexts(activity.window.decorView)

    /** The texts a window (an activity's or a dialog's) shows. */
    fun screenTexts(window: View): List<String> {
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
        visit(window)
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

/** Fails unless this window comes to show all of [texts] while the servers' answers arrive; the message lists what it shows. */
fun View.shows(vararg texts: String) = assertTrue(
    "${texts.toList()} in ${AppHarness.screenTexts(this)}",
    AppHarness.settleUntil { AppHarness.screenTexts(this).containsAll(texts.toList()) })

fun Activity.shows(vararg texts: String) = window.decorView.shows(*texts)
