/*
 * Asset search keys, one by id and one by url, each with an Int limit.
 */
package uk.co.valroro.feature.folder.data

sealed interface SearchAssets : SearchKey {
    data class Id(val id: String, val limit: Int) : SearchAssets
    data class Url(val url: String, val limit: Int) : SearchAssets
}
