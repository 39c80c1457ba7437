package uk.co.valroro.feature.folder.data

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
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

    fun fetchFolder(folderId: String): Single<Folder> = toFolder(folderApi.getFolder(folderId))

    /** A tag that gives no folder falls back to the archive's root folder. */
    fun fetchTaggedFolder(tag: String): Single<Folder> =
        toFolder(folderApi.getTaggedFolder(tag)).onErrorResumeNext { error: Throwable -> fallbackFolder(this, error) }

    fun fetchArchiveFolder(): Single<Folder> = toFolder(folderApi.getArchiveFolder())

    /** One page of subfolders or assets, by folder id for the first page, by URL after it. */
    fun searchFolders(key: SearchKey): Single<Page<FolderEntity>> = context().flatMap { context ->
        when (key) {
            is SearchFolders -> when (key) {
                is SearchFolders.Id -> folderApi.getFolders(key.id, key.limit)
                is SearchFolders.Url -> folderApi.getNextFolders(key.url, key.limit)
            }.map { response ->
                Page<FolderEntity>(
                    items = response.folders.orEmpty().mapNotNull { context.toFolder(it) },
                    meta = metaDtoMapper.map(response.meta),
                )
            }
            is SearchAssets -> when (key) {
                is SearchAssets.Id -> folderApi.getFiles(key.id, key.limit)
                is SearchAssets.Url -> folderApi.getNextFiles(key.url, key.limit)
            }.map { response ->
                Page<FolderEntity>(
                    items = response.assets.orEmpty().mapNotNull {
                        assetMapper.toAsset(it, context.paywall, context.ownedProducts)
                    },
                    meta = metaDtoMapper.map(response.meta),
                )
            }
        }
    }

    private fun toFolder(request: Single<FolderDtoResponse>): Single<Folder> =
        context().flatMap { context ->
            request.map { response ->
                response.folder?.let { context.toFolder(it) } ?: throw NoSuchElementException("Folder not found")
            }
        }

    private fun context(): Single<MappingContext> = getPaywall.asSingle()
        .flatMap { paywall ->
            purserApi.ownedProducts().flatMap { ownedProducts ->
                getConfiguration().take(1).firstOrError().map { configuration ->
                    MappingContext(paywall, ownedProducts, configuration.homeNavigation)
                }
            }
        }

    /** The folder of [response] mapped with [paywall], the owned products and the home navigation; empty when none. */
    fun maybeFolderByResponse(paywall: Paywall, response: FolderDtoResponse): Maybe<Folder> =
        purserApi.ownedProducts().flatMapMaybe { ownedProducts ->
            getConfiguration().take(1).firstElement().flatMap { configuration ->
                Maybe.fromCallable<Folder> { response.folder?.let { MappingContext(paywall, ownedProducts, configuration.homeNavigation).toFolder(it) } }
            }
        }

    companion object {
        @JvmStatic
        fun fallbackFolder(repository: ArchiveRepository, error: Throwable): Single<Folder> = repository.fetchArchiveFolder()
    }

    private inner class MappingContext(
        val paywall: Paywall,
        val ownedProducts: OwnedProductsDto,
        val homeNavigation: Configuration.Navigation,
    ) {
        fun toFolder(dto: FolderDto): Folder? = folderMapper.toFolder(dto, paywall, ownedProducts, homeNavigation)
    }
}
