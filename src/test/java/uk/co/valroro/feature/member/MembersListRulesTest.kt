/*
 * Drives MembersFragmentVM with real repositories over a Retrofit client signed in to a local
 * BackendServer, without any fragment. It loads the general group's members, sends a friend
 * request to the admin's row twice, and reads the results from the view model's LiveData. settle
 * lets the network reply and then runs what it posted to the main looper, so every step is
 * followed by settle before its values are read.
 */
package uk.co.valroro.feature.member

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.member.ui.list.MemberListEntry
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM
import uk.co.valroro.start.signedInRetrofit

/** A members list's friend requests against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembersListRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, stopped in stop.
     */
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()


    /** Lets the network answer, then runs what it posted to the main thread. */
    private fun settle() = repeat(20) {
        Thread.sleep(50)
        // Runs whatever the network callbacks posted to the main looper by then.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFriendRequestFromTheListTakesTheRowsMemberAndASecondIsRefused() {
        val retrofit = signedInRetrofit(backend.url())
        val friendMapper = FriendMapper(ImageMapper())
        // The account-groups stream is Single.never(), which never emits, so the repository gets
        // no group data from it here.
        val members = MembersRepository({ retrofit }, ObserveAccountGroups { GroupsStream { io.reactivex.Single.never() } },
            MembersConverter(GroupMapper(ImageMapper()), friendMapper), friendMapper, DiscipleEventBus())
        val requests = FriendRequestsRepository({ retrofit }, friendMapper, SendRequestError.Factory())
        // Throws if the view model reads the configuration on this path, which turns such a read
        // into a test failure.
        val configuration = object : GetConfiguration {
            override fun invoke() = throw AssertionError("not read")
        }
        val viewModel = MembersFragmentVM(members, requests, DiscipleEventBus(), configuration)
        // Gives the members LiveData an active observer for the whole test before anything loads.
        viewModel.getMembers().observeForever { }
        viewModel.load("general", MembersFragment.MembersType.GROUP)
        settle()
        val rows = viewModel.getMembers().value!!.records
        // indexOfFirst gives -1 when account 2 is missing, and rows[-1] then throws.
        val admin = rows.indexOfFirst { it.id == "2" }

        // The entry pairs the row's position with its record.
        viewModel.sendFriendRequest(MemberListEntry(admin, rows[admin]))
        settle()
        // The first request succeeds, and its result names the member it was sent to.
        assertEquals("Community Admin", viewModel.getFriendRequests().value!!.getOrThrow().name)
        // Sending a request must leave the rows, their ids and their order unchanged.
        assertEquals(rows.map { it.id }, viewModel.getMembers().value!!.records.map { it.id })
        // The same row is sent again; the backend refuses, and the result holds a SendRequestError
        // with reason already_sent.
        viewModel.sendFriendRequest(MemberListEntry(admin, rows[admin]))
        settle()
        assertEquals("already_sent", (viewModel.getFriendRequests().value!!.exceptionOrNull() as SendRequestError).reason)
    }
}
