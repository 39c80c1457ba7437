package uk.co.valroro.feature.purchase.data.verify

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends a store purchase to the backend, which checks it and records what it unlocks. */
internal interface PurchasesApi {
    @POST("/api/v1/purchases/verify")
    fun verify(@Body body: VerifyPurchaseDto): Completable
}
