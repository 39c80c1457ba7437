/*
 * Drives the whole app under Robolectric through the settings, menu, notification and
 * password-reset journeys. Before each test, start() brings up the servers and signs a member in,
 * and no activity exists yet. The lazy home launches only when a test first touches it, so any
 * served configuration set before that point is what the app reads. Helpers find shown text by
 * walking the view tree, tap its nearest clickable ancestor, and poll with settle until a
 * condition holds or ten seconds pass. Results are checked on the screen and also through a
 * separate authenticated session against the backend, so a saved change is read back from the
 * server.
 */
package uk.co.valroro.feature.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.feature.settings.ui.SettingsFragment
import uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment
import uk.co.valroro.feature.settings.ui.livestream.LivestreamSettingsFragment
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment
import uk.co.valroro.start.AppHarness

/**
 * Jobs X4-X14 and A7 in the running app: signed in as alice, from the launcher to the home, then the
 * menu tab and on as a member taps (a tall screen, so every settings row is laid out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsJobsTest {
    /**
     * Assigned in start() before every test and closed in stop(), so each test gets its own
     * backend; backend() and the tests read its URL from here.
     */
    private lateinit var servers: AppHarness.Servers

    /** The home, launched on first use (after a test has set the served configuration). */
    private val home by lazy { AppHarness.follow(AppHarness.launch().get()) as FragmentActivity }

    @Before
    fun start() {
        // The servers must be up before signIn, and both must run before home is first read,
        // because the lazy launch follows from the launcher using this signed-in state.
        servers = AppHarness.startServers()
        AppHarness.signIn("alice@example.com", "alice-pass-1")
    }

    @After
    fun stop() = servers.close()

    /**
     * Resolves through home, so calling it is enough to launch the home if no test step has done
     * so yet.
     */
    private fun text(id: Int) = home.getString(id)

    /** The screen the selected tab's nav host shows. */
    private fun screen(): Fragment {
        // Two levels of primary navigation fragment: the activity's is the nav host, and the
        // host's child manager's is the current destination; the !! fails at once if nothing has
        // been navigated to.
        val host = home.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun tab(id: Int) {
        // Setting selectedItemId goes through the bottom bar's own selection handling, as a tap
        // would; settle then runs the posted work so the new destination is in place before the
        // caller looks.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = id
        AppHarness.settle()
    }

    private fun await(what: String, condition: () -> Boolean) {
        // The condition is checked before any settle, so an already true condition returns at
        // once; otherwise each round sleeps 20 ms and settles, letting both background network
        // threads and main-looper work advance until the ten-second wall-clock deadline.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // On timeout, the failure names what was awaited and lists every text the screen
            // shows, which is usually enough to see which screen the app is stuck on.
            check(System.currentTimeMillis() < end) { "Timed out: $what; the screen shows ${AppHarness.screenTexts(home)}" }
            Thread.sleep(20)
            AppHarness.settle()
        }
    }

    private fun find(root: View, text: String): View? {
        // A subtree that is not shown is skipped whole, so text on a hidden view or under a hidden
        // parent never matches; the search is depth-first in child order, and only an exact
        // full-text match counts.
        if (!root.isShown) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown text (its clickable row or button), in [root] (the window by default). */
    private fun tap(text: String, beforeSettle: () -> Unit = {}, root: () -> View = { home.window.decorView }) {
        // The view is searched again after the wait because the tree can be rebuilt between two
        // lookups; root is a lambda for the same reason, so a dialog window passed by a caller is
        // read fresh each time.
        await("'$text' shown") { find(root(), text) != null }
        var view = find(root(), text)!!
        // Climbs to the first clickable ancestor, so the title TextView of a settings row resolves
        // to the row itself, which is what owns the click.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Runs after the click but before settle, so anything the click posted to the main looper
        // has not run yet; the logout test forces a garbage collection in exactly that gap.
        beforeSettle()
        AppHarness.settle()
    }

    /**
     * Both the type and the resumed state are required, so a fragment that is still starting or is
     * being replaced does not count; reified lets the type check run inside the lambda.
     */
    private inline fun <reified T> awaitScreen() = await("${T::class.simpleName} shown") { screen() is T && screen().isResumed }

    /**
     * Goes through the menu tab as a member would, then waits until the settings screen itself is
     * resumed.
     */
    private fun openSettings() {
        tab(R.id.menu)
        tap(text(R.string.menu_settings))
        awaitScreen<SettingsFragment>()
    }

    /** GET (or, with [put], PUT) on the backend stand-in as alice (a session of its own), the answer's JSON. */
    private fun backend(path: String, email: String = "alice@example.com", password: String = "alice-pass-1", put: String? = null): JsonObject {
        // Logs in afresh with the given credentials for every call, so the app's own session is
        // never touched; a sign-in that fails leaves no authentication object, and checkNotNull
        // throws with the raw answer, which is what makes the runCatching waits in the e-mail and
        // password tests retry.
        val url = servers.backend.url()
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val client = OkHttpClient()
        // use closes each response after its body is read; the body must be present, or !! throws.
        val session = client.newCall(Request.Builder().url(url + "api/v1/sessions").post(body).build()).execute().use { it.body!!.string() }
        val token = checkNotNull(Gson().fromJson(session, JsonObject::class.java).getAsJsonObject("authentication")) { session }["accessToken"].asString
        val request = Request.Builder().url(url + path).header("Authorization", "Bearer $token")
        // Without put the builder stays at its default GET, so the same helper both reads and
        // writes.
        if (put != null) request.put(put.toRequestBody("application/json".toMediaType()))
        val answer = client.newCall(request.build())
            .execute().use { it.body!!.string() }
        return Gson().fromJson(answer, JsonObject::class.java)
    }

    @Test
    fun x12MenuTabShowsTheConfiguredItemsAndX14AWebItemOpensTheInAppPageWithTheMembersToken() {
        // The help page is served by the same backend, so the URL the WebView loads can be
        // compared exactly.
        val page = servers.backend.url() + "help"
        // Set before anything touches home; the tab call below performs the first launch, so the
        // menu is built from these items and colours.
        servers.backend.set("menuItems", Gson().fromJson("""[{"type":"events","title":"Events"},{"type":"web","title":"Help","url":"$page"}]""", JsonArray::class.java))
            .set("colors.wallBackground", "#ff102030").set("colors.wallText", "#ffe0e0f0")
        // Besides the two configured items, the menu must still show the built-in invite and
        // settings rows.
        tab(R.id.menu)
        await("menu items") { AppHarness.screenTexts(home).containsAll(listOf("Events", "Help", text(R.string.menu_invite), text(R.string.menu_settings))) }

        tap("Help")
        awaitScreen<WebViewFragment>()
        val web = shadowOf(AppHarness.findView(screen().requireView(), WebView::class.java)!!)
        assertEquals(page, web.lastLoadedUrl)
        // The page load must carry the member's token as a bearer Authorization header.
        assertTrue(web.lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Bearer "))
        // X3: once the app's own page has loaded, it takes the community's wall colours.
        web.webViewClient.onPageFinished(AppHarness.findView(screen().requireView(), WebView::class.java)!!, page)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("#102030") && web.lastEvaluatedJavascript.contains("#e0e0f0"))
    }

    @Test
    fun x13InviteShowsTheMembersLinkCopiesItAndSharesIt() {
        tab(R.id.menu)
        tap(text(R.string.menu_invite))
        // A lambda so every poll reads the label from the current view rather than a stale one.
        val label = { screen().requireView().findViewById<TextView>(R.id.invite_label).text.toString() }
        await("invite link") { label().startsWith("http") }
        val shown = label()
        // The shown link must appear as a quoted string value in the server's own invite-link
        // answer, read through a separate session.
        assertTrue(backend("api/v2/account/invite_link").toString().contains("\"$shown\""))
        screen().requireView().findViewById<View>(R.id.invite_copy_button).performClick()
        AppHarness.settle()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(shown, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Sharing hands the invite text built around the same link to the app the member picks.
        screen().requireView().findViewById<View>(R.id.share_button).performClick()
        // Sharing starts a chooser, and the intent the member's pick would receive sits inside it
        // as EXTRA_INTENT.
        await("share sheet") { shadowOf(home).peekNextStartedActivity() != null }
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer APIs but still returns the wrapped
        // intent here.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The expected text is built from the same format resources with the shown link, and the
        // next line checks that the link closes the message.
        assertEquals(home.getString(ResourcesR.string.lb, home.getString(ResourcesR.string.n), shown), share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(shown))
    }

    @Test
    fun x4SettingsRowsFollowTheConfigurationShowTheVersionAndLogOut() {
        openSettings()
        // The e-mail digest row appears only once the rows have been built from configuration, so
        // waiting on it ensures the absence checks below are not just an early, empty screen.
        await("rows") { AppHarness.screenTexts(home).contains(text(R.string.settings_email_digest)) }
        val texts = AppHarness.screenTexts(home)
        // The seed configuration offers e-mails, no subscriptions; the livestream row stays hidden.
        assertFalse(texts.contains(text(R.string.settings_subscription)))
        assertFalse(texts.contains(text(R.string.settings_livestream)))
        // Some row text must end with a bracketed part starting with "v", such as a version label.
        assertTrue(texts.any { it.matches(Regex(".*\\(v.+\\)")) })

        // Logging out clears the local data, down to the server the app talks to, and ends this device's pushes.
        Robolectric.buildService(DiscipleFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        await("the push token on the server") { servers.backend.pushTokens("alice@example.com") == listOf("fcm-token-1") }
        // Read before logging out: it must hold the backend's URL now, so clearing it to null
        // below proves the local data was wiped.
        val serverUrl = AppComponentAccess.inMemoryServerUrlStorage(RuntimeEnvironment.getApplication())
        assertEquals(servers.backend.url(), serverUrl.get())
        // A garbage collection while the logout runs (before its answer reaches the main looper) keeps none of it back.
        tap(text(R.string.settings_logout), beforeSettle = System::gc)
        await("local data cleared") { serverUrl.get() == null }
        await("the push registration removed") { servers.backend.pushTokens("alice@example.com").isEmpty() }
        // ... and the app starts again from its launcher.
        await("launcher started") { shadowOf(home).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded intent, after the peek above confirmed that
        // one exists.
        assertEquals(StartupActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun x5NotificationSettingsSaveASwitchedOffPushTypeOnTheServer() {
        // A block saved earlier (on another device) shows as its switch turned off, and stays when another is saved.
        backend("api/v1/account/notification_blocks", put = """{"notification_blocks":{"disallow_new_groups":true}}""")
        openSettings()
        tap(text(R.string.settings_notifications))
        awaitScreen<NotificationSettingsFragment>()
        val fragment = screen() as PreferenceFragmentCompat
        // Looks up a switch by its key string; the !! fails if the screen has no preference with
        // that key.
        fun switch(key: Int) = fragment.findPreference<SwitchPreference>(text(key))!!
        await("the saved block shown") { !switch(ResourcesR.string.key_push_new_group).isChecked }
        tap(text(R.string.settings_push_messages))
        // Both blocks must be on the server: the messages block just switched off and the
        // new-groups block saved earlier.
        await("blocks saved") {
            backend("api/v1/account/notification_blocks").toString().let { it.contains("\"disallow_messages\":true") && it.contains("\"disallow_new_groups\":true") }
        }
        // In an outage the switched-off type is not saved: the switches show again what the server has.
        servers.backend.set("server.unavailable", true)
        tap(text(R.string.settings_push_posts))
        await("the unsaved switch turned back on") { switch(ResourcesR.string.key_push_posts).isChecked }
        // The other two switches stay off as the server last had them; only the switch whose save
        // failed is turned back on.
        assertFalse(switch(ResourcesR.string.key_push_messages).isChecked || switch(ResourcesR.string.key_push_new_group).isChecked)
    }

    @Test
    fun x6EmailSettingsSaveTheDigestChoiceAndChangeTheAddress() {
        openSettings()
        tap(text(R.string.settings_email_digest))
        awaitScreen<uk.co.valroro.feature.settings.ui.email.EmailsSettingsFragment>()
        // The switches are awaited as enabled because a tap on a disabled preference does not
        // toggle it.
        await("switches enabled") { (screen() as PreferenceFragmentCompat).findPreference<androidx.preference.Preference>(text(R.string.pref_key_digest_enabled))!!.isEnabled }
        // The same text is tapped again, now on the e-mails screen, where it is the digest switch
        // rather than the settings row.
        tap(text(R.string.settings_email_digest))
        await("digest off on the server") {
            backend("api/v2/account/marketing_preferences").toString().let { it.contains("\"digest\":false") && it.contains("\"emails\":true") }
        }

        tap(text(R.string.settings_change_email))
        // The dialog is a child of the settings screen, and single fails if there are none or
        // several; settle lets the dialog be created before requireDialog reads it.
        val dialog = screen().childFragmentManager.fragments.filterIsInstance<ChangeEmailDialogFragment>().single()
        AppHarness.settle()
        dialog.requireDialog().findViewById<EditText>(R.id.text_input_edittext).setText("alice.new@example.com")
        // The dialog has a window of its own, outside home's decor view, so the tap searches the
        // dialog's window instead.
        tap(text(R.string.change_email_submit)) { dialog.requireDialog().window!!.decorView }
        // The member now signs in with the new address.
        await("e-mail changed") { runCatching { backend("api/v2/account", "alice.new@example.com") }.isSuccess }
        await("the new address confirmed") { ShadowToast.getTextOfLatestToast().let { it == home.getString(R.string.change_email_success, "alice.new@example.com") && "alice.new@example.com" in it } }
    }

    @Test
    fun x7ChangeMyDetailsStoresTheNewDisplayName() {
        openSettings()
        tap(text(R.string.settings_data_change))
        val dialog = screen().childFragmentManager.fragments.filterIsInstance<ChangeNameDialogFragment>().single()
        AppHarness.settle()
        dialog.requireDialog().findViewById<EditText>(R.id.change_name_input).setText("Alice Renamed")
        // The name dialog reuses the same submit string as the e-mail dialog.
        tap(text(R.string.change_email_submit)) { dialog.requireDialog().window!!.decorView }
        // The account the backend answers now carries the new name, and the dialog has closed.
        await("name stored") { backend("api/v2/account").toString().contains("\"displayName\":\"Alice Renamed\"") }
        await("dialog closed") { !dialog.isAdded }
    }

    @Test
    fun x8LivestreamSettingsStoreTheChosenAudioModeForTheStreamer() {
        openSettings()
        // The row is hidden in this build; its click is the way the screen is opened.
        (screen() as SettingsFragment).findPreference<androidx.preference.Preference>(text(R.string.pref_key_livestream_settings))!!.performClick()
        AppHarness.settle()
        awaitScreen<LivestreamSettingsFragment>()
        await("audio mode") { AppHarness.screenTexts(home).contains(text(R.string.settings_audio_mode)) }

        // Picking KTV in the row's drop-down is what the host's stream then uses.
        val spinner = { AppHarness.findView(screen().requireView(), Spinner::class.java) }
        await("drop-down") { spinner() != null }
        // Selecting by ordinal depends on the drop-down listing the modes in AudioMode's
        // declaration order.
        spinner()!!.setSelection(AudioMode.KTV.ordinal)
        // A separate Provider on the application reads the mode back, so the choice has to be
        // stored rather than only held by the screen.
        val modes = AudioMode.Provider(RuntimeEnvironment.getApplication())
        await("KTV stored") { modes.getMode() == AudioMode.KTV }
    }

    @Test
    fun x9DeleteAccountRowOpensTheDeletePage() {
        openSettings()
        tap(text(R.string.settings_delete_account))
        awaitScreen<DeleteAccountEntryFragment>()
    }

    @Test
    fun x10LicencesListShowsTheBundledLibraries() {
        openSettings()
        tap(text(R.string.licenses_title))
        awaitScreen<LicensesListFragment>()
        // Waits until the list shows a bundled library's entry by its exact text.
        await("libraries") { AppHarness.screenTexts(home).contains("activity-compose 1.12.4") }
    }

    @Test
    fun x11NotificationCentreListsAnActivityAndMarksItSeenWhenOpened() {
        // The returned ids are looked for in the server's answers below; both activities link to
        // user 2.
        val id = servers.backend.addActivity("alice@example.com", "Bob liked your post", "/user/2")
        val other = servers.backend.addActivity("alice@example.com", "Carol commented", "/user/2")
        tab(R.id.notifications)
        // Pushes need the system's permission: the tab asks once; refused, the member is told for a few seconds.
        val asked = shadowOf(home).lastRequestedPermission
        // Exactly one permission is requested, and it is POST_NOTIFICATIONS.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The refusal is delivered by hand, since no system dialog runs under Robolectric.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        await("told") { text(R.string.notifications_permission_denied) in AppHarness.screenTexts(home) }
        // The refusal message must go away within settleUntil's bound of 8, not stay on screen.
        assertTrue(AppHarness.settleUntil(8) { text(R.string.notifications_permission_denied) !in AppHarness.screenTexts(home) })
        tap("Bob liked your post")
        // Checks the server's activity list text for this activity's id and for a seen flag set to
        // true.
        await("seen on the server") { backend("api/v1/activities").toString().let { it.contains(id) && it.contains("\"seen\":true") } }
        // The link names the admin (user 2), so the admin's feed opens.
        await("the admin's feed opened") { (screen() as? FriendFeedFragment)?.arguments?.getString(FriendFeedFragment.ARG_USER_ID) == "2" }
        // Back on the list, the top bar's item marks every activity read on the server.
        home.onBackPressedDispatcher.onBackPressed()
        tap(home.getString(R.string.notifications_mark_all_read))
        // Done once the other activity is listed and no activity anywhere in the answer is still
        // unseen.
        await("all read on the server") { backend("api/v1/activities").toString().let { it.contains(other) && !it.contains("\"seen\":false") } }
    }

    @Test
    fun x11NotificationCentreRowsTellHowLongAgoTheActivityWas() {
        servers.backend.addActivity("alice@example.com", "Bob liked your post", "/user/2")
        tab(R.id.notifications)
        // An activity added moments before is shown with the relative time "now".
        await("the row's time") { "now" in AppHarness.screenTexts(home) }
    }

    /** The Compose nodes shown (merged, as a user sees them). */
    private fun composeNodes(): List<SemanticsNode> {
        // Every Compose host in the window implements ViewRootForTest, so the tree walk collects
        // each one; merged semantics fold a button's label into its clickable node.
        val roots = mutableListOf<ViewRootForTest>()
        fun visit(view: View) {
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(home.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    @Test
    fun a7TheMailedResetLinkOpensTheChangePasswordScreenAndTheNewPasswordSignsIn() {
        val body = """{"email":"alice@example.com"}""".toRequestBody("application/json".toMediaType())
        // Asks the backend directly for a reset mail; only the mail it records matters, so the
        // response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/password_resets").post(body).build()).execute().close()
        val link = servers.backend.lastMailLink("alice@example.com")
        val host = home.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // Opening the mailed link as a deep link through the nav controller does the same as a
        // member following it.
        host.navController.navigate(android.net.Uri.parse(link))
        awaitScreen<ChangePasswordFragment>()

        // Text fields are the nodes that accept SetText; this screen is expected to show exactly
        // two.
        val fields = { composeNodes().filter { SemanticsActions.SetText in it.config } }
        await("password fields") { fields().size == 2 }
        // The same new password is typed into both fields.
        fields().forEach { it.config[SemanticsActions.SetText].action!!(AnnotatedString("alice-pass-2")) }
        AppHarness.settle()
        val submit = text(ResourcesR.string.Y3)
        // The submit button is the single node whose merged text includes the submit string;
        // single fails on zero or several matches, and its OnClick action is then invoked
        // directly.
        composeNodes().single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == submit } == true }
            .config[SemanticsActions.OnClick].action!!()
        // The new password works once a fresh session can sign in with it.
        await("the new password signs in") { runCatching { backend("api/v2/account", password = "alice-pass-2") }.isSuccess }
        await("back from the screen") { screen() !is ChangePasswordFragment }
    }
}
