/*
 * Exercises the music data layer and the "listen on" routing under Robolectric, against a stub
 * backend that each test instance starts and the After hook stops. Each repository is built over a
 * signed-in Retrofit aimed at that backend, with a fixed Paywall, so lock flags depend only on the
 * paywall passed in. The settled helper subscribes to a list manager's events, triggers a load and
 * returns the first non-loading state. Paging, type and lock rules are checked through those
 * managers; the chooser test drives MusicProviderManager in a real activity and reads the intents
 * it starts.
 */
package uk.co.valroro.feature.music

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.gson.GsonBuilder
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.data.MusicConverters
import uk.co.valroro.feature.music.data.MusicProvider
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.music.data.MusicTrack
import uk.co.valroro.feature.music.data.MusicTracksDto
import uk.co.valroro.feature.music.ui.MusicProviderManager
import uk.co.valroro.feature.music.ui.MusicServiceChooserFragment
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.start.signedInRetrofit

/** The music section's rules against the backend stand-in: album paging, tracks, "listen on". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicRulesTest {
    /**
     * JUnit makes a new test instance per test method, so every test gets its own server.
     */
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * The default empty Paywall owns nothing, so subscriber-only items come back locked; a Paywall
     * with owned ids gives a subscriber's view.
     */
    private fun repository(paywall: Paywall = Paywall()): MusicRepository {
        val retrofit = signedInRetrofit(backend.url())
        return MusicRepository({ retrofit }, GsonBuilder(), MusicConverters(ImageMapper())) { Single.just(paywall) }
    }

    /** The state the manager reaches after the load [start] begins. */
    private fun <T : uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId> settled(
        manager: EndlessListManagerImpl<T>, start: () -> Unit,
    ): EndlessList<T> {
        // The subscription is taken before start() runs, so a state emitted during the load is not
        // missed; Loading states are skipped and firstOrError ends the stream after one value.
        val next = manager.eventSubject.filter { it !is EndlessList.Loading }.firstOrError().test()
        start()
        // If nothing arrives within 10 seconds or the stream errors, single() fails the test
        // rather than returning a stale state.
        return next.await(10, TimeUnit.SECONDS).let { next.values().single() }
    }

    @Test
    fun albumsComeAPageAtATimePerTypeAndRefreshStartsOver() {
        val repository = repository()
        val albums = EndlessListManagerImpl<MusicAlbum>()

        // The first load fills one page of 20 and leaves a listId for the next page.
        val first = settled(albums) { repository.loadAlbums(MusicAlbumType.ALBUM, albums) }
        assertEquals((1..20).map { "album-$it" }, first.records.map { it.id })
        assertNotNull(albums.listId)

        // The second load appends the remaining 2 to the same manager, so records hold all 22.
        val all = settled(albums) { repository.loadAlbums(MusicAlbumType.ALBUM, albums) }
        assertEquals((1..22).map { "album-$it" }, all.records.map { it.id })
        assertNull("after the last page there is no next one", albums.listId)

        // Clearing listId makes the next load start again from the first page, giving 20 records
        // rather than 22 plus more.
        albums.listId = null
        assertEquals(20, settled(albums) { repository.loadAlbums(MusicAlbumType.ALBUM, albums) }.records.size)

        // A separate manager is used because paging state lives in the manager, not in the album
        // type.
        val eps = EndlessListManagerImpl<MusicAlbum>()
        assertEquals(listOf("ep-1"), settled(eps) { repository.loadAlbums(MusicAlbumType.EP, eps) }.records.map { it.id })

        // A subscriber-only album is locked until the user holds a subscription.
        assertEquals(listOf("album-2"), all.records.filter { it.locked }.map { it.id })
        // Owning any web package is enough here for album-2 to load unlocked.
        val subscribed = repository(Paywall(ownedWebPackageIds = setOf("web-supporter")))
        val unlocked = EndlessListManagerImpl<MusicAlbum>()
        assertEquals(emptyList<String>(), settled(unlocked) { subscribed.loadAlbums(MusicAlbumType.ALBUM, unlocked) }.records.filter { it.locked }.map { it.id })
    }

    @Test
    fun tracksKeepTheServerOrderDropOtherEntriesAndLockSubscriberTracks() {
        // toTracks is called directly, so the DTO filtering is checked without the network.
        val manager = MusicAlbumTracksManager("album-9", MusicConverters(ImageMapper()))
        val dto = MusicTracksDto(listOf(
            MusicTracksDto.Track(id = "b", name = "B", fileType = "Track"),
            MusicTracksDto.Track(id = "doc", name = "Notes", fileType = "Document"),
            null,
            MusicTracksDto.Track(id = null, name = "No id", fileType = "Track"),
            MusicTracksDto.Track(id = "a", name = "A", fileType = "Track", premiumOnly = true),
        ))
        // Of five entries, the null one, the one without an id and the Document one are dropped; b
        // stays before a as served, and a's premiumOnly becomes locked.
        assertEquals(
            listOf(MusicTrack("b", "album-9", "B", null, false), MusicTrack("a", "album-9", "A", null, true)),
            manager.toTracks(Paywall(), dto),
        )
        // Owning a web package id ("w") unlocks every track.
        assertEquals(listOf(false, false), manager.toTracks(Paywall(ownedWebPackageIds = setOf("w")), dto).map { it.locked })

        // Through the backend: album 1's third track is for subscribers.
        val tracks = EndlessListManagerImpl<MusicTrack>()
        val loaded = settled(tracks) { repository().loadTracks("album-1", tracks) }
        assertEquals(listOf("a1-t1" to false, "a1-t2" to false, "a1-t3" to true), loaded.records.map { it.id to it.locked })
    }

    @Test
    fun listenOnOpensTheOnlyServiceAtOnceAndLetsTheUserChooseAmongSeveral() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        val application = shadowOf(activity.application)
        val manager = MusicProviderManager(activity)
        fun album(vararg links: Pair<MusicProvider, String>) =
            MusicAlbum("x", "X", null, MusicAlbumType.ALBUM, null, null, 0, false, mapOf(*links))

        // An album with no links starts no activity and shows no chooser.
        manager.listenOn(fragments, album())
        assertNull(application.nextStartedActivity)

        // With one link the intent is started at once, with no chooser.
        manager.listenOn(fragments, album(MusicProvider.APPLE_MUSIC to "https://music.example/x"))
        assertEquals("https://music.example/x", application.nextStartedActivity.dataString)

        manager.listenOn(fragments, album(MusicProvider.SPOTIFY to "https://s.example/x", MusicProvider.APPLE_MUSIC to "https://a.example/x"))
        // The chooser is added by a fragment transaction, which is only committed after pending
        // transactions are executed.
        fragments.executePendingTransactions()
        val chooser = fragments.findFragmentByTag(MusicProviderManager.CHOOSER_TAG) as MusicServiceChooserFragment
        assertNull(application.nextStartedActivity)
        // Clicking the view with id x in the chooser should lead to the Apple Music link.
        chooser.requireView().findViewById<android.view.View>(uk.co.valroro.feature.music.R.id.x).performClick()
        // The click's result is posted to the main looper, so it is idled before the started
        // activity is read.
        ShadowLooper.idleMainLooper()
        val opened: Intent = application.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://a.example/x", opened.action to opened.dataString)
        // The chooser is removed once a service is picked; the removal is also a pending
        // transaction.
        fragments.executePendingTransactions()
        assertNull(fragments.findFragmentByTag(MusicProviderManager.CHOOSER_TAG))
    }
}
