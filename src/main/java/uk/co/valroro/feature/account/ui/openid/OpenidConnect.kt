/*
 * Exchanges an AppAuth access token for the app's login response. fetchLogin takes the first
 * configuration emission, then posts the token as an access_token JSON body to the configured
 * OpenID Connect callback URL through a Retrofit-created Api, all subscribed on the io scheduler.
 */
package uk.co.valroro.feature.account.ui.openid

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import net.openid.appauth.TokenResponse
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.network.LoginResponseDto

class OpenidConnect @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val retrofit: Retrofit
) {
    /**
     * firstOrError fails the Single if the configuration stream completes without emitting, and it
     * ignores any later configuration emissions.
     */
    fun fetchLogin(tokenResponse: TokenResponse): Single<LoginResponseDto> = getConfiguration()
        .firstOrError()
        .flatMap { createOpenIdSource(tokenResponse, this, it) }
        .subscribeOn(Schedulers.io())

    interface Api {
        @POST
        fun openidConnect(@Url callBackUri: String,
                          @Body request: OpenIdRequest): Single<LoginResponseDto>
    }

    class OpenIdRequest(
        @SerializedName("access_token") private val accessToken: String
    ) {
        fun token(): String = accessToken
    }

    companion object {

        @JvmStatic
        private fun createOpenIdSource(
            tokenResponse: TokenResponse,
            connect: OpenidConnect,
            configuration: Configuration): SingleSource<LoginResponseDto> {
            // Both requireNotNull checks throw IllegalArgumentException inside flatMap, which
            // RxJava turns into the Single's error rather than a crash.
            val callBackUri = requireNotNull(configuration.openIdConnect.callbackUri)
            {"missing callBackUri in ${configuration.openIdConnect}" }

            val accessToken = requireNotNull(tokenResponse.accessToken){"accessToken should not be null"}

            val request = OpenIdRequest(accessToken)
            // A new Api proxy is built on every call, and @Url resolves callBackUri against the
            // Retrofit base URL instead of a fixed path.
            val api = connect.retrofit.create(Api::class.java)
            return api.openidConnect(callBackUri, request)
        }
    }
}
