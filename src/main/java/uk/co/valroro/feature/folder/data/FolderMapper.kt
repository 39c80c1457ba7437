/*
 * Converts a FolderDto into a domain Folder, or returns null when the DTO has no id. Images pass
 * through ImageMapper. Premium status comes from PremiumStatusMapper, which uses owned-product
 * data when the folder names a product and paywall data otherwise. Null flags and counts become
 * false or 0, and an unknown view type falls back to FOLDER. Whether the bookmark is hidden is
 * whatever the home navigation config's matchesId returns for the folder id.
 */
package uk.co.valroro.feature.folder.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class FolderMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val premiumStatusMapper: PremiumStatusMapper
) {

    /**
     * Unknown or null strings map to FOLDER, so an unrecognised value such as "grid" still yields
     * a usable folder.
     */
    private fun parseViewType(raw: String?): Folder.ViewType =
        when (raw) {
            "folder" -> Folder.ViewType.FOLDER
            "article_list" -> Folder.ViewType.ARTICLE_LIST
            "gallery" -> Folder.ViewType.GALLERY
            "list" -> Folder.ViewType.LIST
            else -> Folder.ViewType.FOLDER
        }

    /**
     * Every call must pass all four inputs, although only one of paywall and ownedProducts is
     * used, chosen by whether productName is non-blank.
     */
    fun toFolder(
        dto: FolderDto,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        homeNavigation: Configuration.Navigation
    ): Folder? {

        // The cover prefers meta.secondaryImage and falls back to images.cover. The thumbnail
        // prefers meta.coverImage and falls back to images.thumbnail, so meta's "cover_image" ends
        // up as the thumbnail.
        val meta = dto.meta

        // ---------- cover image ----------
        val cover: Image? =
            meta?.secondaryImage?.let { imageMapper.map(it) }
                ?: dto.images?.cover?.let { imageMapper.map(it) }

        val thumbnail: Image? =
            meta?.coverImage?.let { imageMapper.map(it) }
                ?: dto.images?.thumbnail?.let { imageMapper.map(it) }

        // A missing id aborts the whole mapping; every other missing field gets a default.
        val id = dto.id ?: return null
        val viewType = parseViewType(dto.viewType)

        // A productName of "" or only spaces counts as absent, so that folder takes the paywall
        // route.
        val premiumStatus =
            if (!dto.productName.isNullOrBlank()) {
                premiumStatusMapper.fromOwnedProducts(
                    scope = dto,
                    ownedProducts = ownedProducts
                )
            } else {
                premiumStatusMapper.fromPaywall(
                    scope = dto,
                    paywall = paywall
                )
            }

        // androidLinkUrl takes the first non-blank of linkUrl, then androidLinkUrl. With linkUrl
        // "" and androidLinkUrl "x" the result is "x"; when both are null or blank it is null.
        return Folder(
            id = id,
            parentFolderId = dto.parentFolderId,
            name = dto.name,
            viewType = viewType,
            premiumOnly = dto.premiumOnly ?: false,
            hasNestedFolders = dto.hasNestedFolders ?: false,
            nestedFoldersCount = dto.nestedFoldersCount ?: 0,
            assetsCount = dto.assetsCount ?: 0,
            hasAssets = dto.hasAssets ?: false,
            hideNames = dto.hideNames ?: false,
            productName = dto.productName,
            description = meta?.description,
            androidLinkUrl = listOf(
                meta?.linkUrl,
                meta?.androidLinkUrl
            ).firstOrNull { !it.isNullOrBlank() },
            openInApp = meta?.linksAppearNative ?: false,
            shareable = meta?.linksShareable ?: false,
            coverImage = cover,
            thumbnail = thumbnail,
            isBookmarkHidden = homeNavigation.matchesId(id),
            premiumStatus = premiumStatus
        )
    }

}
