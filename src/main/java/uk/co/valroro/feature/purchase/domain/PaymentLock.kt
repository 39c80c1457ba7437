package uk.co.valroro.feature.purchase.domain

import com.google.gson.annotations.SerializedName

/**
 * The backend's purchase ticket: while one exists, no other purchase may start (on any device).
 */
data class PaymentLock(
    @SerializedName("id")
    val id: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("device_summary")
    val deviceSummary: String,
) {
    val title: String
        get() = platform

    val description: String
        get() = deviceSummary

    /** A lock taken on Android, which a purchase on this platform may continue with. */
    fun isAvailable(): Boolean = platform.equals(PLATFORM_ANDROID, ignoreCase = true)

    fun toException(): Exception = Exception(this)

    class Exception(val paymentLock: PaymentLock) :
        kotlin.Exception("A purchase is already in progress (${paymentLock.platform}, ${paymentLock.createdAt})")

    companion object {
        const val PLATFORM_ANDROID = "Android"
    }
}
