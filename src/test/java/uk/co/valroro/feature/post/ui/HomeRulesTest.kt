/*
 * Checks two home-tab rules under Robolectric. The first is how HomeViewModel turns a served
 * home-screen configuration into a Navigation value. The second is how Highlight.Mapper turns
 * mention and hashtag ranges into highlights. navigationFor builds the view model over a fixed
 * configuration and a map-backed group lookup, observes its navigation LiveData and drives the
 * main looper until a result arrives. The highlight rule needs no view model and maps one fixed
 * text directly.
 */
package uk.co.valroro.feature.post.ui

import android.app.Application
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.mention.data.MentionIndex
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.ui.home.HomeViewModel
import uk.co.valroro.feature.post.ui.home.HomeViewModel.Navigation

/** The home tab's rules: sections and main feed from the configuration, highlights of a post's text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRulesTest {

    /**
     * Returns the first Navigation the view model publishes for [homeScreen]. A wall whose key is
     * missing from [groups] gets Single.error, which the last assertion expects to come back as a
     * failed Result.
     */
    private fun navigationFor(homeScreen: Configuration.HomeScreen, groups: Map<String, Group> = emptyMap()): Result<Navigation> {
        val getConfiguration = object : GetConfiguration {
            override fun invoke(): Observable<Configuration> = Observable.just(Configuration(homeScreen = homeScreen))
        }
        val getGroup = object : GetGroup {
            override fun execute(groupKey: String): Single<Group> =
                groups[groupKey]?.let { Single.just(it) } ?: Single.error(NoSuchElementException(groupKey))
        }
        // The three trailing lambdas throw if they are invoked, so any path in these rules that
        // reached them would fail the test.
        val viewModel = HomeViewModel(getConfiguration, getGroup, DiscipleEventBus(), { error("unused") }, { error("unused") }, { error("unused") })
        var result: Result<Navigation>? = null
        viewModel.navigation.observeForever { result = it }
        // Polls up to 50 times, sleeping 20 ms and then running queued main-looper tasks, which
        // gives the Rx chain about one second to post. If nothing arrives, the !! below throws.
        repeat(50) {
            if (result == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return result!!
    }

    @Test
    fun sectionsAndMainFeedFollowTheConfiguration() {
        val fans = Group("fans", "Fans", MembershipType.PUBLIC, false, UserMembership.MEMBER, false)
        val wall = Configuration.Navigation(type = Configuration.Navigation.Type.WALL, wallId = "fans")
        val onGroup = navigationFor(Configuration.HomeScreen(wall, homeRecentPostsEnabled = true), mapOf("fans" to fans))
        // The HomeScreen flags compare by position. Here only recent posts is enabled and the
        // middle flag is true, and below upcoming events and my groups give true, false, true.
        assertEquals(Navigation(Navigation.HomeScreen(false, true, false), Navigation.Item.Group(fans)), onGroup.getOrThrow())

        val folder = Configuration.Navigation(type = Configuration.Navigation.Type.ARCHIVE, folderId = "f1", title = "Library")
        assertEquals(
            Navigation.Item.Folder(Navigation.FolderRef("f1", "Library")),
            navigationFor(Configuration.HomeScreen(folder)).getOrThrow().item,
        )
        // A home screen with no navigation set yields OneFeed.
        val oneFeed = navigationFor(Configuration.HomeScreen(homeUpcomingEventsEnabled = true, homeMyGroupsEnabled = true)).getOrThrow()
        assertEquals(Navigation(Navigation.HomeScreen(true, false, true), Navigation.Item.OneFeed), oneFeed)

        // No group map is passed, so looking up the wall's "fans" group errors.
        assertTrue("an unknown wall group is an error", navigationFor(Configuration.HomeScreen(wall)).isFailure)
    }

    @Test
    fun highlightsKeepOnlyRangesInsideTheText() {
        val text = "Hi @bob see #news"
        // The text is 17 characters long, so the second mention's 10..40 runs past its end and is
        // dropped. The kept inclusive ranges come back with exclusive ends: 3..6 becomes 3 to 7,
        // and 12..16 becomes 12 to 17.
        val highlights = Highlight.Mapper().map(text, listOf(MentionIndex("3", 3..6), MentionIndex("4", 10..40)), listOf(12..16))
        assertEquals(listOf(3 to 7, 12 to 17), highlights.map { it.start to it.end })
        // The mention's name leaves out the leading @, while the hashtag's tag below keeps its #.
        assertEquals("bob", (highlights[0] as Highlight.Mention).name)
        assertEquals("#news", (highlights[1] as Highlight.HashTag).tag)
    }
}
