package uk.co.valroro.lib.billingclient

/**
 * A failed Play Billing call, with its response code sorted into the cases the app tells apart.
 */
class BillingError(
    val code: Code,
    val responseCode: Int,
    debugMessage: String? = null
) : Exception("Billing error $code ($responseCode): $debugMessage") {

    enum class Code {
        BILLING_UNAVAILABLE,
        FEATURE_NOT_SUPPORTED,
        SERVICE_UNAVAILABLE,
        DEVELOPER_ERROR,
        FATAL,
        ITEM_ALREADY_OWNED,
        ITEM_NOT_OWNED,
        ITEM_UNAVAILABLE,
        USER_CANCELED,
        NETWORK_ERROR
    }

    companion object {
        @JvmStatic
        fun isBillingError(throwable: Throwable): Boolean = throwable is BillingError
    }
}
