/*
 * Wires the events feature by hand over BackendServer with a signed-in Retrofit service. The
 * wiring covers mappers, the list and event use cases, the RSVP updater and the push repository.
 * It drives EventListViewModel and EventsViewModel directly, without any screen. Every state check
 * follows settle, so network results have reached the LiveData values. The first test covers tabs,
 * answers in rows, a push-driven refresh and the group filter. The second covers who may answer an
 * event, its live state, presence and taking an answer back.
 */
package uk.co.valroro.feature.event

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.EventButtonMapper
import uk.co.valroro.feature.event.data.EventMapper
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.NetworkGetEvents
import uk.co.valroro.feature.event.data.ScheduleEventAlarm
import uk.co.valroro.feature.event.data.SetEventsRsvp
import uk.co.valroro.feature.event.data.TimeZoneDto
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.event.ui.EventListPage
import uk.co.valroro.feature.event.ui.EventListViewModel
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.event.ui.GetEventListEntries
import androidx.lifecycle.SavedStateHandle
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pubnub.ChannelPresence
import uk.co.valroro.lib.pubnub.GetChannelPresence
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.start.signedInRetrofit

/** The events list's tabs and inline answers, and an event's page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and the answers
     * one test sends stay out of the others.
     */
    private val backend = BackendServer.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.stop()

    private fun serviceFor(email: String, password: String): EventsServiceRetrofit {
        // Each call builds a new service, so a later call can answer an event apart from the view
        // model's own service.
        return signedInRetrofit(backend.url(), email, password).create(EventsServiceRetrofit::class.java)
    }

    /** Lets the network answer, then runs what it posted to the main thread. */
    private fun settle() {
        // Twenty rounds of 50 ms give background work about a second. Idling the main looper after
        // each round runs whatever that work posted meanwhile.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tabsAndGroupFilterListEventsAndAnAnswerOrAPushUpdatesTheRow() {
        val service = serviceFor("alice@example.com", "alice-pass-1")
        // The list and the event page use the same mapper graph, and GetPaywall always returns an
        // empty Paywall.
        val eventMapper = EventMapper(ImageMapper(), EventButtonMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper())),
            TimeZoneDto.Mapper(), GroupMapper(ImageMapper()))
        val paywall = GetPaywall { Single.just(Paywall()) }
        val getEvents = NetworkGetEvents(paywall, eventMapper, SetEventsRsvp({ service }, AccountMapper(ImageMapper())), { service })
        val getEvent = NetworkGetEvent({ service }, eventMapper, AccountMapper(ImageMapper()), paywall)
        // The updater re-reads the event through getEvent and schedules reminders with the real
        // application context.
        val update = UpdateEventRsvp({ service }, getEvent, ScheduleEventAlarm(application, EventAlarmRepository(application)))
        // OnEventRsvpChanged listens to this repository, so calling onPushReceived on it acts as
        // an incoming push.
        val pushes = PushNotificationsRepository()
        // The account belongs to the general group only. Its cache methods do nothing.
        val account = object : ObserveAccount {
            override fun invoke() = Observable.just(Account(id = "1", email = "alice@example.com", groupIds = listOf("general")))
            override fun cacheInMemory() = Unit
            override fun clearInMemoryCache() = Unit
        }
        // Each tab page loads its entries through GetEventListEntries for the account above.
        val pages = EventListPage.Factory(application).withEntries(GetEventListEntries(application, account, getEvents))
        val viewModel = EventListViewModel(account, getEvents, update, OnEventRsvpChanged(pushes), pages)
        // Creating the view model starts the first load, so state is read only after settling.
        settle()

        assertEquals(listOf("Spring Meetup", "Park Run"), viewModel.state.value!!.events.map { it.name })
        // Only events of the account's groups may be answered in their rows (Park Run is the runners').
        val (meetup, parkRun) = viewModel.state.value!!.events
        // Only e1 is in answerable, so the reply to Park Run below is expected to change nothing.
        assertEquals(setOf(Event.Id("e1")), viewModel.state.value!!.answerable)
        viewModel.respond(meetup, Rsvp.YES)
        viewModel.respond(parkRun, Rsvp.YES)
        settle()
        // Park Run still shows NONE, since the account is not in its group.
        assertEquals(listOf(Rsvp.YES, Rsvp.NONE), viewModel.state.value!!.events.map { it.rsvp })

        // An answer given elsewhere arrives as a push and the row is read again.
        serviceFor("alice@example.com", "alice-pass-1").setRsvp("e2", uk.co.valroro.feature.event.data.RsvpParamDto("maybe")).blockingGet()
        // An EVENT push for e2 makes its row read again and show the maybe answer set through the
        // other service.
        pushes.onPushReceived(DeepLinkArguments(DeepLinkRequestType.EVENT, "e2"))
        // A push of any other type naming e1 must leave the list as it is.
        pushes.onPushReceived(DeepLinkArguments(DeepLinkRequestType.values().first { it != DeepLinkRequestType.EVENT }, "e1"))
        settle()
        assertEquals(listOf(Rsvp.YES, Rsvp.MAYBE), viewModel.state.value!!.events.map { it.rsvp })

        // The group filter narrows the list to one group's events, chosen among the groups listed.
        assertEquals(listOf("general", "runners"), viewModel.groups.value!!.map { it.key })
        // The filter takes a group key from the groups listed above.
        viewModel.selectGroup("runners")
        settle()
        assertEquals(listOf("Park Run"), viewModel.state.value!!.events.map { it.name })
        // Passing null clears the filter before the page is switched.
        viewModel.selectGroup(null)

        // The last page holds events that have already passed.
        viewModel.selectPage(viewModel.pages.last())
        settle()
        assertEquals(listOf("Last Year's Party"), viewModel.state.value!!.events.map { it.name })
    }

    /**
     * Each EventsViewModel gets its event id from SavedStateHandle and reads group membership from
     * ObserveAccountGroups. These view models use the groups stream, not the account's groupIds. A
     * reply is accepted only for an event of a group where the user is MEMBER.
     */
    @Test
    fun onlyMembersOfTheEventsGroupMayAnswerAndTheLiveStateFollowsTheEventsTime() {
        val service = serviceFor("alice@example.com", "alice-pass-1")
        val eventMapper = EventMapper(ImageMapper(), EventButtonMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper())),
            TimeZoneDto.Mapper(), GroupMapper(ImageMapper()))
        val paywall = GetPaywall { Single.just(Paywall()) }
        val getEvent = NetworkGetEvent({ service }, eventMapper, AccountMapper(ImageMapper()), paywall)
        val update = UpdateEventRsvp({ service }, getEvent, ScheduleEventAlarm(application, EventAlarmRepository(application)))
        // This account lists no groups, so membership here comes only from the groups stream
        // below.
        val account = object : ObserveAccount {
            override fun invoke() = Observable.just(Account(id = "1", email = "alice@example.com"))
            override fun cacheInMemory() = Unit
            override fun clearInMemoryCache() = Unit
        }
        // The stream returns one page holding only general with the user as MEMBER, so only events
        // of general may be answered.
        val groups = ObserveAccountGroups {
            GroupsStream { Single.just(Page(listOf(Group("general", "General", MembershipType.PUBLIC, true, UserMembership.MEMBER, false)), Page.Meta(null, 1))) }
        }
        // The status stream emits a default LiveStreamState only.
        val status = object : ObserveLiveStreamStatus {
            override fun observeStatus() = Observable.just(LiveStreamState())
        }
        // Presence always reports two occupants, which the view model shows as occupancy 2.
        val presence = object : GetChannelPresence {
            override fun invoke(channelName: PubNubClient.ChannelName) = Single.just(ChannelPresence(listOf("a", "b"), false))
        }
        fun viewModel(id: String) = EventsViewModel(SavedStateHandle(mapOf("id" to id)), getEvent, status, presence, account,
            groups, update, IsLivestreamAvailable { service }, OnEventRsvpChanged(PushNotificationsRepository()))

        val meetup = viewModel("e1")
        val parkRun = viewModel("e2")
        settle()
        // e1 belongs to general, where the user is a member; e2 does not.
        assertEquals(true, meetup.canRespond.value)
        assertEquals(false, parkRun.canRespond.value)
        // With a default LiveStreamState, the meetup does not read as live.
        assertEquals(false, meetup.live.value)
        assertEquals(2, meetup.presence.value!!.occupancy)

        meetup.respond(Rsvp.MAYBE)
        parkRun.respond(Rsvp.YES)
        settle()
        assertEquals(Rsvp.MAYBE, meetup.event.value!!.rsvp)
        // Park Run's reply is refused, so its answer stays NONE.
        assertEquals(Rsvp.NONE, parkRun.event.value!!.rsvp)
        // The same answer again takes it back.
        meetup.respond(Rsvp.MAYBE)
        settle()
        // A second MAYBE clears the answer rather than keeping it.
        assertEquals(Rsvp.NONE, meetup.event.value!!.rsvp)
    }
}
