/*
 * Retrofit endpoints for the archive, each returning an RxJava Single, plus the Gson response
 * types they decode into. A folder is fetched by id, by tag or as the archive root. Its subfolders
 * and its assets come in pages: the first page is asked for by folder id, and later pages through
 * a full url passed whole via @Url. Every response field is nullable with a null default, so a key
 * absent from the JSON stays null.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.lib.pagination.data.MetaDto

/** The archive: folders, their subfolders and their assets, a page at a time. */
interface FolderApi {
    @GET("api/v1/folders/archive")
    fun getArchiveFolder(): Single<FolderDtoResponse>

    @GET("api/v1/folders/{id}")
    fun getFolder(@Path("id") id: String): Single<FolderDtoResponse>

    @GET("api/v1/folders/tagged/{tag}")
    fun getTaggedFolder(@Path("tag") tag: String): Single<FolderDtoResponse>

    @GET("api/v1/folders/{id}/folders")
    fun getFolders(@Path("id") id: String, @Query("limit") limit: Int): Single<FoldersDtoResponse>

    /**
     * Retrofit uses the given url in place of a relative path and adds limit to it as a query
     * parameter.
     */
    @GET
    fun getNextFolders(@Url url: String, @Query("limit") limit: Int): Single<FoldersDtoResponse>

    /**
     * Retrofit leaves a null type out of the query string, so the request then carries only limit.
     * A non-null type is sent as a type parameter.
     */
    @GET("api/v1/folders/{id}/assets")
    fun getFiles(
        @Path("id") id: String,
        @Query("limit") limit: Int,
        @Query("type") type: String? = null,
    ): Single<AssetsDtoResponse>

    @GET
    fun getNextFiles(@Url url: String, @Query("limit") limit: Int): Single<AssetsDtoResponse>
}

class FolderDtoResponse(
    @SerializedName("folder") val folder: FolderDto? = null,
)

/**
 * One page of subfolders together with the meta object that comes with it in the response.
 */
class FoldersDtoResponse(
    @SerializedName("folders") val folders: List<FolderDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)

/**
 * One page of assets together with the meta object that comes with it in the response.
 */
class AssetsDtoResponse(
    @SerializedName("assets") val assets: List<AssetDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)

/**
 * One asset as the server sends it. Its type picks which Asset AssetMapper builds. Its product
 * name and plan restrictions are what the SubscriptionScope and IAPScope interfaces expose to the
 * premium status mapper.
 */
class AssetDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,
    @SerializedName("file_id") val fileId: String? = null,
    @SerializedName("file_url") val fileUrl: String? = null,
    @SerializedName("duration_ms") val durationMs: Long? = null,
    @SerializedName("artists_names") val artistsNames: List<String>? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("article_id") val articleId: String? = null,
    @SerializedName("display_url") val displayUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("hide_published_date") val hidePublishedDate: Boolean? = null,
    @SerializedName("premium_only") val premiumOnly: Boolean? = null,
    @SerializedName("product_name") override val productName: String? = null,
    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
) : SubscriptionScope, IAPScope
