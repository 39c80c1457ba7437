/*
 * Works the launcher's sign-in pages through Pages, the way a user would, against servers that
 * AppHarness starts for each test instance. The backend is set up before launch, then the test
 * taps, types and waits on screen texts. It finishes by checking the result: the home started by
 * the launcher, the cached account, or what the server now records. Helpers open the welcome page,
 * resolve mailed links to the activity the manifest declares, and check the handover to the home.
 * stop must run after every test because it closes the servers and empties the billing catalogue.
 */
package uk.co.valroro.feature.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.media3.common.Player
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.ui.PlayerView
import com.google.gson.JsonParser
import java.io.File
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.billing.StandInBillingClient
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.signedInRetrofit

/**
 * The sign-in jobs from the launcher, worked as a user works its pages, against the backend
 * stand-in: each ends where the launcher hands over to the home (or on the page it reaches).
 */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    /**
     * A field initialiser runs for each test method, because JUnit builds a new instance per test,
     * so every test gets its own servers and stop closes them.
     */
    private val servers = AppHarness.startServers()
    private val backend = servers.backend

    @After
    fun stop() {
        // The catalogue is reached through the class and not through an instance, so a purchase
        // one test owns would otherwise still be there in the next test.
        StandInBillingClient.clearCatalogue()
        servers.close()
    }

    /** The launcher, past its welcome page. */
    private fun signInPage(): Activity = AppHarness.launch().get().also { Pages.tap(it, it.getString(R.string.welcome_button)) }

    /** A mailed link opened on the device: Android starts the activity the manifest names for it. */
    private fun open(link: String): Activity {
        // setPackage limits resolution to this app's activities, so an activity from another app
        // that claims the same link is never picked.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().packageName)
        // Fails with the link in its message when no activity in the manifest accepts it.
        val info = checkNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)) { "No activity opens $link" }
        // targetActivity is set only when the entry is an activity-alias, and an alias name has no
        // class to load, so the target class is built instead.
        val name = info.activityInfo.targetActivity ?: info.activityInfo.name
        // setup() takes the activity through create, start and resume, as a launch by Android
        // would.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** The launcher hands over to the home: it starts MainActivity.EntryPoint and finishes. */
    private fun awaitHome(launcher: Activity) {
        // peek leaves the started intent in the queue, and await keeps polling for up to 10
        // seconds until the launcher has started something.
        val started = Pages.await(launcher, "the home") { shadowOf(launcher).peekNextStartedActivity() }
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity\$EntryPoint", started.component!!.className)
        // The launcher must also finish itself, not only start the home.
        assertTrue(launcher.isFinishing)
    }

    /** The intro player the welcome page holds, once it has one. */
    private fun introPlayer(launcher: Activity): Player = Pages.await(launcher, "the intro player") {
        // Both the view lookup and its player can be null early on, and await keeps polling until
        // a player exists.
        AppHarness.findView(launcher.window.decorView, PlayerView::class.java)?.player
    }

    @Test
    fun theWelcomePageLoopsTheBundledClipMutedAndKeepsTheSoundChoice() { // A2
        val first = AppHarness.launch()
        val player = introPlayer(first.get())
        assertEquals(first.get().getString(R.string.disciple_intro_video_url), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertEquals(0f, player.volume)
        // The wait ends on either an error or the ready state, so a clip that cannot be read stops
        // the wait at once and assertNull reports it.
        Pages.await(first.get(), "the clip read") { player.playerError ?: player.takeIf { it.playbackState == Player.STATE_READY } }
        assertNull(player.playerError)
        Pages.tap(first.get(), "C1")
        assertEquals(1f, player.volume)

        // The first launcher is destroyed and its player releases the cache folder. SimpleCache
        // allows one instance per folder, so the second launch waits until the lock is gone.
        first.pause().stop().destroy()
        val cache = File(RuntimeEnvironment.getApplication().cacheDir, "intro_video")
        assertTrue(AppHarness.settleUntil { !SimpleCache.isCacheFolderLocked(cache) })
        val second = AppHarness.launch().get()
        // The second launcher starts at volume 1, so the choice made by tapping "C1" was kept.
        assertEquals(1f, introPlayer(second).volume)
        Pages.tap(second, second.getString(R.string.welcome_button))
        Pages.awaitText(second, "Email")
    }

    @Test
    fun emailAndPasswordSignInRefreshesTheSessionAndOpensTheHome() { // A4, A11
        // The store holds a subscription the server has not heard of yet.
        val packageName = RuntimeEnvironment.getApplication().packageName
        // The same token is used on the device store and in the server's record, and it is checked
        // again at the end for acknowledgement.
        val token = backend.issueStorePurchase("supporter_monthly", packageName)
        StandInBillingClient.own("supporter_monthly", "subs", packageName, token)
        val page = signInPage()
        Pages.type(page, "Email", "alice@example.com")
        // The first attempt uses a wrong password and must show "B2". The second type sets the
        // whole field through SetText, so the old value does not need clearing.
        Pages.type(page, "L7", "wrong")
        Pages.tap(page, "n")
        Pages.awaitText(page, "B2")
        Pages.type(page, "L7", "alice-pass-1")
        Pages.tap(page, "n")
        awaitHome(page)
        val account = AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication()).getCachedAccount()
        assertEquals("alice@example.com", account?.email)
        // The session refresh restored it: the server now counts it as alice's.
        val startup = signedInRetrofit(backend.url()).callFactory().newCall(Request.Builder().url(backend.url() + "api/v1/startup").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // Exactly one owned subscription must be listed, and only its productId is compared.
        assertEquals(listOf("supporter_monthly"), startup.getAsJsonArray("ownedSubscriptions").map { it.asJsonObject["productId"].asString })
        // The acknowledgement can arrive after the home has opened, so settleUntil keeps settling
        // until it is seen.
        assertTrue(AppHarness.settleUntil { StandInBillingClient.isAcknowledged(token) })
    }

    @Test
    fun registeringSignsTheNewMemberInAndOpensProfileSetup() { // A5, A12 (view)
        val page = signInPage()
        Pages.tap(page, "E")
        Pages.awaitText(page, "Ca")
        Pages.tap(page, "u4")
        Pages.awaitText(page, page.getString(R.string.policy_title))
        // After the policy page opened from "u4", back returns to the form, where the "Email"
        // field is then filled.
        Pages.back(page)
        Pages.type(page, "Email", "new@example.com")
        Pages.type(page, "q0", "a-long-pass")
        Pages.type(page, "P0", "a-long-pass")
        // tapTag compares the part of the tag after ":id/", so a tag with a resource-id prefix
        // still matches "accept_policy".
        Pages.tapTag(page, "accept_policy")
        Pages.tap(page, "Ca")
        // Profile setup counts as reached once the feature module's view p0 is in the activity.
        Pages.await(page, "profile setup") { page.findViewById<android.view.View>(uk.co.valroro.feature.account.R.id.p0) }
        assertEquals("new@example.com", AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication()).getCachedAccount()?.email)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the note's lines are real
    fun aRegistrationNoteFillingItsTwoLinesShowsWholeWithNoReadMore() { // A5
        // At 400dp this note fits two lines. awaitText needs a screen text equal to the whole
        // note, so a text with a read-more ending would not match.
        val note = "Welcome to the club: sign up to meet the members and join our events."
        backend.set("server.registrationDescription", note)
        val page = signInPage()
        Pages.tap(page, "E")
        Pages.awaitText(page, note)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a long note is cut short
    fun aRegistrationNoteChangedMeanwhileIsCutAnewWithItsReadMore() { // A5
        // 100 repeats give 300 characters, far more than two lines hold.
        backend.set("server.registrationDescription", "il ".repeat(100)) // narrow letters: cut far in
        val launcher = AppHarness.launch()
        // The ellipsis, a space and the read-more string make the ending that every cut note must
        // carry.
        val readMore = "… " + launcher.get().getString(R.string.read_more)
        Pages.tap(launcher.get(), launcher.get().getString(R.string.welcome_button))
        Pages.tap(launcher.get(), "E")
        Pages.await(launcher.get(), "the note cut") { AppHarness.screenTexts(launcher.get()).firstOrNull { it.startsWith("il") && it.endsWith(readMore) } }
        // Wide letters: more than two lines, though shorter than where the first note was cut.
        backend.set("server.registrationDescription", "WWWWW ".repeat(16).trim())
        // A configuration change: the page is built anew with the first note, then loads the new one.
        val page = launcher.recreate().get()
        // Matches only a text that starts with the new note and ends with the read-more suffix, so
        // the first note's cut is not enough.
        Pages.await(page, "the new note cut") { AppHarness.screenTexts(page).firstOrNull { it.startsWith("WWWWW") && it.endsWith(readMore) } }
    }

    @Test
    fun aForgottenPasswordIsResetFromTheMailedLink() { // A6, A7
        val page = signInPage()
        Pages.type(page, "Email", "alice@example.com")
        Pages.tap(page, "N1")
        // With a null label the value goes into the first text field on the page.
        Pages.type(page, null, "alice@example.com")
        Pages.tap(page, page.getString(R.string.continue_button))
        // The title is formatted with the address, and the assertion also fails if the formatted
        // string leaves the address out.
        Pages.awaitText(page, page.getString(R.string.forgot_password_email_sent_title, "alice@example.com").also { assertTrue(it, "alice@example.com" in it) })
        // The link comes from the last mail the server sent to this address, and !! fails the test
        // if none was sent.
        val link = backend.lastMailLink("alice@example.com")!!

        // The reset page runs in the activity the link resolves to, not in the launcher.
        val reset = open(link)
        Pages.awaitText(reset, "j0")
        Pages.type(reset, "q0", "new-alice-pass")
        Pages.type(reset, "P0", "new-alice-pass")
        Pages.tap(reset, "Y3")
        awaitHome(reset)
        // The test ends by signing in again with the new password through AppHarness.
        AppHarness.signIn("alice@example.com", "new-alice-pass")
    }

    @Test
    fun theMailedCodeSignsInWhenTheCommunityUsesMagicLinks() { // A8
        // The setting is made before launch, so the sign-in page offers a code in place of a
        // password.
        backend.set("loginUsingMagicLinks", true)
        val page = signInPage()
        Pages.type(page, "Email", "alice@example.com")
        Pages.tap(page, page.getString(R.string.magic_link_send_code))
        Pages.awaitText(page, page.getString(R.string.magic_link_code_sent_to, "alice@example.com").also { assertTrue(it, "alice@example.com" in it) })
        // The code is the part of the mailed link after '#'. It is typed into the page's first
        // field.
        Pages.type(page, null, backend.lastMailLink("alice@example.com")!!.substringAfter('#'))
        Pages.tapTag(page, "accept_policy")
        Pages.tap(page, page.getString(R.string.magic_link_submit_code))
        awaitHome(page)
    }

    @Test
    fun theMailedMagicLinkOpenedBringsItsCode() { // A8
        backend.set("loginUsingMagicLinks", true)
        val page = signInPage()
        Pages.type(page, "Email", "alice@example.com")
        Pages.tap(page, page.getString(R.string.magic_link_send_code))
        Pages.awaitText(page, page.getString(R.string.magic_link_code_sent_to, "alice@example.com"))
        // The mailed link opens a new activity that starts on the welcome page, and after the
        // welcome button it shows the submit button with the code already filled in, so nothing is
        // typed.
        val linked = open(backend.lastMailLink("alice@example.com")!!).also { Pages.tap(it, it.getString(R.string.welcome_button)) }
        Pages.awaitText(linked, page.getString(R.string.magic_link_submit_code))
        Pages.tapTag(linked, "accept_policy")
        Pages.tap(linked, page.getString(R.string.magic_link_submit_code))
        awaitHome(linked)
    }
}
