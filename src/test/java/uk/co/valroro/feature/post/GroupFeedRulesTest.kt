package uk.co.valroro.feature.post

import android.app.Application
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import uk.co.valroro.start.signedInRetrofit

/** The group wall's header (P4): joining, leaving and requesting against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupFeedRulesTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    private fun viewModel(): GroupFeedViewModel {
        val retrofit = signedInRetrofit(server.url())
        return GroupFeedViewModel(
            NetworkGetGroup({ retrofit.create(GroupsApi::class.java) }, GroupMapper(ImageMapper())),
            retrofit.create(GroupFeedViewModel.MembershipApi::class.java),
        )
    }

    private fun GroupFeedViewModel.membership(): UserMembership? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return header.value?.getOrNull()?.group?.userMembership
    }

    @Test
    fun publicGroupsJoinAtOncePrivateOnesTakeARequestAndBothCanBeLeft() {
        val runners = viewModel()
        runners.load("runners")
        assertEquals(UserMembership.NOT_MEMBER, runners.membership())
        runners.toggleMembership()
        assertEquals(UserMembership.MEMBER, runners.membership())
        assertTrue(runners.header.value!!.getOrThrow().canPost)
        runners.toggleMembership()
        assertEquals(UserMembership.NOT_MEMBER, runners.membership())

        val inner = viewModel()
        inner.load("inner-circle")
        assertEquals(UserMembership.NOT_MEMBER, inner.membership())
        inner.toggleMembership()
        assertEquals(UserMembership.REQUESTED, inner.membership())
        // Cancelling the request takes it back.
        inner.toggleMembership()
        assertEquals(UserMembership.NOT_MEMBER, inner.membership())
    }

    @Test
    fun anUnknownGroupIsAFailure() {
        val missing = viewModel()
        missing.load("no-such-group")
        missing.membership()
        assertTrue(missing.header.value!!.isFailure)
    }
}
