/*
 * Runs the whole app under Robolectric through AppHarness and its servers. Each test signs in,
 * launches the launcher activity and acts on real views, then checks where the app goes and what
 * the account repository loads back from the server. The profile tests register a fresh account,
 * so onboarding is not yet done. The walkthrough and terms tests configure the backend with set
 * before launching. Pages.await is given lambdas that yield null until the wanted view or intent
 * exists, and the servers are closed after each test.
 */
package uk.co.valroro.feature.account

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.application.AppComponentAccess
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.account.ui.onboarding.UserFieldView
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.start.AppHarness
import uk.co.valroro.start.shows

/**
 * What a signed-in member meets before the home, from the launcher: profile setup (A13), the
 * walkthrough slides (A14), and in the home the terms to accept (A12).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val servers = AppHarness.startServers()
    private val backend = servers.backend
    /**
     * Taken from the running application, and used after each flow to load what the server
     * recorded for the member.
     */
    private val accounts = AppComponentAccess.accountRepository(RuntimeEnvironment.getApplication())

    @After
    fun stop() = servers.close()

    /**
     * peekNextStartedActivity leaves the intent in the queue. The returned intent is checked to
     * target the home entry point, and callers can pass it on to resolve a deep link it carries.
     */
    private fun awaitHome(launcher: Activity): android.content.Intent {
        val started = Pages.await(launcher, "the home") { shadowOf(launcher).peekNextStartedActivity() }
        assertEquals("uk.co.valroro.feature.home.ui.MainActivity\$EntryPoint", started.component!!.className)
        return started
    }

    /** A new member on the profile setup, name and home town filled in. */
    private fun newMemberOnProfileSetup(): Pair<Activity, LinearLayout> {
        // A freshly registered account has not completed onboarding, which is why the launch lands
        // on profile setup.
        accounts.registerNewAccount("new@example.com", "a-long-pass").blockingGet()
        AppHarness.signIn("new@example.com", "a-long-pass")
        val page = AppHarness.launch().get()
        // The container counts as ready only once it has at least one child. Child 0 is then the
        // home town field, and the date field is child 2.
        val fields = Pages.await(page, "the profile fields") { page.findViewById<LinearLayout>(R.id.e0)?.takeIf { it.childCount > 0 } }
        page.findViewById<EditText>(R.id.p0).setText("Newbie")
        (fields.getChildAt(0) as UserFieldView).getTextInputEditText().setText("Leeds")
        return page to fields
    }

    @Test
    fun aNewMemberSetsUpTheProfileThenReachesTheHome() { // A13
        val (page, fields) = newMemberOnProfileSetup()
        // The date field is picked: confirming 2001-02-03 on the picker writes it as yyyy-MM-dd.
        val birthday = (fields.getChildAt(2) as UserFieldView).getTextInputEditText()
        // Clicking the date field opens a MaterialDatePicker; the wait below takes the first one
        // whose dialog exists.
        birthday.performClick()
        val picker = Pages.await(page, "the date picker") {
            (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<Long>>().firstOrNull()?.takeIf { it.dialog != null }
        }
        // The selection is written into the picker's private dateSelector by reflection, so the
        // confirm click reports that value as if the member had picked it.
        MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }
            .let { @Suppress("UNCHECKED_CAST") (it.get(picker) as DateSelector<Long>) }.setSelection(981158400000L)
        picker.requireDialog().findViewById<android.view.View>(com.google.android.material.R.id.confirm_button).performClick()
        assertEquals("2001-02-03", Pages.await(page, "the picked date") { birthday.text?.toString()?.takeIf { it.isNotEmpty() } })
        page.findViewById<android.view.View>(R.id.u0).performClick()
        awaitHome(page)
        // Custom field 3 is kept on the server as the same text the picker wrote into the field.
        assertTrue(accounts.loadCustomUserFieldsWithValues().blockingGet().second.contains(CustomValue(3, "2001-02-03")))
        val account = accounts.loadUser().blockingGet()
        assertEquals("Newbie", account.displayName)
        // Saving the profile also marked onboarding as completed on the account.
        assertTrue(account.isOnboardingCompleted)
    }

    @Test
    fun aNewMemberCorrectsTheUnconfirmedAddressWhileSettingUpTheProfile() { // A13
        accounts.registerNewAccount("new@example.com", "a-long-pass").blockingGet()
        AppHarness.signIn("new@example.com", "a-long-pass")
        val page = AppHarness.launch().get()
        val fields = Pages.await(page, "the profile fields") { page.findViewById<LinearLayout>(R.id.e0)?.takeIf { it.childCount > 0 } }
        // The required home town is marked as soon as it takes the focus empty.
        val homeTown = fields.getChildAt(0) as UserFieldView
        homeTown.getTextInputEditText().requestFocus()
        assertTrue(AppHarness.findView(homeTown, TextInputLayout::class.java)!!.isErrorEnabled)
        homeTown.getTextInputEditText().setText("Leeds")
        page.findViewById<EditText>(R.id.p0).setText("Newbie")

        // The unconfirmed address shows; one that is not an address keeps the form from being saved.
        val email = Pages.await(page, "the e-mail field") { page.findViewById<EditText>(R.id.P).takeIf { it.isShown } }
        assertEquals("new@example.com", email.text.toString())
        email.setText("not an address")
        // An invalid address disables saving at once; the valid address set next enables it again.
        assertFalse(page.findViewById<android.view.View>(R.id.u0).isEnabled)
        email.setText("renamed@example.com")
        page.findViewById<android.view.View>(R.id.u0).performClick()
        awaitHome(page)
        // The corrected address is what the server now holds for the account.
        assertEquals("renamed@example.com", accounts.loadUser().blockingGet().email)
    }

    @Test
    fun aNewMemberPicksTwoInterestsFromTheSheet() { // A13
        val (page, fields) = newMemberOnProfileSetup()
        // Tapping the Interests field opens the choices in a bottom sheet tagged ModalBottomSheet.
        AppHarness.click(page, "Interests")
        val sheet = Pages.await(page, "the choices sheet") {
            (page as FragmentActivity).supportFragmentManager.findFragmentByTag("ModalBottomSheet")?.view?.takeIf { it.isShown }
        }
        sheet.shows(page.getString(uk.co.valroro.bodylovekaylabrenda.R.string.multiple_select_title), "Music", "Courses", "Events")
        val choices = sheet.findViewById<RecyclerView>(R.id.h0)
        // Each checkbox is found by its label among the RecyclerView's current children and
        // clicked, and settle is called before the next lookup.
        listOf("Music", "Events").forEach { label ->
            (0 until choices.childCount).map { choices.getChildAt(it) as CheckBox }.first { it.text == label }.performClick()
            AppHarness.settle()
        }
        page.findViewById<android.view.View>(R.id.u0).performClick()
        awaitHome(page)
        // Field 2 stores both picked labels as one string, joined by the U+001F character.
        assertTrue(accounts.loadCustomUserFieldsWithValues().blockingGet().second.contains(CustomValue(2, "Music\u001fEvents")))
    }

    @Test
    fun theWalkthroughIsShownOnceAndMarkedSeen() { // A14
        // Two steps, and a finish link pointing at an event on the backend's own URL, so the link
        // resolves against that URL as its base.
        backend.set("walkthrough", JsonParser.parseString(
            """{"enabled": true, "finishButtonText": "Finish", "finishButtonDeeplink": "${backend.url()}event/e1",
                "steps": [{"id": "s1", "position": 1, "title": "Step one"}, {"id": "s2", "position": 2, "title": "Step two"}]}"""
        ))
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val page = AppHarness.launch().get()
        Pages.awaitText(page, "Step one")
        Pages.tap(page, "w5")
        Pages.awaitText(page, "Step two")
        Pages.tap(page, "Finish")
        // The finish button's link is opened in the home.
        val opened = PushNotificationDeepLink(DeepLinkArgumentsFactory(backend.url())).resolve(awaitHome(page))
        assertEquals(DeepLinkArguments(DeepLinkRequestType.EVENT, "e1"), opened)
        // Both steps were marked seen: the next start goes straight to the home.
        awaitHome(AppHarness.launch().get())
    }

    @Test
    fun theWalkthroughTappedStraightThroughOnASlowConnectionStaysFinished() { // A14
        // Three steps this time, and no finish link.
        backend.set("walkthrough", JsonParser.parseString(
            """{"enabled": true, "finishButtonText": "Finish", "steps": [{"id": "s1", "position": 1, "title": "Step one"},
                {"id": "s2", "position": 2, "title": "Step two"}, {"id": "s3", "position": 3, "title": "Step three"}]}"""
        ))
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        val launcher = AppHarness.launch()
        val page = launcher.get()
        Pages.awaitText(page, "Step one")
        // A slow connection: each background call of the app leaves 300 ms late.
        val slow = Executors.newSingleThreadScheduledExecutor()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { slow.schedule(it, 300, TimeUnit.MILLISECONDS) } }
        try {
            Pages.tap(page, "w5")
            Pages.awaitText(page, "Step two")
            Pages.tap(page, "w5")
            Pages.tap(page, "Finish")
            // The home is opened (taken here, so that below only the next start's counts).
            Pages.await(page, "the home") { shadowOf(page).nextStartedActivity }
            // Android ends the finished launcher.
            launcher.pause().stop().destroy()
        } finally {
            // Restoring the default io scheduler in finally keeps the delay out of later tests
            // even if a wait fails; shutdown ends the executor's thread.
            RxJavaPlugins.setIoSchedulerHandler(null)
            slow.shutdown()
        }
        // The next start, a moment later (the app keeps the startup answer for a second), goes to the home.
        Thread.sleep(1100)
        // If the walkthrough showed again, no home would be started here, so this proves the
        // finish was recorded despite the delayed calls.
        awaitHome(AppHarness.launch().get())
    }

    @Test
    fun newTermsAreAcceptedInTheHomeAndRecorded() { // A12
        // The legal answer announces privacy policy version 2 and terms version 3, the exact
        // numbers expected to be recorded below.
        backend.set("legal", JsonParser.parseString(
            """{"privacyPolicy": {"url": "https://example.com/privacy", "version": 2},
                "termsConditions": {"url": "https://example.com/terms", "version": 3}}"""
        ))
        AppHarness.signIn("alice@example.com", "alice-pass-1")
        // follow is given the launched launcher and returns the home, where the terms page
        // appears.
        val home = AppHarness.follow(AppHarness.launch().get())
        Pages.tap(home, home.getString(uk.co.valroro.bodylovekaylabrenda.R.string.get_started))
        // The page counts as closed once the get-started text is no longer among the screen's
        // texts.
        Pages.await(home, "the page closed") { AppHarness.screenTexts(home).takeIf { home.getString(uk.co.valroro.bodylovekaylabrenda.R.string.get_started) !in it } }
        val account = accounts.loadUser().blockingGet()
        // Compared as one pair: privacy policy version 2, terms version 3.
        assertEquals(2 to 3, account.acceptedPrivacyPolicyVersion to account.acceptedTermsConditionsVersion)
    }
}
