/*
 * Tests settings-area rules under Robolectric, using real repositories, view models and helpers
 * against a BackendServer. Each test instance starts its own server, and the server is stopped
 * after the test. Other inputs come from anonymous objects that return fixed configuration,
 * account or paywall values. The helper idle() drains the main looper so posted LiveData values
 * arrive. awaitIdle repeats idle() and a check until it holds, which covers work that finishes off
 * the main thread.
 */
package uk.co.valroro.feature.settings

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.feature.analytics.AnalyticsPacket
import uk.co.valroro.feature.analytics.EventDto
import uk.co.valroro.feature.analytics.SendBatchEvents
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.menu.ui.MenuViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.start.signedInRetrofit
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.AnalyticsEvent
import uk.co.valroro.feature.licenses.data.GetDependenciesReport
import uk.co.valroro.feature.licenses.domain.LicenseFileProviderImpl
import uk.co.valroro.feature.notification.data.NotificationApi
import uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.MarkActivitySeen
import uk.co.valroro.feature.notification.domain.MarkAllAsRead
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter
import uk.co.valroro.feature.notification.ui.NotificationCentreViewModel
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Email
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogView
import uk.co.valroro.feature.settings.ui.email.ChangeEmailSubmitHandler
import uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import android.content.ClipboardManager
import android.content.Context
import uk.co.valroro.feature.invite.ui.InviteCopyButtonState
import uk.co.valroro.feature.invite.ui.InviteFragmentVM
import uk.co.valroro.feature.invite.ui.InviteLinkCopy
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.AuthHeadersProviderImpl
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.settings.ui.SettingsViewModel
import uk.co.valroro.feature.home.ui.AppStateViewModel
import uk.co.valroro.feature.home.ui.PremiumStateHandler
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM
import uk.co.valroro.feature.settings.ui.name.UpdateNameSuccessHandler
import uk.co.valroro.feature.account.domain.NameChangeResponse
import retrofit2.HttpException
import android.widget.ImageView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.lib.design.avatar.AvatarView

/** Rules of the settings area: licences, menu, notification centre, and what the backend stand-in keeps (notification blocks, analytics batches). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAreaRulesTest {
    /**
     * The Robolectric application context, passed to view models and helpers that need a Context.
     */
    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * A new server per test instance, so data saved by one test does not carry into another.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Runs pending main-looper tasks, so LiveData values posted by view models are visible to the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds an AccountRepository whose network parts share one Retrofit. Its configuration is
     * always a default Configuration.
     */
    private fun accountRepository(retrofit: Retrofit) = AccountRepository(
        { retrofit }, NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper())),
        InMemoryLoginDataVault(), AccountConverter(), AccountMapper(ImageMapper()),
        object : GetConfiguration { override fun invoke() = Observable.just(Configuration()) },
    )

    @Test
    fun emailChoicesAreSavedWithoutADigestWhileEmailsAreOffAndAChangedAddressIsReported() {
        val repository = accountRepository(signedInRetrofit(server.url()))
        val settings = EmailSettingsViewModel(repository)
        idle()
        // Both preferences start enabled, as the server returns them.
        assertEquals(MarketingPreferences(emailsEnabled = true, digestEnabled = true), settings.preferences.value)
        // Emails are switched off while a digest is requested; the saved state expects both off,
        // so no digest is kept without emails.
        settings.sendDigestFlags(false, true)
        idle()
        assertEquals(MarketingPreferences(emailsEnabled = false, digestEnabled = false), settings.preferences.value)

        val dialog = ChangeEmailDialogVM(application, repository)
        // blockingGet runs the change synchronously; the result is then passed to the static
        // onChangeEmailResult by hand.
        val response = dialog.emailUseCase.execute(Email("alice.new@example.com")).blockingGet()
        ChangeEmailDialogVM.onChangeEmailResult(dialog, "alice.new@example.com", response)
        assertEquals(ChangeEmailDialogView.Success("alice.new@example.com"), dialog.view.value)
        // A fresh fetch shows the server kept the new address.
        assertEquals("alice.new@example.com", repository.fetchAccount().blockingGet().email)

        // Another member's address is refused, and the dialog shows the failure.
        val refused = dialog.emailUseCase.execute(Email("admin@example.com")).map<Any> { it }.onErrorReturn { it }.blockingGet()
        // The cast relies on the line above returning an error; a success would throw
        // ClassCastException here.
        ChangeEmailSubmitHandler(dialog, 1).invoke(refused as Throwable)
        assertTrue(dialog.view.value is ChangeEmailDialogView.Error)
    }

    @Test
    fun aNewDisplayNameIsKeptByTheBackendAndATooShortOneIsRefused() {
        val repository = accountRepository(signedInRetrofit(server.url()))
        val dialog = ChangeNameDialogVM(application, repository)
        // The name is sent with spaces around it, and the kept name has none.
        val answer = dialog.handleHttpResponse(repository.changeDisplayName("  Alice Renamed ").blockingGet())
        UpdateNameSuccessHandler(dialog, "Alice Renamed").invoke(NameChangeResponse(answer.displayName))
        assertEquals("Alice Renamed", dialog.nameChanged.value)
        assertEquals("Alice Renamed", repository.fetchAccount().blockingGet().displayName)

        // handleHttpResponse throws for an error response, so runCatching captures it; a
        // two-letter name must be refused with status 422.
        val refused = runCatching { dialog.handleHttpResponse(repository.changeDisplayName("Al").blockingGet()) }
        assertEquals(422, (refused.exceptionOrNull() as HttpException).code())
        // The refused change leaves the stored name as it was.
        assertEquals("Alice Renamed", repository.fetchAccount().blockingGet().displayName)
    }

    @Test
    fun anAvatarWithoutAnImageShowsTheTintedPlaceholderAtItsScale() {
        val avatar = AvatarView(application)
        val image = avatar.findViewById<ImageView>(uk.co.valroro.lib.design.R.id.a)
        // With no image set, a tint shows a placeholder drawable scaled below 1.
        avatar.placeholderTint = 0xFF336699.toInt()
        idle()
        assertTrue(image.drawable != null)
        assertTrue(image.scaleX < 1f)

        avatar.avatar = Image(listOf(ImageVersion("http://127.0.0.1:1/a.png", 64, 64)))
        idle()
        // Setting an image puts the scale back to 1.
        assertEquals(1f, image.scaleX)
    }

    @Test
    fun theHomeGateLaunchesThePaywallOnlyForAMemberOfAPremiumAppWithoutASubscription() {
        // Builds a fresh view model for each case, with a fixed premium flag and paywall, and
        // reads the handler's answer for that flag.
        fun gate(premiumApp: Boolean, paywall: Paywall): Boolean {
            val model = AppStateViewModel(InMemoryLoginDataVault(), object : IsPremiumApp {
                override fun invoke() = Single.just(premiumApp)
            }, GetPaywall { Single.just(paywall) })
            return PremiumStateHandler<Single<Boolean>>(model, 0)(premiumApp).blockingGet()
        }
        val plan = Paywall.Plan("s1", "Monthly", "monthly")
        // Only a premium app whose plan is unsubscribed and that owns no web package must launch
        // the paywall; each case below changes one of these.
        assertTrue(gate(true, Paywall(plans = listOf(plan))))
        assertFalse(gate(true, Paywall(plans = listOf(plan.copy(isSubscribed = true)))))
        assertFalse(gate(true, Paywall(ownedWebPackageIds = setOf("web-gold"))))
        assertFalse(gate(false, Paywall(plans = listOf(plan))))
    }

    @Test
    fun inviteLinkIsTheMembersOwnAndCopyingPutsItOnTheClipboard() {
        val sent = mutableListOf<AnalyticsEvent>()
        val model = InviteFragmentVM(application, accountRepository(signedInRetrofit(server.url())), object : AnalyticsClient {
            override fun send(event: AnalyticsEvent) { sent += event }
        })
        // The link arrives asynchronously, so the looper is idled before reading inviteModel.
        model.fetchInviteLink()
        idle()
        val link = model.inviteModel.value!!.link
        assertEquals(server.url() + "join?ref=1", link)
        assertEquals(InviteCopyButtonState.COPY, model.copyButtonState.value)

        // Passes the view model's own copy method as the callback. One copy puts the link on the
        // clipboard and sends exactly one InviteLinkCopy event.
        model.onCopyRequested(model::copyToClipboardAndShowToast)
        val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(sent.single() is InviteLinkCopy)
    }

    @Test
    fun webPagesOnTheAppsOwnServerCarryTheSignedInMembersTokenAndOthersNothing() {
        val vault = InMemoryLoginDataVault()
        val container = WebViewContainer(
            AppWebView(application), AuthHeadersProviderImpl(vault), "https://community.example.org/", {}, { _, _ -> false },
        )
        // Without a saved token there are no headers, even for the app's own host.
        assertEquals(emptyMap<String, String>(), container.headersFor("https://community.example.org/pages/faq"))

        vault.save(AuthenticationToken("access-1", "refresh-1", "client"))
        // The host comparison ignores case. A different host or an explicit other port gets no
        // headers.
        assertEquals(mapOf("Authorization" to "Bearer access-1"), container.headersFor("https://COMMUNITY.example.org/pages/faq"))
        assertEquals(emptyMap<String, String>(), container.headersFor("https://elsewhere.example.com/pages/faq"))
        assertEquals(emptyMap<String, String>(), container.headersFor("https://community.example.org:8443/pages/faq"))
    }

    @Test
    fun settingsRowsFollowTheConfigurationAndACompanionAppHidesThem() {
        // No terms URL is configured, so the expected state below has supportsTermsAndConditions
        // false.
        val configuration = Configuration(
            subscriptionsEnabled = true, emailNotificationsEnabled = true,
            privacyPolicy = Configuration.Policy(url = "https://example.com/privacy"),
        )
        // Everything except the companion flag is fixed, so the two view models differ only in
        // that flag.
        fun model(companion: Boolean) = SettingsViewModel(
            object : GetConfiguration { override fun invoke() = Observable.just(configuration) },
            object : GetBundledConfiguration { override fun invoke() = Single.just(BundledConfiguration()) },
            application,
            GetPaywall { Single.just(Paywall()) },
            SettingsViewModel.ManageSubscriptionUrl(application),
            object : ObserveAccount {
                override fun invoke() = Observable.just(Account(id = "1", email = "alice@example.com"))
                override fun cacheInMemory() {}
                override fun clearInMemoryCache() {}
            },
            object : IsCompanionApp { override fun invoke() = companion },
        )

        val own = model(companion = false)
        assertEquals(
            SettingsViewModel.ViewState(allowUserDataChange = true, supportsSubscription = true, supportsEmailNotification = true,
                supportsTermsAndConditions = false, supportsPrivacyPolicy = true),
            own.viewState.value!!.getOrThrow(),
        )
        // A companion app must turn off every one of these rows, whatever the configuration says.
        val companion = model(companion = true).viewState.value!!.getOrThrow()
        assertFalse(companion.allowUserDataChange || companion.supportsSubscription || companion.supportsEmailNotification || companion.supportsPrivacyPolicy)
    }

    @Test
    fun bundledLicenceReportParsesIntoSortedLibrariesAndBadLinesAreRefused() {
        // Reads the licence report bundled with the app; more than 100 entries are expected.
        val dependencies = GetDependenciesReport(LicenseFileProviderImpl(application))().blockingGet()

        assertTrue(dependencies.size > 100)
        val preference = dependencies.single { it.group == "androidx.preference" && it.artifact == "preference" }
        assertEquals("1.2.1", preference.version)
        assertTrue(preference.license.contains("Apache"))
        // The list must already be sorted by group and then artifact.
        assertEquals(dependencies.sortedWith(compareBy({ it.group }, { it.artifact })), dependencies)

        // One line holds the coordinates and then a license and URL separated by '|'. An empty
        // license stays an empty string, and an empty URL becomes null.
        val unknown = GetDependenciesReport.parse("javax.inject:javax.inject:1||")
        assertEquals("", unknown.license)
        assertNull(unknown.licenseUrl)
        // A line without group:artifact:version coordinates must fail to parse.
        assertTrue(runCatching { GetDependenciesReport.parse("no-coordinates|MIT|") }.isFailure)
    }

    @Test
    fun notificationBlocksAreSavedAndReadBack() {
        val retrofit = signedInRetrofit(server.url())
        val repository = SettingsRepository { retrofit }
        // A new account starts with messages allowed.
        assertFalse(repository.getSettings().blockingGet().blocks.disAllowMessages)

        repository.updateNotificationBlocks(
            NotificationBlocksRequestDto(NotificationBlocksDto(disAllowMessages = true, disAllowNewGroups = true))
        ).blockingGet()

        val blocks = repository.getSettings().blockingGet().blocks
        assertTrue(blocks.disAllowMessages && blocks.disAllowNewGroups)
        // Flags not sent in the request stay false.
        assertFalse(blocks.disAllowNewPosts || blocks.disAllowNewComments)
    }

    @Test
    fun notificationCentrePagesMarksSeenAndReadAndResetsTheCounter() {
        // Adds 25 activities; the newest, "Activity 24", comes first in the list.
        repeat(25) { server.addActivity("alice@example.com", "Activity $it", "deeplink://post/$it") }
        val api = signedInRetrofit(server.url()).create(NotificationApi::class.java)
        // The counter reads 25 before the centre opens, and 0 after its first load, so loading
        // resets it.
        assertEquals(25, GetActivitiesTotalCount { api }().blockingGet())
        val sent = mutableListOf<AnalyticsEvent>()

        val viewModel = NotificationCentreViewModel(
            SavedStateHandle(), application, object : AnalyticsClient {
                override fun send(event: AnalyticsEvent) { sent += event }
            },
            GetNotificationActivities(api), MarkAllAsRead(api), ResetUnreadActivitiesCounter(api), MarkActivitySeen(api),
        )
        // Loading runs off the main thread, so the test polls until loading is false.
        awaitIdle { viewModel.state.value?.loading == false }
        // The first page holds 20 of the 25.
        assertEquals(20, viewModel.state.value!!.activities.size)
        assertEquals("Activity 24", viewModel.state.value!!.activities.first().text)
        assertEquals(0, GetActivitiesTotalCount { api }().blockingGet())

        viewModel.loadMore()
        awaitIdle { viewModel.state.value?.activities?.size == 25 }
        // The second page brings the total to 25, and nextPage null means no further page.
        assertNull(viewModel.state.value!!.nextPage)

        val first = viewModel.state.value!!.activities.first()
        viewModel.onActivityClicked(first)
        // Clicking an activity publishes its deep link for navigation.
        assertEquals("deeplink://post/24", viewModel.open.value)
        // Marking an activity seen reaches the server asynchronously, so the test polls page 1
        // from a fresh use case.
        awaitIdle { GetNotificationActivities(api)(1).blockingGet().activities.first().seen }

        viewModel.markAllRead()
        awaitIdle { viewModel.state.value!!.activities.all { it.read } }
        // Page 2 holds the remaining five, which must come back both read and seen after
        // markAllRead.
        assertTrue(GetNotificationActivities(api)(2).blockingGet().activities.all { it.read && it.seen })
    }

    @Test
    fun menuShowsTheConfiguredItemsAndTheInviteButtonOnlyWhenEnabled() {
        val items = listOf(Navigation(type = Navigation.Type.EVENTS, title = "Events"), Navigation(type = Navigation.Type.WEB, title = "Shop", url = "https://x"))
        // Emits two configurations in a row, and the state must follow the last one.
        val configurations = Observable.just(
            Configuration(menuItems = items, invitationLinkMoreMenuEnabled = true),
            Configuration(menuItems = items.take(1), invitationLinkMoreMenuEnabled = false),
        )
        val viewModel = MenuViewModel(object : GetConfiguration {
            override fun invoke() = configurations
        })
        idle()
        val last = viewModel.state.value!!
        assertEquals(items.take(1), last.menuItems)
        assertFalse(last.inviteButtonVisible)
        // stateOf is checked directly for the enabled case, which the stream above has already
        // replaced.
        assertTrue(MenuViewModel.stateOf(Configuration(menuItems = items, invitationLinkMoreMenuEnabled = true)).inviteButtonVisible)

        val failing = MenuViewModel(object : GetConfiguration {
            override fun invoke() = Observable.error<Configuration>(IllegalStateException("offline"))
        })
        idle()
        // A configuration error becomes the information message, with no menu items.
        assertEquals("offline", failing.state.value!!.information?.message)
        assertTrue(failing.state.value!!.menuItems.isEmpty())
    }

    @Test
    fun analyticsBatchesGoToTheCollectorTheServedConfigurationNames() {
        // Fetches the configuration the server serves, so the analytics id and URL below are the
        // ones the server names.
        val json = OkHttpClient().newCall(Request.Builder().url(server.url() + "api/v1/configuration").build())
            .execute().use { it.body!!.string() }
        val analytics = Gson().fromJson(json, JsonObject::class.java).getAsJsonObject("analytics")
        val configuration = Configuration(analytics = Configuration.Analytics(analytics["id"].asString, analytics["url"].asString))
        val db = AnalyticsDbHelper(application)
        // Stores one pending event for the batch to send.
        db.addEvent(EventDto(id = "e1", attributes = mapOf("key" to "android"), at = System.currentTimeMillis(), name = "invite-link-copy"))
        val retrofit = Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

        SendBatchEvents(retrofit, object : GetConfiguration {
            override fun invoke() = Observable.just(configuration)
        }, AnalyticsPacket.Factory(application) { Single.just("1") }, db)().blockingAwait()

        val packets = server.analyticsPackets()
        // The batch arrives as exactly one packet that carries the event name and the configured
        // analytics id.
        assertEquals(1, packets.size)
        assertTrue(packets[0].contains("invite-link-copy") && packets[0].contains("stub-analytics"))
        // A successful send clears the pending events from the database.
        assertTrue(db.getPendingEvents().isEmpty())
    }

    /**
     * Repeats idle() and the condition every 20 ms for up to 5000 ms, checking right after each
     * idle. It throws AssertionError if the condition never holds.
     */
    private fun awaitIdle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }
}
