/*
 * Builds an ArchiveRepository by hand against a locally started backend server and checks what it
 * returns. The checks cover the folders it fetches, the paged subfolder listing, the view model's
 * loads as connectivity changes, and which folder hides its bookmark. Each test takes its
 * repository from repository. That helper wires a signed-in Retrofit for the server's address, a
 * fixed configuration and paywall, and the real mappers, so only the server's data and the
 * navigation passed in vary. Repository calls return Rx singles read with blockingGet, and the
 * server is stopped after each test.
 */
package uk.co.valroro.feature.folder

import android.app.Application
import androidx.paging.PagingSource
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.ArchiveItem
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.folder.data.SearchAssets
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.lib.pagination.data.MetaDto
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.AnalyticsEvent
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource
import uk.co.valroro.feature.folder.ui.main.UiFolder
import uk.co.valroro.feature.folder.ui.main.UiFolderEntity
import uk.co.valroro.lib.auth.InMemoryLoginDataVault
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork
import uk.co.valroro.start.signedInRetrofit

/** Opening folders against the backend stand-in: what they list, and which entries must be bought first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderRulesTest {
    /**
     * One server per test instance; its url() is the address the repository's Retrofit points at.
     */
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * homeNavigation becomes the configuration's home navigation; the default is an empty
     * Navigation, and the bookmark test passes one naming a folder by tag or by id.
     */
    private fun repository(homeNavigation: Configuration.Navigation = Configuration.Navigation()): ArchiveRepository {
        val retrofit = signedInRetrofit(backend.url())
        // One PremiumStatusMapper is shared by the asset and folder mappers, so both read premium
        // status the same way.
        val premiumStatusMapper = PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
        // The configuration and the paywall are fixed values, so only the server's folders and the
        // given navigation shape the results.
        return ArchiveRepository(
            Provider { retrofit },
            object : GetConfiguration { override fun invoke() = Observable.just(Configuration(homeNavigation = homeNavigation)) },
            AssetMapper(ImageMapper(), premiumStatusMapper).withItemMapper(ArchiveItem.Mapper(ImageMapper())),
            GetPaywall { Single.just(Paywall()) },
            MetaDto.Mapper(),
            FolderMapper(ImageMapper(), premiumStatusMapper),
        )
    }

    @Test
    fun aFolderListsItsSubfoldersOrItsItemsAndAnUnownedProductMustBeBought() {
        val repository = repository()

        // The archive root is fetched without an id; it holds subfolders rather than items.
        val root = repository.fetchArchiveFolder().blockingGet()
        assertEquals("Library", root.name)
        assertEquals(true, root.containsFolders)

        // The folder screen's pages of subfolders, two at a time: the next one named by the last.
        val source = UiAssetsSource(root, repository, 2)
        // A refresh with a null key and load size 2 returns the first page. The cast to Page
        // expects success, since an error result would be another LoadResult subtype.
        val subfolders = source.loadSingle(PagingSource.LoadParams.Refresh(null, 2, false)).blockingGet() as PagingSource.LoadResult.Page<String, UiFolderEntity>
        assertEquals(listOf("Talks", "Gallery"), subfolders.data.map { (it as UiFolder).folder.name })
        // The append passes the first page's nextKey; a null nextKey on this second page means the
        // listing ends there, with the masterclass folder first on it.
        val rest = source.loadSingle(PagingSource.LoadParams.Append(subfolders.nextKey!!, 2, false)).blockingGet() as PagingSource.LoadResult.Page<String, UiFolderEntity>
        val masterclass = (rest.data.first() as UiFolder).folder
        // A folder the member does not own carries an in-app purchase status naming its product
        // id.
        assertEquals(PremiumStatus.InAppPurchase("masterclass"), masterclass.premiumStatus)
        assertEquals(null, rest.nextKey)

        // Folder f2 is searched by id; its items are cast to Asset, so every entry on the page
        // must be an asset.
        val talks = repository.searchFolders(SearchAssets.Id("f2", 50)).blockingGet().items.map { it as Asset }
        assertEquals(listOf("Morning talk", "Evening talk", "Notes"), talks.map { it.name })
        assertEquals(PremiumStatus.Free, talks[0].premiumStatus)
        assertEquals(PremiumStatus.InAppPurchase("evening_talk"), talks[1].premiumStatus)
        // Notes is mapped to the Document subtype, which the folder screen opens as a document.
        assertEquals(true, talks[2] is Asset.Document)
    }

    @Test
    fun theFolderScreenLoadsWhenOnlineAndReloadsOnlyWhenTheConnectionComesBack() {
        // A PublishSubject lets the test push connectivity values one at a time and replays
        // nothing to a late subscriber.
        val online = PublishSubject.create<Boolean>()
        val network = object : RxNetwork {
            override fun awaitNetwork() = Completable.complete()
            override fun connectivity() = online
            // schedulers is not meant to be called in this test; error throws
            // IllegalStateException if it is.
            override fun schedulers() = error("unused")
        }
        // The view model reads folder f2 from its saved state under archiveFolderIdKey.
        val viewModel = ArchiveViewModel(
            network,
            SavedStateHandle(mapOf(ArchiveViewModel.archiveFolderIdKey to "f2")),
            repository(),
            object : AnalyticsClient { override fun send(event: AnalyticsEvent) = Unit },
            object : GetConfiguration { override fun invoke() = Observable.just(Configuration()) },
            RedirectHeadRequest(InMemoryLoginDataVault()),
        )
        val loaded = mutableListOf<String?>()
        // observeForever needs no lifecycle owner; each result records the folder's name, or null
        // for a failure.
        viewModel.folderResult.observeForever { result -> loaded += result.getOrNull()?.name }

        // While offline no load runs, so nothing is recorded.
        online.onNext(false)
        assertEquals(emptyList<String?>(), loaded)
        // Two online values in a row load only once: a repeated true is not a change.
        online.onNext(true)
        online.onNext(true)
        assertEquals(listOf<String?>("Talks"), loaded)
        // Going offline and back online is a return of the connection and loads again, giving a
        // second Talks.
        online.onNext(false)
        online.onNext(true)
        assertEquals(listOf<String?>("Talks", "Talks"), loaded)
    }

    @Test
    fun aTaggedFolderOpensByItsTagAndAnUnknownTagOpensTheArchiveRoot() {
        val repository = repository()

        // A known tag resolves to its folder; an unknown tag falls back to the archive root rather
        // than failing.
        assertEquals("Gallery", repository.fetchTaggedFolder("photos").blockingGet().name)
        assertEquals("Library", repository.fetchTaggedFolder("no-such-tag").blockingGet().name)
    }

    @Test
    fun theFolderTheHomeNavigationOpensHidesItsBookmarkWhetherNamedByIdOrByTag() {
        // With the home navigation naming the photos tag, the folder fetched by that tag hides its
        // bookmark and folder f2 keeps it.
        val byTag = repository(Configuration.Navigation(Configuration.Navigation.Type.ARCHIVE, tag = "photos"))
        assertEquals(true, byTag.fetchTaggedFolder("photos").blockingGet().isBookmarkHidden)
        assertEquals(false, byTag.fetchFolder("f2").blockingGet().isBookmarkHidden)
        // Named by id, the hidden bookmark follows the folder and not how it is fetched: f3 by id
        // and the photos-tagged folder both hide it, while the root keeps it.
        val byId = repository(Configuration.Navigation(Configuration.Navigation.Type.ARCHIVE, folderId = "f3"))
        assertEquals(true, byId.fetchFolder("f3").blockingGet().isBookmarkHidden)
        assertEquals(true, byId.fetchTaggedFolder("photos").blockingGet().isBookmarkHidden)
        assertEquals(false, byId.fetchArchiveFolder().blockingGet().isBookmarkHidden)
    }
}
