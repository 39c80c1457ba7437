/*
 * Runs account tasks end to end in the app under Robolectric against local servers. Each test
 * signs a member in, opens the home through the launcher, moves between bottom tabs and screens,
 * and checks what shows and what the server stored. Helpers share the order of steps: home builds
 * the activity the launcher asked for, and await settles until a condition holds or fails with the
 * screen's texts. The account helper reads the server's answer over a session of its own. The
 * servers start with each test instance and close after each test.
 */
package uk.co.valroro.feature.account

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.firebase.messaging.RemoteMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment
import uk.co.valroro.feature.account.ui.onboarding.UserFieldView
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.message.ui.ConversationsFragment
import uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signInToken

/**
 * Account jobs in the running app, from the launcher to the home and on as the member taps: the
 * profile tab (A21), profile fields (A15), deleting the account (A16), the e-mail gate (A17), the
 * push token and pushes (A18), the subscription state (A23) and the unread counts the server sends
 * live (A24).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AccountJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own servers; the After hook
     * closes them.
     */
    private val servers = AppHarness.startServers()
    /**
     * The app's own account repository, used to set up members and values directly rather than
     * through the screens.
     */
    private val accounts = AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication())

    @After
    fun stop() = servers.close()

    /** The home as the launcher opens it, held by its controller (to leave it and come back). */
    private fun home(): ActivityController<out Activity> {
        val launcher = AppHarness.launch().get()
        // The launcher starts the home rather than showing it, so its intent is read from the
        // shadow and built into a real activity.
        val intent = checkNotNull(shadowOf(launcher).nextStartedActivity) { "The launcher opened no home" }
        // setup runs create, start and resume; the controller is returned so tests can pause, stop
        // and restart the home.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        AppHarness.settle()
        return controller
    }

    /**
     * check throws with the texts on screen when the wait runs out, so a failure shows what the
     * app displayed.
     */
    private fun await(activity: Activity, what: String, done: () -> Boolean) =
        check(AppHarness.settleUntil(done = done)) { "Timed out: $what; the screen shows ${AppHarness.screenTexts(activity)}" }

    private fun tab(home: Activity, id: Int) {
        // Setting selectedItemId acts like a tab tap; settle lets the fragment switch finish.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = id
        AppHarness.settle()
    }

    /** Alice signed in, her profile fields opened from a menu link. */
    private fun profileFields(): FragmentActivity {
        // The server's menu carries one deep link to edit_account, which the menu tab lists as My
        // profile.
        servers.backend.set("menuItems", JsonParser.parseString("""[{"type": "deeplink", "title": "My profile", "url": "deeplink://edit_account"}]""") as JsonArray)
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = home().get() as FragmentActivity
        tab(home, R.id.menu)
        await(home, "the menu item") { "My profile" in AppHarness.screenTexts(home) }
        AppHarness.click(home, "My profile")
        // Waiting for three rows ensures the fields have loaded before a test reads the first row.
        await(home, "the profile fields") { AppHarness.homeScreen(home) is EditAccountFragment && home.findViewById<android.view.ViewGroup>(R.id.edit_account_fields_container)?.childCount == 3 }
        return home
    }

    /** The member's own answer from the server (a session of its own). */
    private fun account(path: String, email: String, password: String): JsonObject {
        // A separate token keeps this read apart from the app's own session.
        val token = signInToken(servers.backend.url(), email, password)
        // The body is read inside use, so the response closes after it is read.
        val answer = OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + path)
            .header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(answer).asJsonObject
    }

    @Test
    fun a21TheProfileTabShowsTheSignedInMembersName() {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = home().get()
        tab(home, R.id.profile)
        await(home, "the member's name") { "Alice Member" in AppHarness.screenTexts(home) }
    }

    @Test
    fun a15AMenuLinkOpensTheProfileFieldsAndAnEditIsSaved() {
        val home = profileFields()

        val town = home.findViewById<android.view.ViewGroup>(R.id.edit_account_fields_container).getChildAt(0) as UserFieldView
        val save = home.findViewById<View>(R.id.edit_account_save)
        // A required field left blank is not sent.
        town.getTextInputEditText().setText("")
        save.performClick()
        AppHarness.settle()
        // The stored values are searched for an empty value; finding none shows the blank edit was
        // not saved.
        assertFalse(account("api/v2/account/custom_fields", "alice@example.com", "alice-pass-1").toString().contains("\"value\":\"\""))
        town.getTextInputEditText().setText("York")
        save.performClick()
        // Saving runs in the background, so the server is polled until York appears.
        await(home, "the edit saved") {
            account("api/v2/account/custom_fields", "alice@example.com", "alice-pass-1").toString().contains("\"value\":\"York\"")
        }
    }

    @Test
    fun a15CancelInTheUnsavedChangesPromptKeepsTheEditsAndOkLeaves() {
        val home = profileFields()

        val town = home.findViewById<android.view.ViewGroup>(R.id.edit_account_fields_container).getChildAt(0) as UserFieldView
        town.getTextInputEditText().setText("Leeds")
        // Back with an unsaved edit opens a prompt; Cancel closes it and keeps both the screen and
        // the typed text.
        home.onBackPressedDispatcher.onBackPressed()
        AppHarness.settle()
        AppHarness.click(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(ResourcesR.string.cancel))
        assertTrue(AppHarness.homeScreen(home) is EditAccountFragment)
        assertEquals("Leeds", town.getTextInputEditText().text.toString())

        home.onBackPressedDispatcher.onBackPressed()
        AppHarness.settle()
        // OK in the same prompt leaves the screen, which the wait confirms.
        AppHarness.click(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(android.R.string.ok))
        await(home, "the screen closed") { AppHarness.homeScreen(home) !is EditAccountFragment }
    }

    @Test
    fun a15AChosenInterestIsTakenBackWithItsChip() {
        servers.backend.set("menuItems", JsonParser.parseString("""[{"type": "deeplink", "title": "My profile", "url": "deeplink://edit_account"}]""") as JsonArray)
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        // The values are set before the screen opens; the second field holds two choices joined by
        // the unit separator, each shown as a chip.
        accounts.updateCustomUserValues(JsonParser.parseString("""{"values": {"1": "York", "2": "Music\u001fEvents"}}""").asJsonObject).blockingGet()
        val home = home().get() as FragmentActivity
        tab(home, R.id.menu)
        await(home, "the menu item") { "My profile" in AppHarness.screenTexts(home) }
        AppHarness.click(home, "My profile")
        // Waits for any chip, as the chosen values show after the rows.
        await(home, "the chosen interests") { home.findViewById<android.view.ViewGroup>(R.id.edit_account_fields_container)?.let { AppHarness.findView(it, Chip::class.java) } != null }

        val interests = home.findViewById<android.view.ViewGroup>(R.id.edit_account_fields_container).getChildAt(1) as android.view.ViewGroup
        // Collects only shown chips, depth first, so a chip hidden after removal is not counted.
        fun chips(): List<Chip> = mutableListOf<Chip>().also { found ->
            fun visit(view: View) { if (view is Chip && view.isShown) found += view else if (view is android.view.ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) } }
            visit(interests)
        }
        // The close icon removes Music, leaving Events as the only value to save.
        chips().first { it.text.toString() == "Music" }.performCloseIconClick()
        AppHarness.settle()
        assertEquals(listOf("Events"), chips().map { it.text.toString() })
        home.findViewById<View>(R.id.edit_account_save).performClick()
        await(home, "the edit saved") {
            account("api/v2/account/custom_fields", "alice@example.com", "alice-pass-1").toString().contains("\"value\":\"Events\"")
        }
    }

    @Test
    fun a16DeletingTheAccountFromSettingsRemovesItAndStartsTheAppAgain() {
        // A new account is registered and onboarded through the repository, so deleting it leaves
        // the shared members in place.
        accounts.registerNewAccount("gone@example.com", "a-long-pass").blockingGet()
        AppHarness.signIn("gone@example.com", "a-long-pass")
        accounts.completeOnboardingFlow().blockingAwait()
        val home = home().get() as FragmentActivity
        tab(home, R.id.menu)
        await(home, "settings") { home.getString(R.string.menu_settings) in AppHarness.screenTexts(home) }
        AppHarness.click(home, home.getString(R.string.menu_settings))
        await(home, "the delete row") { home.getString(R.string.settings_delete_account) in AppHarness.screenTexts(home) }
        AppHarness.click(home, home.getString(R.string.settings_delete_account))
        await(home, "the delete page") {
            // Waits for the button to be shown, not only present, before clicking it.
            AppHarness.homeScreen(home) is DeleteAccountEntryFragment && home.findViewById<View>(R.id.delete_account_primary)?.isShown == true
        }
        assertTrue(home.getString(R.string.delete_account_message) in AppHarness.screenTexts(home))
        home.findViewById<View>(R.id.delete_account_primary).performClick()
        AppHarness.settle()

        // The confirm button waits for the typed phrase.
        val confirm = ShadowDialog.getLatestDialog()
        val button = confirm.findViewById<TextView>(DialogR.id.button_positive)
        confirm.findViewById<EditText>(uk.co.valroro.feature.account.R.id.delete_account_input).setText("no")
        // Any text other than the confirm phrase keeps the button disabled.
        assertFalse(button.isEnabled)
        confirm.findViewById<EditText>(uk.co.valroro.feature.account.R.id.delete_account_input)
            .setText(home.getString(ResourcesR.string.delete_account_confirm_phrase))
        button.performClick()
        // A new dialog replacing the confirm one marks the deletion as done.
        await(home, "the account deleted") { ShadowDialog.getLatestDialog() !== confirm }
        // Signing in with the old details now fails, so the server no longer has the account.
        assertTrue(runCatching { signInToken(servers.backend.url(), "gone@example.com", "a-long-pass") }.isFailure)

        // The account is gone: the only way on is to log out, which starts the app again.
        val loggedOut: Dialog = ShadowDialog.getLatestDialog()
        AppHarness.click(loggedOut.window!!.decorView, home.getString(ResourcesR.string.account_deleted_button))
        await(home, "the launcher") {
            // The next started activity must be the package's launch activity, as named by the
            // package manager.
            shadowOf(home).peekNextStartedActivity()?.component?.className == RuntimeEnvironment.getApplication().packageManager
                .getLaunchIntentForPackage(home.packageName)!!.component!!.className
        }
        // After logging out, the session vault holds nothing.
        assertEquals(null, AppComponentAccess.loginDataVault(RuntimeEnvironment.getApplication()).load())
    }

    @Test
    fun a17AnUnconfirmedMemberConfirmsTheAddressBeforeMessaging() {
        // The test expects a new account's address to be unconfirmed, so the messages tab asks for
        // confirmation instead of opening.
        accounts.registerNewAccount("new@example.com", "a-long-pass").blockingGet()
        AppHarness.signIn("new@example.com", "a-long-pass")
        accounts.completeOnboardingFlow().blockingAwait()
        val controller = home()
        val home = controller.get() as FragmentActivity
        tab(home, R.id.messages)
        // The gate is the single dialog fragment, or null once it has closed.
        val gate = { home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull() }
        await(home, "the confirmation asked for") { gate()?.dialog?.isShowing == true }
        assertFalse(AppHarness.homeScreen(home) is ConversationsFragment)

        // The link is mailed again on request; the member opens it and comes back to the app.
        gate()!!.requireDialog().findViewById<View>(R.id.email_confirmation_resend).performClick()
        await(home, "the link mailed") { servers.backend.lastMailLink("new@example.com") != null }
        // Opening the mailed link confirms the address on the server.
        OkHttpClient().newCall(Request.Builder().url(servers.backend.lastMailLink("new@example.com")!!).build()).execute().close()
        // Leaving and returning makes the app check the address again; the gate then closes and
        // the messages tab opens.
        controller.pause().stop()
        controller.restart().start().resume()
        await(home, "the confirmation closed") { gate() == null }
        tab(home, R.id.messages)
        await(home, "the messages tab") { AppHarness.homeScreen(home) is ConversationsFragment }
    }

    @Test
    fun a18ATokenFirebaseIssuesReachesTheServerAndAPushIsShown() {
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = home().get()
        // Firebase starts the app's messaging service and hands it a new token, later a push.
        val service = Robolectric.buildService(DiscipleFirebaseMessagingService::class.java).create().get()
        // The service is built by Robolectric and called directly, as Firebase would call it.
        service.onNewToken("fcm-token-1")
        await(home, "the token on the server") { servers.backend.pushTokens("alice@example.com") == listOf("fcm-token-1") }

        // Notifications may be posted only after this permission is granted, and single() then
        // requires exactly one.
        shadowOf(home.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm")
            .setData(mapOf("type" to "post", "id" to "12", "message" to "Ana liked your post")).build())
        val shown = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ana liked your post", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // Tapped, it opens the launcher, which hands the post on to the home it starts.
        val launcher = Robolectric.buildActivity(StartupActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        // The notification's content intent is replayed into the launcher; the intent the launcher
        // starts is resolved back into deep link arguments.
        await(launcher, "the home") { shadowOf(launcher).peekNextStartedActivity() != null }
        val started = shadowOf(launcher).nextStartedActivity
        // The resolved type, id and text must match the push's data.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.POST, "12", "Ana liked your post"),
            PushNotificationDeepLink(DeepLinkArgumentsFactory(servers.backend.url())).resolve(started))
    }

    @Test
    fun a23APlanTheServerKnowsTheMemberHoldsIsTheAppsSubscriptionState() {
        val app = RuntimeEnvironment.getApplication()
        // The store's purchase, verified by the server as the app's purchase flow sends it.
        val purchase = servers.backend.issueStorePurchase("supporter_monthly", app.packageName)
        // The body names this package, the plan and the token issueStorePurchase returned, as the
        // purchase flow would send them.
        val verify = """{"package_name":"${app.packageName}","subscription_id":"supporter_monthly","token":"$purchase"}"""
        // The verify call must answer 204, after which the server holds the plan for the member.
        OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/purchases/verify")
            .header("Authorization", "Bearer ${signInToken(servers.backend.url())}")
            .post(verify.toRequestBody("application/json".toMediaType())).build()).execute().use { assertEquals(204, it.code) }
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val subscriptions = AppComponentAccess.subscriptionRepository(app)
        val controller = home()
        // The member leaves the app and comes back: the foreground refresh asks for the state again.
        controller.pause().stop()
        AppHarness.settle()
        // Idling the main looper for a second lets delayed work run while the home is stopped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        controller.restart().start().resume()
        // The refresh runs on return to the foreground, so isSubscribed only turns true after the
        // resume.
        await(controller.get(), "the subscription state") { subscriptions.isSubscribed() }
    }

    @Test
    fun a24UnreadCountsTheServerSendsOnTheUpdatesChannelShowOnTheTabs() {
        // The updates channel uses the subscribe key and prefix from the server's configuration.
        servers.backend.set("pubNub.subscribeKey", "sub-key").set("pubNub.prefix", "community")
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val home = home().get()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        // A friend request and activities reach the member: the server publishes her counts on her
        // updates channel. Activities are added, two at a time, until the counts arrive: the app
        // subscribes once the home has started.
        OkHttpClient().newCall(Request.Builder().url(servers.backend.url() + "api/v1/friend_requests")
            .header("Authorization", "Bearer ${signInToken(servers.backend.url(), "admin@example.com", "admin-pass-2")}")
            .post("""{"receiver_id": 1}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // added counts the activities sent; sent holds when the last pair went out, so a pair goes
        // at most every half second.
        var added = 0
        var sent = 0L
        await(home, "the counts") {
            // New activities are added only while no notification badge shows, since publishes
            // before the app subscribes are not seen.
            if ((tabs.getBadge(R.id.notifications)?.number ?: 0) == 0 && System.currentTimeMillis() - sent > 500) {
                repeat(2) { servers.backend.addActivity("alice@example.com", "Ana liked your post", null) }
                added += 2
                sent = System.currentTimeMillis()
            }
            // The badges must equal every activity added and the one friend request.
            tabs.getBadge(R.id.notifications)?.number == added && tabs.getBadge(R.id.messages)?.number == 1
        }
        // The notification badge must also be visible, not only set.
        assertTrue(tabs.getBadge(R.id.notifications)!!.isVisible)
    }
}
