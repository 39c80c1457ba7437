package uk.co.valroro.feature.purchase.domain.verify

import com.android.billingclient.api.Purchase

/** The backend refused a purchase (HTTP 400 with a known reason). */
sealed class VerifyPurchaseError(
    val purchaseToken: String,
    val productIds: List<String>,
    reason: String,
    cause: Throwable,
) : Exception("Purchase refused: $reason", cause) {

    /** The purchase belongs to another account. */
    class Exclusive(purchase: Purchase, cause: Throwable) :
        VerifyPurchaseError(purchase.purchaseToken, purchase.products, "exclusive", cause)

    /** The request named no purchase. */
    class Required(purchase: Purchase, cause: Throwable) :
        VerifyPurchaseError(purchase.purchaseToken, purchase.products, "required", cause)

    /** The subscription is not one the backend sells. */
    class Invalid(purchase: Purchase, cause: Throwable) :
        VerifyPurchaseError(purchase.purchaseToken, purchase.products, "invalid", cause)

    /** The store did not confirm the purchase to the backend. */
    class Google(purchase: Purchase, cause: Throwable) :
        VerifyPurchaseError(purchase.purchaseToken, purchase.products, "google", cause)

    companion object {
        fun fromExclusive(purchase: Purchase, throwable: Throwable): VerifyPurchaseError = Exclusive(purchase, throwable)
        fun fromRequired(purchase: Purchase, throwable: Throwable): VerifyPurchaseError = Required(purchase, throwable)
        fun fromInvalid(purchase: Purchase, throwable: Throwable): VerifyPurchaseError = Invalid(purchase, throwable)
        fun fromGoogle(purchase: Purchase, throwable: Throwable): VerifyPurchaseError = Google(purchase, throwable)
    }
}
