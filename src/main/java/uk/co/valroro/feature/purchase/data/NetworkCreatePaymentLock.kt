/*
 * Creates a payment lock using the first configuration emitted. With the paywall lock enabled it
 * posts a new ticket, saves the returned lock and turns a 409 conflict into an Existing state
 * parsed from the error body. Otherwise it returns a locally built New lock and touches neither
 * the network nor storage.
 */
package uk.co.valroro.feature.purchase.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import io.reactivex.Single
import java.io.InputStreamReader
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock

class NetworkCreatePaymentLock @Inject constructor(
    private val gson: Gson,
    private val paymentLockStorage: PaymentLockStorage,
    private val getConfiguration: GetConfiguration,
    private val apiProvider: Provider<PaywallLockApi>
) : CreatePaymentLock {

    /**
     * Resolved through the provider on every access.
     */
    private val api
        get() = apiProvider.get()

    /**
     * Stamped with the current time and never saved to storage.
     */
    private fun createDummyLock(): Single<CreatePaymentLock.State> {
        val dummyCreatedAt = OffsetDateTime.now().toString()
        val dummyDeviceSummary = "Dummy device summary"
        val dummyLock = PaymentLock("0", dummyCreatedAt, "Android", dummyDeviceSummary)
        return Single.just(CreatePaymentLock.State.New(dummyLock))
    }

    private fun createLockRemotely(): Single<CreatePaymentLock.State> {
        // Only a mapped New state is saved. The conflict handler sits after the save, so an
        // Existing state produced from a 409 is not written.
        return api.createPaymentLock(PaymentTicketDataDto.create())
            .map { mapCreatedPaymentTicket(it) }
            .doOnSuccess { it.save() }
            .onErrorResumeNext { it.parseConflict() }
    }

    private fun CreatePaymentLock.State.save() {
        paymentLockStorage.saveLock(lock)
    }

    /**
     * The flag is true only when the body's createdAt matches the stored key and the lock is
     * available. A 409 without a body throws here, so the subscriber gets an error instead of a
     * state, and every other error passes through unchanged.
     */
    private fun Throwable.parseConflict(): Single<CreatePaymentLock.State> {
        return if (this is HttpException && code() == 409) {
            val errorBody = response()?.errorBody() ?: throw IllegalArgumentException("missing error body for 409 response, can not parse lock")
            val reader = JsonReader(InputStreamReader(errorBody.byteStream()))
            val type = object : TypeToken<PaymentTicketResponseDto>() {}.type
            val lockDto: PaymentTicketResponseDto = gson.fromJson(reader, type)
            val lock = lockDto.data
            val isCurrentAndAvailable = paymentLockStorage.isCurrentLock(lock) && lock.isAvailable()
            Single.just(CreatePaymentLock.State.Existing(lock, isCurrentAndAvailable))
        } else {
            Single.error(this)
        }
    }

    private fun Configuration.chooseSource(): Single<CreatePaymentLock.State> {
        return when {
            paywallLockEnabled -> createLockRemotely()
            else -> createDummyLock()
        }
    }

    /**
     * take(1) then firstOrError reads exactly one configuration, and a stream that completes
     * without emitting fails with NoSuchElementException.
     */
    override fun invoke() = getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { config: Configuration ->
                config.chooseSource()
            }

    companion object {
        @JvmStatic
        fun mapCreatedPaymentTicket(dto: PaymentTicketResponseDto): CreatePaymentLock.State = CreatePaymentLock.State.New(dto.data)
    }
}
