/*
 * Searches articles through the search API. The paywall comes first; each article found is mapped
 * with it and the products the user owns, so locked articles show as such.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.post.domain.SearchPostsFunction
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

class NetworkSearchArticles @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val searchApi: Provider<SearchApi>,
    private val assetMapper: AssetMapper,
    private val metaDtoMapper: MetaDto.Mapper,
    private val paywall: GetPaywall,
) {
    fun searchArticles(query: String, limit: Int): Single<Page<Asset.Article>> =
        paywall.asSingle().flatMap(SearchPostsFunction(query, limit, 1, this) as (Paywall) -> Single<Page<Asset.Article>>)

    companion object {
        /** Only the results that are articles are kept. */
        @JvmStatic
        fun searchWithPaywall(search: NetworkSearchArticles, query: String, limit: Int, paywall: Paywall): Single<Page<Asset.Article>> =
            with(search) {
                searchApi.get().searchArticles(query, limit).flatMap { response ->
                    retrofit.get().create(PurserApi::class.java).ownedProducts().map { ownedProducts ->
                        Page(
                            response.assets.orEmpty().mapNotNull { assetMapper.toAsset(it, paywall, ownedProducts) as? Asset.Article },
                            metaDtoMapper.map(response.meta),
                        )
                    }
                }
            }
    }
}
