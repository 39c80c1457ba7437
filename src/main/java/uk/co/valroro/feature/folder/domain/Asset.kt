/*
 * Models the kinds of media a folder asset can be as a sealed set of immutable data classes, each
 * carrying an id, an optional name and a premium status. The interface's shared properties switch
 * exhaustively over the five cases, so adding a case forces each of those `when` blocks to be
 * updated. Article also turns its raw published text into a zoned timestamp on demand.
 */
package uk.co.valroro.feature.folder.domain

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

sealed interface Asset : WithEntityId, AssetItem {
    override val id: String
    val name: String?
    val premiumStatus: PremiumStatus

    /**
     * Document never has a preview; Image and Video always return their required image; Track and
     * Article return their optional image, which can be null.
     */
    val previewImage: uk.co.valroro.feature.image.domain.Image?
        get() = when (this) {
            is Image -> file
            is Video -> image
            is Track -> thumbnail
            is Article -> image
            is Document -> null
        }

    /**
     * Only Free counts as non-premium; both paid kinds, one-off purchase and subscription, return
     * true.
     */
    val isPremium: Boolean
        get() = premiumStatus is PremiumStatus.InAppPurchase ||
            premiumStatus is PremiumStatus.Subscription

    // Name of the first subscription plan that has a non-blank name
    val subscriptionPlanName: String?
        get() = when (val status = premiumStatus) {
            // Free and in-app purchases have no plan name; for a subscription whose plans are
            // named "" then "Gold", the result is "Gold", and with no named plan it is null.
            PremiumStatus.Free -> null
            is PremiumStatus.InAppPurchase -> null
            is PremiumStatus.Subscription -> status.plans.firstOrNull { plan: SubscriptionPlan ->
                !plan.name.isNullOrBlank()
            }?.name
        }

    // Copy of this asset with the name cleared
    fun withoutName(): Asset = when (this) {
        is Article -> copy(name = null)
        is Document -> copy(name = null)
        is Image -> copy(name = null)
        is Track -> copy(name = null)
        is Video -> copy(name = null)
    }

    data class Image(
        override val id: String,
        override val name: String? = null,
        val downloadable: Boolean = false,
        val file: uk.co.valroro.feature.image.domain.Image,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset

    data class Video(
        override val id: String,
        override val name: String? = null,
        val image: uk.co.valroro.feature.image.domain.Image,
        val fileId: String,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset

    data class Track(
        override val id: String,
        override val name: String? = null,
        val fileId: String,
        val fileUrl: String,
        val durationMs: Long = 0,
        val downloadable: Boolean = false,
        val artistsNames: List<String> = listOf(),
        val thumbnail: uk.co.valroro.feature.image.domain.Image? = null,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset {
        /**
         * Integer division truncates, so 2999 ms gives 2 and 999 ms gives 0.
         */
        val durationSeconds: Long
            get() = durationMs / 1000L
    }

    data class Document(
        override val id: String,
        override val name: String? = null,
        val fileUrl: String,
        val downloadable: Boolean = false,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset

    data class Article(
        override val id: String,
        override val name: String? = null,
        val image: uk.co.valroro.feature.image.domain.Image? = null,
        val articleId: String,
        val displayUrl: String,
        val title: String? = null,
        val summary: String? = null,
        val publishedAt: String? = null,
        val hidePublishedDate: Boolean = false,
        override val premiumStatus: PremiumStatus = PremiumStatus.Free,
    ) : Asset {
        /**
         * Recomputed on every read; the same instant is shifted into the device's default zone, so
         * 10:00 at +00:00 read in a +01:00 zone comes back as 11:00 at +01:00.
         */
        val publishedDateTime: ZonedDateTime?
            get() {
                val text = publishedAt ?: return null
                return try {
                    ZonedDateTime
                        .parse(text, DateTimeFormatter.ISO_DATE_TIME)
                        .withZoneSameInstant(ZoneId.systemDefault())
                } catch (exc: DateTimeParseException) {
                    // Malformed text, or text lacking an offset or zone, gives null instead of
                    // throwing, so callers see it exactly like a missing date.
                    null
                }
            }
    }
}
