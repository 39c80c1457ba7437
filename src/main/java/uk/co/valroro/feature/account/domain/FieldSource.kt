package uk.co.valroro.feature.account.domain

import javax.inject.Inject
import uk.co.valroro.feature.account.data.SearchFiltersDto

/** One member search filter: its query key, label, kind and (for dropdowns) options. */
data class FieldSource(
    val key: String,
    val label: String,
    val type: FieldType,
    val options: List<String>,
) {
    class Mapper @Inject constructor(private val fieldTypeMapper: FieldType.Mapper) {
        /** Null without a key or with an unknown type; the label defaults to the key. */
        fun map(dto: SearchFiltersDto.FieldDto): FieldSource? {
            val key = dto.key?.takeIf(String::isNotBlank) ?: return null
            val type = fieldTypeMapper.map(dto.type) ?: return null
            return FieldSource(key, dto.label ?: key, type, dto.options.orEmpty())
        }
    }
}
