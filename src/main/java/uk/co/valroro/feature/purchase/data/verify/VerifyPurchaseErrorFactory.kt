/*
 * Turns an error response body from the verification endpoint into a domain VerifyPurchaseError.
 * Gson parses the body into RootDto, whose errors object carries codes keyed by field, and fixed
 * codes are then matched in priority order. When nothing matches, the method returns null and the
 * caller keeps the original throwable.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dagger.Reusable
import java.io.Reader
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseError

@Reusable
internal class VerifyPurchaseErrorFactory @Inject constructor() {

  private val gson = Gson()

  fun toPurchaseError(purchase: Purchase, responseReader: Reader, throwable: Throwable): Throwable? {
    // Gson returns null for an empty stream, which is why root is nullable. Malformed JSON throws
    // instead of returning null.
    val root: RootDto? = gson.fromJson(responseReader, RootDto::class.java)
    val errors = root?.error
    val purchaseId: String? = errors?.purchaseId
    val subscriptionId: String? = errors?.subscription
    val googleError: String? = errors?.google
    // Order matters. A body with purchase_id "required" and also a google entry yields
    // fromRequired, because the purchase_id checks run first. Any non-null google value counts,
    // whatever its text.
    return when {
      purchaseId == "exclusive" -> VerifyPurchaseError.fromExclusive(purchase, throwable)
      purchaseId == "required" -> VerifyPurchaseError.fromRequired(purchase, throwable)
      subscriptionId == "invalid" -> VerifyPurchaseError.fromInvalid(purchase, throwable)
      googleError != null -> VerifyPurchaseError.fromGoogle(purchase, throwable)
      else -> null
    }
  }

  internal class RootDto(
      @SerializedName("errors") val error: Aggregated?
  ) {
    /**
     * Every field is nullable because any of them may be absent from the body.
     */
    internal class Aggregated(
        @SerializedName("purchase_id") val purchaseId: String?,
        @SerializedName("subscription") val subscription: String?,
        @SerializedName("google") val google: String?
    )
  }
}
