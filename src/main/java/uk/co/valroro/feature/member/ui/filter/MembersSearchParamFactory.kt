package uk.co.valroro.feature.member.ui.filter

import javax.inject.Inject

/** The query parameters of a member search: the text, and each chosen filter as filter[key]=a,b. */
class MembersSearchParamFactory @Inject constructor() {

    fun create(query: String?, filters: Map<String, List<String>>): Map<String, String> = buildMap {
        query?.trim()?.takeIf(String::isNotEmpty)?.let { put("q", it) }
        filters.forEach { (key, values) -> if (values.isNotEmpty()) put("filter[$key]", values.joinToString(",")) }
    }
}
