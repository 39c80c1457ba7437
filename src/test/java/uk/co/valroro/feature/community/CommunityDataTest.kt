package uk.co.valroro.feature.community

import android.app.AlarmManager
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.backend.BackendServer
import stubs.s3.S3Server
import io.reactivex.Single
import android.app.NotificationManager
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.event.data.EventNotificationManagerImpl
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.NetworkGetEvents
import uk.co.valroro.feature.event.data.SetEventsRsvp
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.event.data.EventButtonMapper
import uk.co.valroro.feature.event.data.EventMapper
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.ScheduleEventAlarm
import uk.co.valroro.feature.event.data.TimeZoneDto
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.feature.group.GetAccountGroupsModule
import uk.co.valroro.feature.group.GroupModule
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.upload.data.AmazonS3Factory
import uk.co.valroro.feature.upload.data.GetS3UploadParameters
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload
import uk.co.valroro.feature.upload.data.NetworkFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.start.signedInRetrofit

/** Group, event-reminder and upload data layers against the backend and S3 stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityDataTest {
    private val backend = BackendServer.start(0)
    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        AmazonS3Factory.endpoint = null
        backend.stop()
    }


    private val groupMapper = GroupMapper(ImageMapper())
    /**
     * Events map their buttons through the subscription-plan mappers and their group through the
     * same group mapper the group tests use.
     */
    private val eventMapper = EventMapper(ImageMapper(), EventButtonMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper())), TimeZoneDto.Mapper(), groupMapper)

    @Test
    fun groupListsFollowMembershipAndAreKeptUntilCleared() {
        // The member's groups, the groups open to join and all groups are three sources over one
        // groups API.
        val api = GroupModule().groupsApi(signedInRetrofit(backend.url()))
        val accountGroups = GetAccountGroupsModule().getAccountGroups(groupMapper, MetaDto.Mapper(), api)
        val available = GroupModule().getAvailableGroups(groupMapper, MetaDto.Mapper(), api)
        val all = GroupModule().getGroups(groupMapper, MetaDto.Mapper(), api)

        // The signed-in member starts in the general group only, and runners and inner-circle are
        // the groups open to join.
        assertEquals(listOf("general"), accountGroups().blockingFirst().items.map { it.id })
        assertEquals(listOf("runners", "inner-circle"), available().blockingFirst().items.map { it.id })
        assertEquals(3, all().blockingFirst().meta.currentKey)

        // Joining elsewhere is not seen while the list is kept; after clear() it is loaded again.
        signedInRetrofit(backend.url()).create(JoinApi::class.java).join("runners").blockingAwait()
        assertEquals(listOf("general"), accountGroups().blockingFirst().items.map { it.id })
        accountGroups().clear()
        assertEquals(listOf("general", "runners"), accountGroups().blockingFirst().items.map { it.id })
    }

    /**
     * A minimal Retrofit interface declared for this test, used to join a group on the server
     * without going through the group sources.
     */
    interface JoinApi {
        @retrofit2.http.POST("api/v1/groups/{key}/membership")
        fun join(@retrofit2.http.Path("key") key: String): io.reactivex.Completable
    }

    @Test
    fun getGroupMapsStandingAndFailsOnAnUnknownKey() {
        // The group source receives the API through a lambda over a signed-in Retrofit.
        val getGroup = NetworkGetGroup({ GroupModule().groupsApi(signedInRetrofit(backend.url())) }, groupMapper)

        val private = getGroup.execute("inner-circle").blockingGet()
        assertEquals(MembershipType.PRIVATE, private.visibility)
        assertEquals(UserMembership.NOT_MEMBER, private.userMembership)
        assertEquals(UserMembership.MEMBER, getGroup.execute("general").blockingGet().userMembership)

        // test() collects the Single's error instead of throwing it, and await() blocks until that
        // error arrives.
        val error = getGroup.execute("nope").test().apply { await() }.errors().single()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun reminderIsAnHourBeforeTheStartOnlyForYesOrMaybeAndFutureEvents() {
        val repository = EventAlarmRepository(application)
        val schedule = ScheduleEventAlarm(application, repository)
        // A fixed instant is passed to schedule, so trigger times do not depend on the clock.
        val now = Instant.parse("2026-12-16T10:00:00Z")
        fun event(id: String, startsIn: Duration, rsvp: Rsvp) = Event(id = id, name = id, startDate = now.plus(startsIn), rsvp = rsvp)
        val alarms = shadowOf(application.getSystemService(AlarmManager::class.java))

        // Starting in 5 hours with YES, the alarm triggers 1 hour before the start, 4 hours from
        // now.
        schedule(event("far", Duration.ofHours(5), Rsvp.YES), now)
        assertEquals(now.plus(Duration.ofHours(4)).toEpochMilli(), alarms.nextScheduledAlarm!!.triggerAtTime)
        // Starting in 20 minutes, an hour before the start is 40 minutes ago, so the earliest
        // alarm is expected at now itself.
        schedule(event("soon", Duration.ofMinutes(20), Rsvp.MAYBE), now)
        assertEquals(now.toEpochMilli(), alarms.scheduledAlarms.minOf { it.triggerAtTime })
        // Answering NO, and scheduling an event that started 5 minutes ago, each remove the alarm
        // for that id, leaving no alarms and no recorded ids.
        schedule(event("far", Duration.ofHours(5), Rsvp.NO), now)
        schedule(event("soon", Duration.ofMinutes(-5), Rsvp.YES), now)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(repository.scheduledIds().isEmpty())
    }

    @Test
    fun rescheduleKeepsAlarmsOfAnsweredEventsAndCancelsTheOthers() {
        val repository = EventAlarmRepository(application)
        val service = signedInRetrofit(backend.url(), "admin@example.com", "admin-pass-2").create(EventsServiceRetrofit::class.java)
        // An alarm an hour ahead for an id the server does not list, which the reschedule is
        // expected to drop.
        repository.set("stale", "Gone", Instant.now().plusSeconds(3600))

        RescheduleEventAlarms({ service }, ScheduleEventAlarm(application, repository), eventMapper, repository)
            .reschedule().blockingAwait()

        // Among the admin's events only e1 keeps its alarm, and exactly one alarm remains.
        assertEquals(setOf("e1"), repository.scheduledIds())
        assertEquals(1, shadowOf(application.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun reminderNotificationOpensTheEventAndEndsItsAlarm() {
        val repository = EventAlarmRepository(application)
        repository.set("e1", "Spring Meetup", Instant.now().plusSeconds(60))
        val deepLink = PushNotificationDeepLink(DeepLinkArgumentsFactory(backend.url()))

        // Built with the same deep-link carrier the test resolves with, so the content intent can
        // be read back.
        EventNotificationManagerImpl(application, deepLink, DeepLinkArgumentsFactory(backend.url()), repository)
            .showReminder("e1", "Spring Meetup")

        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Spring Meetup", shadowOf(notification).contentTitle)
        val opened = deepLink.resolve(shadowOf(notification.contentIntent).savedIntent)
        assertEquals(DeepLinkArguments(DeepLinkRequestType.EVENT, "e1", "Spring Meetup"), opened)
        // Showing the reminder also clears its entry from the alarm repository.
        assertTrue(repository.scheduledIds().isEmpty())
    }

    @Test
    fun eventListsGoByDirectionAndGroupWithTheUsersAnswers() {
        val service = signedInRetrofit(backend.url()).create(EventsServiceRetrofit::class.java)
        // Uses an empty paywall and SetEventsRsvp to fill in the member's answers, with the events
        // API supplied through lambdas.
        val getEvents = NetworkGetEvents(GetPaywall { Single.just(Paywall()) }, eventMapper, SetEventsRsvp({ service }, AccountMapper(ImageMapper())), { service })

        assertEquals(listOf("e1", "e2"), getEvents(EventDirection.UPCOMING).blockingGet().items.map { it.id })
        // The group key limits the upcoming events to that group's events.
        assertEquals(listOf("e2"), getEvents(EventDirection.UPCOMING, "runners").blockingGet().items.map { it.id })
        val past = getEvents(EventDirection.PAST).blockingGet().items.single()
        assertEquals(Rsvp.YES, past.rsvp)
        assertEquals(listOf("1"), past.attendees.map { it.id })
    }

    @Test
    fun rsvpIsSentReadBackAndKeepsTheReminderInStep() {
        val repository = EventAlarmRepository(application)
        val service = signedInRetrofit(backend.url()).create(EventsServiceRetrofit::class.java)
        val getEvent = NetworkGetEvent({ service }, eventMapper, AccountMapper(ImageMapper()), GetPaywall { Single.just(Paywall()) })
        // UpdateEventRsvp sends the answer, reads the event back through NetworkGetEvent and hands
        // it to ScheduleEventAlarm. The recorded ids therefore follow the answer: YES adds e2 and
        // NO removes it.
        val update = UpdateEventRsvp({ service }, getEvent, ScheduleEventAlarm(application, repository))

        val yes = update("e2", Rsvp.YES).blockingGet()
        assertEquals(Rsvp.YES, yes.rsvp)
        assertEquals(listOf("1"), yes.attendees.map { it.id })
        assertEquals("runners", yes.group?.id)
        assertEquals(setOf("e2"), repository.scheduledIds())

        assertEquals(Rsvp.NO, update("e2", Rsvp.NO).blockingGet().rsvp)
        assertTrue(repository.scheduledIds().isEmpty())

        // Answering for e3 is refused by the server with 422.
        val ended = update("e3", Rsvp.NO).test().apply { await() }.errors().single()
        assertEquals(422, (ended as HttpException).code())
    }

    @Test
    fun fileIsUploadedUnderTheAccountPrefixAndAnUnreachableS3GivesAFailedStatus() {
        val s3 = S3Server.start(0)
        AmazonS3Factory.endpoint = s3.endpoint()
        // 5000 bytes counting up and wrapping, so the stored object must match byte for byte.
        val bytes = ByteArray(5000) { it.toByte() }
        val file = File(application.cacheDir, "photo.jpg").apply { writeBytes(bytes) }
        val upload = NetworkFileUpload(
            NetworkBatchFileUpload(application, GetS3UploadParameters { signedInRetrofit(backend.url()) }, AmazonS3Factory()),
            UploadFile.Factory(application)
        )

        // The upload reports a stream of statuses; the last one tells how it ended.
        val last = upload(Uri.fromFile(file).toString()).blockingLast()
        assertEquals(UploadFileStatus.State.Completed, last.state)
        // The key sits under the signed-in account's prefix, uploads/1/, and ends with the file
        // name.
        assertTrue(last.key.startsWith("uploads/1/") && last.key.endsWith("_photo.jpg"))
        assertArrayEquals(bytes, s3.`object`("community-uploads", last.key))

        s3.stop()
        val failed = upload(Uri.fromFile(file).toString()).blockingLast()
        assertTrue(failed.state is UploadFileStatus.State.Failed)
    }
}
