/*
 * Retrofit endpoints for the backend's payment lock: read it, create it with a device description,
 * or delete it. The nested Dagger module builds the interface from the app's Retrofit. Reads and
 * creates both return the lock wrapped under a data key.
 */
package uk.co.valroro.feature.purchase.data

import android.os.Build
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import uk.co.valroro.feature.purchase.domain.PaymentLock

/** The backend's payment lock (a purchase ticket): 404 when none, 409 when another is held. */
interface PaywallLockApi {
    @GET("/api/v1/payment_lock")
    fun getPaymentLock(): Single<PaymentTicketResponseDto>

    /**
     * The body is normally built by PaymentTicketDataDto.create.
     */
    @POST("/api/v1/payment_lock")
    fun createPaymentLock(@Body body: PaymentTicketDataDto): Single<PaymentTicketResponseDto>

    /**
     * No body is expected back, only success or an error.
     */
    @DELETE("/api/v1/payment_lock")
    fun removePaymentLock(): Completable

    @dagger.Module
    object Module {
        @dagger.Provides
        fun paywallLockApi(retrofit: Retrofit): PaywallLockApi = retrofit.create(PaywallLockApi::class.java)
    }
}

/**
 * Gson reads the lock from the response's data field.
 */
class PaymentTicketResponseDto(
    @SerializedName("data")
    val data: PaymentLock,
)

class PaymentTicketDataDto(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("device_summary")
    val deviceSummary: String,
) {
    companion object {
        /**
         * A maker "X" with model "Y" on release "14" gives "X Y (Android 14)"; the platform is
         * always PLATFORM_ANDROID.
         */
        fun create() = PaymentTicketDataDto(
            platform = PaymentLock.PLATFORM_ANDROID,
            deviceSummary = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})",
        )
    }
}
