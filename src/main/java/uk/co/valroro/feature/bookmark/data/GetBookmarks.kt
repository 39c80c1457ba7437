/*
 * Loads one page of saved items and locks them for display. It fetches the paywall, then the owned
 * products, then the first configuration value, and only then runs the bookmark request, handing
 * all three to BookmarkMapper. The steps run one after another, so a failure at any step fails the
 * returned Single and the later steps are not made.
 */
package uk.co.valroro.feature.bookmark.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.lib.pagination.domain.Page

/** A page of the account's saved items, locked by the paywall and the products the account owns. */
class GetBookmarks @Inject constructor(
    private val mapper: BookmarkMapper,
    private val groups: ObserveGroups,
    private val paywall: GetPaywall,
    private val configuration: GetConfiguration,
    private val apiProvider: Provider<BookmarkApi>,
    private val retrofitProvider: Provider<Retrofit>,
) {
    fun execute(params: BookmarkGetParams): Single<Page<Bookmark>> {
        // Deferred so the API is taken from its provider and the call is built on each
        // subscription, not when execute runs.
        val request = Single.defer {
            // An empty type set sends no types query, which asks for every type; otherwise the raw
            // names are comma-joined, so {POST} gives "Post".
            when (params) {
                is BookmarkGetParams.Indexed -> apiProvider.get().getBookmarks(
                    params.page,
                    params.perPage,
                    params.types.takeIf { it.isNotEmpty() }?.joinToString(",") { it.rawValue }
                )
                is BookmarkGetParams.Url -> apiProvider.get().getBookmarks(params.url)
            }
        }
        // take(1).firstOrError uses only the configuration's first value and fails if the source
        // ends without one.
        return paywall.asSingle().flatMap { paywall ->
            retrofitProvider.get().create(PurserApi::class.java).ownedProducts().flatMap { ownedProducts ->
                configuration().take(1).firstOrError().flatMap { configuration ->
                    request.map { mapper.map(it, paywall, ownedProducts, configuration.homeNavigation) }
                }
            }
        }
    }

    companion object {
        /** A failed load is logged; the caller still gets the error. */
        @JvmStatic
        fun onBookmarksError(error: Throwable) {
            Timber.w(error, "Loading the saved items failed")
        }

        /** The saved items of a page. */
        @JvmStatic
        fun mapBookmarksPage(page: Page<*>): List<*> = page.items
    }
}
