package uk.co.valroro.feature.member.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.account.data.SearchFiltersDto
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/**
 * The member search filters the community offers, and those chosen so far (filter key to chosen
 * values), shared by the members directory and the filters screen for the whole app session.
 */
@Singleton
class FiltersDataSource @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val filterSourceMapper: FilterSource.Mapper,
) {

    private var filters: FilterSource? = null

    private val values = BehaviorSubject.createDefault<Map<String, List<String>>>(emptyMap())

    fun observeValues(): Observable<Map<String, List<String>>> = values

    fun currentValues(): Map<String, List<String>> = values.value.orEmpty()

    /** Sets the values of one filter; no values removes the filter. */
    fun setValues(key: String, chosen: List<String>) {
        val next = currentValues().toMutableMap()
        if (chosen.isEmpty()) next.remove(key) else next[key] = chosen
        values.onNext(next)
    }

    fun clear() {
        values.onNext(emptyMap())
    }

    /** The filters offered, asked of the server once a session. */
    fun loadFilters(): Single<FilterSource> = filters?.let { Single.just(it) }
        ?: Single.defer { retrofitProvider.get().create(Api::class.java).searchFilters() }
            .map(DividerColorBinder(this, 6) as (SearchFiltersDto) -> FilterSource)

    interface Api {
        @GET("api/v1/members/search_filters")
        fun searchFilters(): Single<SearchFiltersDto>
    }

    companion object {
        /** The Rx consumers of ConsumerDispatcher (3 to 5) hand each value to the Kotlin function they wrap. */
        @JvmStatic
        fun acceptFilters(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun acceptFilterValues(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun acceptFilterError(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        /** One value of the filter [key] taken off its chosen values, as when a chosen value is closed (DispatchingAction 1). */
        @JvmStatic
        fun completeFilterUpdate(source: FiltersDataSource, key: String, value: String) {
            source.setValues(key, source.currentValues()[key].orEmpty() - value)
        }

        /** Keeps the offered filters; chosen values of a filter no longer offered are dropped (DividerColorBinder 6). */
        @JvmStatic
        fun onSearchFilters(source: FiltersDataSource, dto: SearchFiltersDto): FilterSource {
            val filters = source.filterSourceMapper.map(dto)
            source.filters = filters
            val keys = filters.fields.map { it.key }.toSet()
            val kept = source.currentValues().filterKeys { it in keys }
            if (kept != source.currentValues()) source.values.onNext(kept)
            return filters
        }
    }
}
