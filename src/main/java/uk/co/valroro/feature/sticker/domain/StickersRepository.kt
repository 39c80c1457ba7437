/*
 * Fetches the sticker packs from the backend and turns the nullable transfer objects into
 * StickerPack values. It drops null packs, packs without an id, and packs left with no stickers
 * once stickers without an id are removed. A sticker without a url keeps its id but has no image.
 * Missing title, description and status become empty strings.
 */
package uk.co.valroro.feature.sticker.domain

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

/** The sticker packs on offer; a pack without stickers is left out. */
class StickersRepository @Inject constructor(private val retrofit: Provider<Retrofit>) {

    interface Api {
        @GET("api/v1/sticker_packs")
        fun getPacks(): Single<PacksDto>
    }

    class PacksDto(@SerializedName("packs") val packs: List<PackDto?>? = null)

    class PackDto(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("stickers") val stickers: List<StickerDto?>? = null,
    )

    /**
     * defer gets the Retrofit instance and builds the Api at each subscription, not when getPacks
     * is called.
     */
    fun getPacks(): Single<List<StickerPack>> =
        Single.defer { retrofit.get().create(Api::class.java).getPacks() }
            .map { dto ->
                dto.packs.orEmpty().filterNotNull().mapNotNull { pack ->
                    val stickers = pack.stickers.orEmpty().mapNotNull { it?.toDomain() }
                    // For example, a pack whose stickers are [null, {id: null}] maps to an empty
                    // list and is left out.
                    if (pack.id == null || stickers.isEmpty()) return@mapNotNull null
                    // stickers.first() cannot throw here, because the empty case returned null
                    // above. The first sticker is passed alone and again inside a new list of all
                    // of them.
                    StickerPack(pack.id, pack.title.orEmpty(), pack.description.orEmpty(), pack.status.orEmpty(), stickers.first(), ArrayList(stickers))
                }
            }
}

/** A sticker as the server sends it, in packs and in comments: one picture. */
class StickerDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
) {
    /**
     * Missing width or height become 0. For example, {id: 5, url: u} gives an Image with one
     * version u at 0 by 0.
     */
    fun toDomain(): Sticker? = id?.let { id ->
        Sticker(id, url?.let { Image(listOf(ImageVersion(it, width ?: 0, height ?: 0))) })
    }
}
