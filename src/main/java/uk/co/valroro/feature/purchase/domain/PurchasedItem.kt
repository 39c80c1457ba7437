package uk.co.valroro.feature.purchase.domain

data class PurchasedItem<T>(
    val product: T,
    val purchaseToken: String,
    val status: Status,
) {
    enum class Status {
        /** The store reports the purchase; the backend has not confirmed it yet. */
        GOOGLE_PURCHASED,
        /** The backend verified the purchase. */
        API_VERIFIED,
        /** Verified, then acknowledged to the store. */
        GOOGLE_ACKNOWLEDGED,
    }
}
