/*
 * Declares the form-encoded session refresh. It posts the current token's three fields plus a
 * registration id and answers with a single LoginResponseDto.
 */
package uk.co.valroro.lib.network

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Session endpoints called without the auth interceptor (see NetworkModule.provideSessionsApi).
 */
interface SessionsApi {
    @FormUrlEncoded
    @POST("/api/v1/sessions/refresh")
    fun refreshSession(
        @Field("accessToken") accessToken: String,
        @Field("refreshToken") refreshToken: String,
        @Field("clientId") clientId: String,
        @Field("registrationId") registrationId: String
    ): Single<LoginResponseDto>
}
