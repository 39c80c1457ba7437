/*
 * Searches folders through the search API when the configuration allows folder search. Each folder
 * found is mapped with the paywall, the products the user owns and the home navigation.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.post.domain.SearchPostsFunction
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Resolves the paywall as a Single first, then passes it to SearchPostsFunction with the query,
 * the limit, the value 2 and this instance. The companion's helpers then read the configuration
 * and the owned products through the same instance's providers.
 */
class NetworkSearchFolders @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val searchApi: Provider<SearchApi>,
    private val folderMapper: FolderMapper,
    private val metaDtoMapper: MetaDto.Mapper,
    private val paywall: GetPaywall,
    private val configuration: GetConfiguration,
) {
    /** No folders while the configuration has folder search off. */
    fun searchFolders(query: String, limit: Int): Single<Page<Folder>> =
        paywall.asSingle().flatMap(SearchPostsFunction(query, limit, 2, this) as (Paywall) -> Single<Page<Folder>>)

    /**
     * The helpers take the instance as a parameter, so they reach its private providers and
     * mappers without being members.
     */
    companion object {
        // Only the first configuration emission counts (take(1).firstOrError()). If the
        // configuration stream completes without emitting, the Single fails with
        // NoSuchElementException.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun searchWithPaywall(search: NetworkSearchFolders, query: String, limit: Int, paywall: Paywall): Single<Page<Folder>> =
            search.configuration().take(1).firstOrError().flatMap { configuration ->
                if (!configuration.folderSearchEnabled) {
                    // Built on the spot, so the search API is not called while folder search is
                    // off.
                    Single.just(Page(emptyList(), Page.Meta(null, 0)))
                } else {
                    // The folders response goes on to BoundLambda together with this instance and
                    // the paywall that was already resolved.
                    search.searchApi.get().searchFolders(query, limit).flatMap(BoundLambda(20, search, paywall) as (SearchFoldersDto) -> Single<Page<Folder>>)
                }
            }

        // Fetches the owned products, then reads the configuration again, then maps the folders. A
        // null folders list becomes empty, and folders for which toFolder returns null are
        // dropped.
        @JvmStatic
        fun mapFolders(search: NetworkSearchFolders, paywall: Paywall, response: SearchFoldersDto): Single<Page<Folder>> =
            with(search) {
                // Each call makes a new PurserApi proxy from the Retrofit instance the provider
                // returns.
                retrofit.get().create(PurserApi::class.java).ownedProducts().flatMap { ownedProducts ->
                    configuration().take(1).firstOrError().map { configuration ->
                        Page(
                            response.folders.orEmpty().mapNotNull {
                                // homeNavigation comes from this second configuration read, not
                                // from the read that checked folderSearchEnabled.
                                folderMapper.toFolder(it, paywall, ownedProducts, configuration.homeNavigation)
                            },
                            metaDtoMapper.map(response.meta),
                        )
                    }
                }
            }
    }
}
