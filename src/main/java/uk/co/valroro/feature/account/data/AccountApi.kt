/*
 * Retrofit calls on the account endpoint: GET reads the account, PATCH sends changes, and each
 * answers once with AccountResponseDto.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface AccountApi {
    @GET("/api/v2/account")
    fun account(): Single<AccountResponseDto>

    @PATCH("/api/v2/account")
    fun update(@Body body: UpdateAccountDto): Single<AccountResponseDto>

    @dagger.Module
    object Module {
        // Unscoped, so retrofit.create runs per injection.
        @dagger.Provides
        fun accountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)
    }
}
