package uk.co.valroro.feature.folder.data

import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class AssetMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val premiumStatusMapper: PremiumStatusMapper,
) {

    /**
     * Null for an asset without id or of an unknown type. A product name gates the asset by
     * purchase, otherwise the paywall's plans gate it, as for folders.
     */
    fun toAsset(dto: AssetDto, paywall: Paywall, ownedProducts: OwnedProductsDto): Asset? {
        val id = dto.id ?: return null
        val premiumStatus = if (!dto.productName.isNullOrBlank()) {
            premiumStatusMapper.fromOwnedProducts(scope = dto, ownedProducts = ownedProducts)
        } else {
            premiumStatusMapper.fromPaywall(scope = dto, paywall = paywall)
        }
        val image = dto.image?.let(imageMapper::map)
        val downloadable = dto.downloadable ?: false
        return when (dto.type) {
            "Image" -> Asset.Image(id, dto.name, downloadable, image ?: Image(emptyList()), premiumStatus)
            "Video" -> Asset.Video(id, dto.name, image ?: Image(emptyList()), dto.fileId ?: id, premiumStatus)
            "Track" -> Asset.Track(
                id = id,
                name = dto.name,
                fileId = dto.fileId ?: id,
                fileUrl = dto.fileUrl.orEmpty(),
                durationMs = dto.durationMs ?: 0,
                downloadable = downloadable,
                artistsNames = dto.artistsNames.orEmpty(),
                thumbnail = image,
                premiumStatus = premiumStatus,
            )
            "Document" -> Asset.Document(id, dto.name, dto.fileUrl.orEmpty(), downloadable, premiumStatus)
            "Article" -> Asset.Article(
                id = id,
                name = dto.name,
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
