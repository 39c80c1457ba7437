/*
 * Builds LiveStreamBanner.ViewModel from three parts: a group source whose single page holds only
 * g1, a status source driven by hand through a PublishSubject, and an event lookup that echoes the
 * requested id. After each onNext the test reads stateFlow directly, with no idling, so it relies
 * on the update being applied synchronously. It checks that live and stand-by states for the
 * user's group show, and that OFF states and other groups hide. It also checks that closing hides
 * only that stream id, and that the preference switch hides the banner.
 */
package uk.co.valroro.feature.livestream

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R

/** L21: when the feed's "live now" banner shows, and for what. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamBannerRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val states = PublishSubject.create<LiveStreamState>()
    /**
     * The user's only group, so a state naming any other group key matches nothing.
     */
    private val myGroup = Group("g1", "Choir", MembershipType.PUBLIC, false, UserMembership.MEMBER, false)

    /**
     * Each call builds a new view model that reads the application's default shared preferences.
     */
    private fun banner() = LiveStreamBanner.ViewModel(
        app,
        ObserveAccountGroups { GroupsStream { Single.just(Page(listOf(myGroup), Page.Meta(null, 1))) } },
        object : ObserveLiveStreamStatus {
            override fun observeStatus(): Observable<LiveStreamState> = states
        },
        GetEvent { id -> Single.just(Event(id, "Evensong", startDate = Instant.EPOCH)) },
    )

    @Test
    fun bannerShowsLiveAndStandByStreamsOfTheUsersGroupsUntilClosed() {
        val viewModel = banner()
        val info = { viewModel.stateFlow.value.info }

        // A LIVE state for g1 gives OfGroup, with true as its first flag and stream id 7.
        states.onNext(LiveStreamState(LiveStreamStatus.LIVE, "g1", 7))
        assertEquals(LiveStreamBanner.Info.OfGroup(true, 7, myGroup), info())

        // A STANDBY state that carries an eventId gives OfEvent, with false as its first flag and
        // the event fetched by that id.
        states.onNext(LiveStreamState(LiveStreamStatus.STANDBY, "g1", 8, eventId = "e1"))
        assertEquals(LiveStreamBanner.Info.OfEvent(false, 8, myGroup, Event("e1", "Evensong", startDate = Instant.EPOCH)), info())

        // OFF clears the banner.
        states.onNext(LiveStreamState(LiveStreamStatus.OFF, "g1", 8))
        assertNull(info())

        // A LIVE state whose group is not among the user's groups shows nothing.
        states.onNext(LiveStreamState(LiveStreamStatus.LIVE, "other-group", 9))
        assertNull(info())

        // Closed by the user: the same stream stays hidden, another one shows again.
        states.onNext(LiveStreamState(LiveStreamStatus.LIVE, "g1", 10))
        // Records stream 10 as the closed one, which hides it straight away.
        viewModel.setCurrentStreamId(10)
        assertNull(info())
        // Repeating the same stream id keeps it hidden.
        states.onNext(LiveStreamState(LiveStreamStatus.LIVE, "g1", 10))
        assertNull(info())
        // A different stream id, 11, in the same group shows again.
        states.onNext(LiveStreamState(LiveStreamStatus.LIVE, "g1", 11))
        assertEquals(11L, info()?.streamId)

        // Banner switched off in the settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.V8), false).commit()
        states.onNext(LiveStreamState(LiveStreamStatus.LIVE, "g1", 12))
        assertNull(info())
    }
}
