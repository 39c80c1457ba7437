/*
 * Turns one asset from the archive's API into the matching Asset type, or into null when it cannot
 * be read. The item mapper must be set through withItemMapper before toAsset runs. toAsset first
 * lets that mapper read the id, name and image. It then works out the premium status from owned
 * products or from the paywall, and last builds the subtype that the type field names, filling in
 * fallbacks where fields are missing.
 */
package uk.co.valroro.feature.folder.data

import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class AssetMapper @Inject constructor(
    @Suppress("UNUSED_PARAMETER") imageMapper: ImageMapper,
    private val premiumStatusMapper: PremiumStatusMapper,
) {
    /** Reads what every kind of asset holds; the Hilt component hands it on. */
    lateinit var itemMapper: ArchiveItem.Mapper
        /**
         * Only withItemMapper sets this. Reading it before that call throws
         * UninitializedPropertyAccessException, so toAsset depends on the call having run first.
         */
        private set

    /**
     * Returns this same instance so the call can be chained. A second call replaces the earlier
     * mapper.
     */
    fun withItemMapper(itemMapper: ArchiveItem.Mapper): AssetMapper = apply { this.itemMapper = itemMapper }

    /**
     * Null for an asset without id or of an unknown type. A product name gates the asset by
     * purchase, otherwise the paywall's plans gate it, as for folders.
     */
    fun toAsset(dto: AssetDto, paywall: Paywall, ownedProducts: OwnedProductsDto): Asset? {
        // An item the mapper cannot read ends the mapping here, before any premium status is
        // worked out.
        val item = itemMapper.map(dto) ?: return null
        val id = item.id
        // A name of only spaces counts as blank and goes to the paywall branch, the same as null
        // or an empty name.
        val premiumStatus = if (!dto.productName.isNullOrBlank()) {
            premiumStatusMapper.fromOwnedProducts(scope = dto, ownedProducts = ownedProducts)
        } else {
            premiumStatusMapper.fromPaywall(scope = dto, paywall = paywall)
        }
        val image = item.image
        // A missing downloadable flag reads as false.
        val downloadable = dto.downloadable ?: false
        // The type match is exact and case-sensitive, so "image" or "IMAGE" reach the else branch
        // and give null. Video, Track and Article use the asset id when their own file or article
        // id is missing. Image and Video get an Image with an empty list when none was read, while
        // Track and Article keep a null image.
        return when (dto.type) {
            "Image" -> Asset.Image(id, item.name, downloadable, image ?: Image(emptyList()), premiumStatus)
            "Video" -> Asset.Video(id, item.name, image ?: Image(emptyList()), dto.fileId ?: id, premiumStatus)
            "Track" -> Asset.Track(
                id = id,
                name = item.name,
                fileId = dto.fileId ?: id,
                fileUrl = dto.fileUrl.orEmpty(),
                durationMs = dto.durationMs ?: 0,
                downloadable = downloadable,
                artistsNames = dto.artistsNames.orEmpty(),
                thumbnail = image,
                premiumStatus = premiumStatus,
            )
            "Document" -> Asset.Document(id, item.name, dto.fileUrl.orEmpty(), downloadable, premiumStatus)
            "Article" -> Asset.Article(
                id = id,
                name = item.name,
                image = image,
                articleId = dto.articleId ?: id,
                displayUrl = dto.displayUrl.orEmpty(),
                title = dto.title,
                summary = dto.summary,
                publishedAt = dto.publishedAt,
                hidePublishedDate = dto.hidePublishedDate ?: false,
                premiumStatus = premiumStatus,
            )
            else -> null
        }
    }
}
