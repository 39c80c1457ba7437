/*
 * A folder as the domain and screens use it. The constructor holds the values read from the
 * server, each with a default, and the computed properties derive link, image and premium facts
 * from them. A Folder is both a FolderItem in a folder's content and a Bookmark.
 */
package uk.co.valroro.feature.folder.domain

import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * A folder of the archive. A folder with a link opens the link instead of its content.
 */
data class Folder(
    override val id: String,
    val parentFolderId: String? = null,
    val name: String? = null,
    val viewType: ViewType = ViewType.FOLDER,
    val premiumOnly: Boolean = false,
    val hasNestedFolders: Boolean = false,
    val nestedFoldersCount: Int = 0,
    val assetsCount: Int = 0,
    val hasAssets: Boolean = false,
    val hideNames: Boolean = false,
    val productName: String? = null,
    val description: String? = null,
    val androidLinkUrl: String? = null,
    val openInApp: Boolean = false,
    val shareable: Boolean = false,
    val coverImage: Image? = null,
    val thumbnail: Image? = null,
    val isBookmarkHidden: Boolean = false,
    val premiumStatus: PremiumStatus = PremiumStatus.Free,
) : FolderItem, Bookmark {

    enum class ViewType { FOLDER, ARTICLE_LIST, GALLERY, LIST }

    val url: String?
        get() = androidLinkUrl

    /**
     * A link of only spaces does not count as a link, yet url still returns that raw value.
     */
    val isLink: Boolean
        get() = !androidLinkUrl.isNullOrBlank()

    val containsFolders: Boolean
        get() = hasNestedFolders

    val isTitleHidden: Boolean
        get() = hideNames

    /**
     * Prefers the thumbnail and falls back to the cover image. It is null only when both are null.
     */
    val image: Image?
        get() = thumbnail ?: coverImage

    /**
     * Free gives false. Both paid kinds, in-app purchase and subscription, give true.
     */
    val isPremium: Boolean
        get() = premiumStatus is PremiumStatus.InAppPurchase ||
            premiumStatus is PremiumStatus.Subscription

    /**
     * For a subscription, this is the first plan whose name is not blank. With plans named null
     * and "Gold", the result is "Gold". With no plans, or only blank names, the result is null.
     */
    val subscriptionPlanName: String?
        get() = when (val status = premiumStatus) {
            // Neither free folders nor in-app purchases carry a plan, so both give null.
            PremiumStatus.Free -> null
            is PremiumStatus.InAppPurchase -> null
            is PremiumStatus.Subscription -> status.plans.firstOrNull { plan: SubscriptionPlan ->
                !plan.name.isNullOrBlank()
            }?.name
        }
}
