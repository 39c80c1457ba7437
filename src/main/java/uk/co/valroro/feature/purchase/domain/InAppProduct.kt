package uk.co.valroro.feature.purchase.domain

import com.android.billingclient.api.ProductDetails

/**
 * A one-time product the backend sells (title, description, image) with the store's details of
 * it ([details]: price, and what the purchase flow needs).
 */
data class InAppProduct(
    val productId: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val details: ProductDetails,
) {
    /** The store's formatted price, e.g. "£4.99"; null when the store gives none. */
    val price: String?
        get() = details.oneTimePurchaseOfferDetails?.formattedPrice
}
