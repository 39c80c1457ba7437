/*
 * Describes the JSON shape of a folder as Gson reads it. Each property maps to the key in its
 * @SerializedName and defaults to null, so a missing key stays null instead of failing.
 * FolderMapper turns it into a domain Folder and fills in defaults for those nulls. The class acts
 * as a SubscriptionScope and an IAPScope through its productName and subscriptionPlanRestrictions
 * overrides, which PremiumStatusMapper is given.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Every field is nullable, so callers supply their own defaults; FolderMapper uses false for the
 * flags and 0 for the counts.
 */
class FolderDto(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("parent_folder_id")
    val parentFolderId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("view_type")
    val viewType: String? = null,

    @SerializedName("premium_only")
    val premiumOnly: Boolean? = null,

    @SerializedName("has_nested_folders")
    val hasNestedFolders: Boolean? = null,

    @SerializedName("nested_folders_count")
    val nestedFoldersCount: Int? = null,

    @SerializedName("assets_count")
    val assetsCount: Int? = null,

    @SerializedName("has_assets")
    val hasAssets: Boolean? = null,

    @SerializedName("hide_names")
    val hideNames: Boolean? = null,

    @SerializedName("product_name")
    override val productName: String? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("images")
    val images: FolderDto.Images? = null,

    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null

) : SubscriptionScope, IAPScope {


    /**
     * An optional metadata block. FolderMapper prefers its secondaryImage and coverImage over the
     * top-level images, and prefers linkUrl over androidLinkUrl.
     */
    class Meta(

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("android_link_url")
        val androidLinkUrl: String? = null,

        @SerializedName("link_url")
        val linkUrl: String? = null,

        @SerializedName("links_appear_native")
        val linksAppearNative: Boolean? = null,

        @SerializedName("links_shareable")
        val linksShareable: Boolean? = null,

        @SerializedName("cover_image")
        val coverImage: ImageDto? = null,

        @SerializedName("secondary_image")
        val secondaryImage: ImageDto? = null,

        @SerializedName("images")
        val images: FolderDto.Images? = null,


    )

    /**
     * This shape appears both at top level and inside Meta. FolderMapper reads only the top-level
     * copy, and only as a fallback.
     */
    class Images(
        @SerializedName("thumbnail")
        val thumbnail: ImageDto? = null,
        @SerializedName("cover")
        val cover: ImageDto? = null
    )
}
