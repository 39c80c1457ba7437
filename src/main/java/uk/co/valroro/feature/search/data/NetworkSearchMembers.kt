/*
 * Searches members by name through the search API and turns the response into a page of friends
 * together with its pagination meta.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pagination.data.MetaDto

class NetworkSearchMembers @Inject constructor(
    private val searchApiProvider: Provider<SearchApi>,
    private val friendMapper: FriendMapper,
    private val metaMapper: MetaDto.Mapper
) {
    /**
     * Asks the provider on every access rather than holding one instance.
     */
    private val searchApi: SearchApi
        get() = searchApiProvider.get()

    fun searchMembers(query: String, limit: Int): Single<Friend.Page> =
        searchApi
            .searchPeopleByName(
                searchTerm = query,
                limit = limit
            ).map { mapMembers(this, it) }

    private fun SearchMembersDto.mapResponseToDomain(): Friend.Page {
        // A missing results list gives an empty page, and null entries are dropped before mapping.
        val list = results.orEmpty().filterNotNull().map { item ->
            friendMapper.map(item)
        }
        val meta = metaMapper.map(meta)
        return Friend.Page(list, meta)
    }

    companion object {
        @JvmStatic
        fun mapMembers(search: NetworkSearchMembers, response: SearchMembersDto): Friend.Page =
            with(search) { response.mapResponseToDomain() }
    }
}
