package uk.co.valroro.feature.folder.data

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import callbacks.ResultCallback
import callbacks.ValueCallback
import uk.co.valroro.feature.bookmark.ui.BookmarkCallback
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.FolderEntity
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Folders and their content from the backend, with the premium status of each entry worked out
 * from the paywall and the products the user owns.
 */
class ArchiveRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val getConfiguration: GetConfiguration,
    private val assetMapper: AssetMapper,
    private val getPaywall: GetPaywall,
    private val metaDtoMapper: MetaDto.Mapper,
    private val folderMapper: FolderMapper,
) {
    private val folderApi: FolderApi
        get() = retrofitProvider.get().create(FolderApi::class.java)

    private val purserApi: PurserApi
        get() = retrofitProvider.get().create(PurserApi::class.java)

    /**
     * A folder, then the home navigation: the folder that the home navigation names by id hides its
     * bookmark (FolderActionFunction 0); the tagged folder, also when the navigation names its tag (1).
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchFolder(folderId: String): Single<Folder> =
        toFolder(folderApi.getFolder(folderId)).flatMap(ActionDispatcher(FolderActionFunction(this, folderId, 0), 1) as Function<Folder, SingleSource<Folder>>)

    /** A tag that gives no folder falls back to the archive's root folder. */
    @Suppress("UNCHECKED_CAST")
    fun fetchTaggedFolder(tag: String): Single<Folder> =
        toFolder(folderApi.getTaggedFolder(tag)).flatMap(ActionDispatcher(FolderActionFunction(this, tag, 1), 3) as Function<Folder, SingleSource<Folder>>)
            .onErrorResumeNext(ActionDispatcher(ResultCallback(1, this), 6) as Function<Throwable, SingleSource<Folder>>)

    @Suppress("UNCHECKED_CAST")
    fun fetchArchiveFolder(): Single<Folder> =
        toFolder(folderApi.getArchiveFolder()).flatMap(ActionDispatcher(ResultCallback(0, this), 4) as Function<Folder, SingleSource<Folder>>)

    /** One page of subfolders or assets, by folder id for the first page, by URL after it. */
    @Suppress("UNCHECKED_CAST")
    fun searchFolders(key: SearchKey): Single<Page<FolderEntity>> = when (key) {
        is SearchFolders -> getPaywall.asSingle().flatMap(
            ActionDispatcher(PaywallSingleFunction(this, when (key) {
                is SearchFolders.Id -> folderApi.getFolders(key.id, key.limit)
                is SearchFolders.Url -> folderApi.getNextFolders(key.url, key.limit)
            }, 0), 7) as Function<Paywall, SingleSource<Page<FolderEntity>>>
        )
        is SearchAssets -> getPaywall.asSingle().flatMap(
            ActionDispatcher(PaywallSingleFunction(this, when (key) {
                is SearchAssets.Id -> folderApi.getFiles(key.id, key.limit)
                is SearchAssets.Url -> folderApi.getNextFiles(key.url, key.limit)
            }, 2), 7) as Function<Paywall, SingleSource<Page<FolderEntity>>>
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun toFolder(request: Single<FolderDtoResponse>): Single<Folder> =
        getPaywall.asSingle().flatMap(ActionDispatcher(PaywallSingleFunction(request, this), 7) as Function<Paywall, SingleSource<Folder>>)

    @Suppress("UNCHECKED_CAST")
    private fun navigation(): Single<Configuration.Navigation> =
        getConfiguration().take(1).firstOrError().map(ActionDispatcher(ValueCallback(0), 0) as Function<Configuration, Configuration.Navigation>)

    /** The folder of [response] mapped with [paywall], the owned products and the home navigation; empty when none. */
    fun maybeFolderByResponse(paywall: Paywall, response: FolderDtoResponse): Maybe<Folder> =
        purserApi.ownedProducts().flatMapMaybe { ownedProducts ->
            getConfiguration().take(1).firstElement().flatMap { configuration ->
                Maybe.fromCallable<Folder> { response.folder?.let { MappingContext(paywall, ownedProducts, configuration.homeNavigation).toFolder(it) } }
            }
        }

    companion object {
        // ActionDispatcher's steps 0-8: each runs its function on the stream's value.
        @JvmStatic fun applyValueCallback(function: ValueCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyFolderAction(function: FolderActionFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyOwnedProducts(function: OwnedProductsFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyLandingFolderAction(function: FolderActionFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyResultCallback(function: ResultCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyLandingOwnedProducts(function: OwnedProductsFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyLandingResultCallback(function: ResultCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyPaywallFunction(function: PaywallSingleFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyBookmarkCallback(function: BookmarkCallback, value: Any?): Any? = function.invoke(value)

        /** A folder as the one entry of a page (DeepLinkHandler2 26). */
        @JvmStatic
        fun mapFolder(folder: Folder): Page<FolderEntity> = Page(listOf(folder), Page.Meta(null, 1))

        /** A page's entries (DeepLinkHandler2 27). */
        @JvmStatic
        fun mapPage(page: Page<*>): List<*> = page.items

        @JvmStatic
        fun fallbackFolder(repository: ArchiveRepository, error: Throwable): Single<Folder> = repository.fetchArchiveFolder()

        /** A page of subfolders: the owned products first (PaywallSingleFunction 0). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadOwnedAssets(source: Single<*>, repository: ArchiveRepository, paywall: Paywall): Single<*> =
            repository.purserApi.ownedProducts().flatMap(ActionDispatcher(OwnedProductsFunction(repository, source, paywall), 2) as Function<OwnedProductsDto, SingleSource<*>>)

        /** One folder: the owned products first (PaywallSingleFunction 1). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadLandingAssets(source: Single<*>, repository: ArchiveRepository, paywall: Paywall): Single<*> =
            repository.purserApi.ownedProducts().flatMap(ActionDispatcher(OwnedProductsFunction(source, repository, paywall), 5) as Function<OwnedProductsDto, SingleSource<*>>)

        /** A page of assets: mapped with the paywall and the owned products (PaywallSingleFunction 2). */
        @JvmStatic
        fun loadFolderAssets(source: Single<*>, repository: ArchiveRepository, paywall: Paywall): Single<*> =
            repository.purserApi.ownedProducts().flatMap { owned ->
                source.map { assetPageOf(repository, paywall, owned, it as AssetsDtoResponse) }
            }

        /** A page of subfolders: the home navigation, then the page (OwnedProductsFunction 0). */
        @JvmStatic
        fun ownedAssetSingle(source: Single<*>, repository: ArchiveRepository, paywall: Paywall, ownedProducts: OwnedProductsDto): Single<*> =
            repository.navigation().flatMap { navigation ->
                source.map { pageOfFolders(repository, paywall, ownedProducts, navigation, it as FoldersDtoResponse) }
            }

        /** One folder (OwnedProductsFunction 1); the home navigation follows (FolderActionFunction). */
        @JvmStatic
        fun landingAssetSingle(source: Single<*>, repository: ArchiveRepository, paywall: Paywall, ownedProducts: OwnedProductsDto): Single<*> =
            mapLandingSingle(source, repository, paywall, ownedProducts, Configuration.Navigation())

        /** The folder asked for by [folderId], with the home navigation. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun folderById(repository: ArchiveRepository, folderId: String, folder: Folder): Single<Folder> =
            repository.navigation().map(FolderNavigationFunction(folder, folderId) as (Configuration.Navigation) -> Folder)

        /** The folder asked for by its tag [tag], with the home navigation. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun landingFolderById(repository: ArchiveRepository, tag: String, folder: Folder): Single<Folder> =
            repository.navigation().map(FolderNavigationFunction(tag, folder) as (Configuration.Navigation) -> Folder)

        /** The bookmark of the folder that [navigation] opens on the home is hidden. */
        @JvmStatic
        fun navigationForFolder(folderId: String, folder: Folder, navigation: Configuration.Navigation): Folder =
            folder.copy(isBookmarkHidden = navigation.matchesId(folder.id))

        /** The same for a folder opened by [tag], which the navigation may name by that tag instead of its id. */
        @JvmStatic
        fun withLandingFolder(tag: String, folder: Folder, navigation: Configuration.Navigation): Folder =
            folder.copy(isBookmarkHidden = navigation.matchesId(folder.id) || navigation.tag == tag)

        @JvmStatic
        fun mapLandingSingle(source: Single<*>, repository: ArchiveRepository, paywall: Paywall, ownedProducts: OwnedProductsDto, navigation: Configuration.Navigation): Single<Folder> =
            source.map { response ->
                (response as FolderDtoResponse).folder?.let { repository.MappingContext(paywall, ownedProducts, navigation).toFolder(it) }
                    ?: throw NoSuchElementException("Folder not found")
            }

        @JvmStatic
        fun pageOfFolders(repository: ArchiveRepository, paywall: Paywall, ownedProducts: OwnedProductsDto, navigation: Configuration.Navigation, response: FoldersDtoResponse): Page<FolderEntity> {
            val context = repository.MappingContext(paywall, ownedProducts, navigation)
            return Page<FolderEntity>(items = response.folders.orEmpty().mapNotNull { context.toFolder(it) }, meta = repository.metaDtoMapper.map(response.meta))
        }

        @JvmStatic
        fun assetPageOf(repository: ArchiveRepository, paywall: Paywall, ownedProducts: OwnedProductsDto, response: AssetsDtoResponse): Page<FolderEntity> =
            Page<FolderEntity>(
                items = response.assets.orEmpty().mapNotNull { repository.assetMapper.toAsset(it, paywall, ownedProducts) },
                meta = repository.metaDtoMapper.map(response.meta),
            )
    }

    private inner class MappingContext(
        val paywall: Paywall,
        val ownedProducts: OwnedProductsDto,
        val homeNavigation: Configuration.Navigation,
    ) {
        fun toFolder(dto: FolderDto): Folder? = folderMapper.toFolder(dto, paywall, ownedProducts, homeNavigation)
    }
}
