/*
 * Searches hashtags on the backend and turns the answer into HashtagItem values for SearchHashtags
 * callers.
 */
package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags

class NetworkSearchHashtags @Inject constructor(private val retrofit: Provider<Retrofit>) : SearchHashtags {

    interface Api {
        @GET("api/v1/hashtags")
        fun search(@Query("filter") filter: String, @Query("q") query: String): Single<HashtagsResponseDto>
    }

    class HashtagsResponseDto(@SerializedName("hashtags") val hashtags: List<HashtagDto?>? = null)

    class HashtagDto(@SerializedName("name") val name: String? = null)

    /**
     * The Api is built inside defer from the Provider's current Retrofit, once per subscription. A
     * missing list gives an empty result, and null entries or names are dropped, e.g. [{name:"a"},
     * null, {}] gives [HashtagItem("a")].
     */
    override fun search(filter: HashtagFilter, query: String): Single<List<HashtagItem>> =
        Single.defer { retrofit.get().create(Api::class.java).search(filter.raw, query) }
            .map { response -> response.hashtags.orEmpty().mapNotNull { it?.name?.let(::HashtagItem) } }
}
