package uk.co.valroro.feature.account.domain

import javax.inject.Inject
import uk.co.valroro.feature.account.data.SearchFiltersDto

/** The member search filters the community offers, in the server's order. */
data class FilterSource(val fields: List<FieldSource>) {
    class Mapper @Inject constructor(private val fieldSourceMapper: FieldSource.Mapper) {
        fun map(dto: SearchFiltersDto): FilterSource = FilterSource(dto.filters.orEmpty().mapNotNull(fieldSourceMapper::map))
    }
}
