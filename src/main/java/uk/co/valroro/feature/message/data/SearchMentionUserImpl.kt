/*
 * Backs SearchMentionUser with one GET request. search passes the query and the optional group key
 * to Api and maps the members in the response to Friend objects through FriendMapper.
 */
package uk.co.valroro.feature.message.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.message.domain.SearchMentionUser

/** Members to mention: the members search's first page for the typed name, within the group when one is named. */
class SearchMentionUserImpl @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val friendMapper: FriendMapper,
) : SearchMentionUser {

    interface Api {
        @GET("api/v1/members")
        fun search(@Query("q") query: String, @Query("group") groupKey: String?): Single<MembersSearchResponse>
    }

    /**
     * A new Api is created from the provided Retrofit on each call. A response without members
     * gives an empty list, and request errors reach the caller through the Single.
     */
    override fun search(params: SearchMentionUser.Params): Single<List<Friend>> =
        retrofitProvider.get().create(Api::class.java)
            .search(params.query, params.groupKey)
            .map { response -> response.members.orEmpty().map(friendMapper::map) }
}
