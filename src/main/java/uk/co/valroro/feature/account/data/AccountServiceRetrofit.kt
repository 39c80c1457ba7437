/*
 * Describes the backend's account endpoints for Retrofit, each call returning an RxJava Single or
 * Completable that sends its request when subscribed. JSON bodies use this package's DTOs, while
 * completeOnboarding, changePassword and changeDisplayName send form fields.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.feature.account.domain.MarketingPreferencesResponse
import uk.co.valroro.lib.network.LoginResponseDto

/** The backend's session and sign-up calls (see stubs/backend/README.md for the answers). */
interface AccountServiceRetrofit {
    @POST("/api/v1/sessions")
    fun login(@Body body: LoginParamDto): Single<LoginResponseDto>

    /**
     * registrationId travels in the query string, as this DELETE declares no body.
     */
    @DELETE("/api/v1/sessions")
    fun logout(@Query("registrationId") registrationId: String): Completable

    @POST("/api/v1/accounts")
    fun register(@Body body: RegisterParamDto): Single<RegisterResponseDto>

    /**
     * Sign-in by e-mail takes two calls: this one asks for a link for the address, and
     * magicSessions exchanges a code for the same LoginResponseDto that login answers.
     */
    @POST("/api/v1/magic_links")
    fun magicLinks(@Body body: EmailParamDto): Completable

    @POST("/api/v1/magic_sessions")
    fun magicSessions(@Body body: MagicLinkParamDto): Single<LoginResponseDto>

    /**
     * POST starts a reset for the address; the PUT on the same path completes it with the token
     * and the new password.
     */
    @POST("/api/v1/password_resets")
    fun requestPasswordReset(@Body body: PasswordResetParamDto): Completable

    /** Answers the account's e-mail under "email". */
    @FormUrlEncoded
    @PUT("/api/v1/password_resets")
    fun changePassword(@Field("token") token: String, @Field("password") password: String): Single<Map<String, Any?>>

    @FormUrlEncoded
    @POST("/api/v2/account/complete_onboarding")
    fun completeOnboarding(@Field("step") step: String): Completable

    @GET("/api/v1/accounts/{user_id}/badges")
    fun getBadges(@Path("user_id") userId: String): Single<BadgesResponse>

    @GET("/api/v2/account/marketing_preferences")
    fun getDigestEmailStatus(): Single<MarketingPreferencesResponse>

    /**
     * Answers the same MarketingPreferencesResponse as the GET, so the caller gets the stored
     * state back.
     */
    @PUT("/api/v2/account/marketing_preferences")
    fun setDigestEmailStatus(@Body body: MarketingPreferencesDto): Single<MarketingPreferencesResponse>

    @GET("/api/v2/account/custom_fields")
    fun customUserFields(): Single<CustomUserFieldsDto>

    /** Body {"values": {fieldId: value}}. */
    @PUT("/api/v2/account/custom_fields")
    fun updateCustomUserValues(@Body values: JsonObject): Completable

    @PUT("/api/v2/account/email")
    fun changeDisplayEmail(@Body body: EmailParamDto): Single<ChangeEmailResponseDto>

    /**
     * Returns the raw Response, so a non-2xx answer arrives as a value whose status the caller
     * must check, rather than as an error of the Single.
     */
    @FormUrlEncoded
    @PUT("/api/v2/account/display_name")
    fun changeDisplayName(@Field("displayName") displayName: String): Single<Response<ChangeDisplayNameResponseDto>>

    @GET("/api/v2/account/invite_link")
    fun referralInviteLink(): Single<AccountInviteLinkDto>
}
