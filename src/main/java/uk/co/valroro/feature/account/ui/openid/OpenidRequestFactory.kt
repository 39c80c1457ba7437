/*
 * Builds the AppAuth requests of an OpenID Connect sign-in from the first configuration emitted.
 * Both public methods reduce it to the OpenID settings and flatMap those into the settings paired
 * with the provider's AuthorizationServiceConfiguration. The authorization path turns the pair
 * into a code-flow request. The token path turns the pair and an authorization response into a
 * code exchange. The companion's static functions take the factory, settings or response as
 * parameters, matching the function types cast at each stage.
 */
package uk.co.valroro.feature.account.ui.openid

import android.net.Uri
import io.reactivex.Single
import javax.inject.Inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/**
 * Builds the AppAuth requests of the OpenID sign-in from the configuration: the authorization
 * request (after the provider's discovery document is fetched from its host) and the code
 * exchange request for an authorization response.
 */
class OpenidRequestFactory @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val checkRedirectUri: CheckRedirectUri,
    private val fetchAuthServiceConfiguration: FetchAuthServiceConfiguration
) {

    /**
     * The casts only give the function objects the types each operator expects: configuration to
     * settings, settings to pair, and pair to request.
     */
    @Suppress("UNCHECKED_CAST")
    fun createAuthorizationRequest(): Single<AuthorizationRequest> = openIdConnect()
        .flatMap(RequestFactoryFunction(this, 1) as (Configuration.OpenIdConnect) -> Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>>)
        .map(RequestFactoryFunction(this, 0) as (Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>) -> AuthorizationRequest)

    /** The code exchange of [response], built with the OpenID settings and provider it was authorized with. */
    @Suppress("UNCHECKED_CAST")
    fun createTokenRequest(response: AuthorizationResponse): Single<TokenRequest> = getConfiguration()
        .firstOrError()
        .map(AvatarUploadTarget(18) as (Configuration) -> Configuration.OpenIdConnect)
        .flatMap(RequestFactoryFunction(this, 1) as (Configuration.OpenIdConnect) -> Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>>)
        .map(ConfigurationFunction(response, 1) as (Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>) -> TokenRequest)

    /**
     * firstOrError takes just one configuration and fails with NoSuchElementException if the
     * source completes empty.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openIdConnect(): Single<Configuration.OpenIdConnect> = getConfiguration()
        .firstOrError()
        .map(RequestFactoryFunction(this, 2) as (Configuration) -> Configuration.OpenIdConnect)

    /**
     * Uses the code response type with the configured scopes. A null clientId throws
     * IllegalArgumentException whose message includes the settings.
     */
    private fun authorizationRequest(
        oidc: Configuration.OpenIdConnect,
        serviceConfiguration: AuthorizationServiceConfiguration
    ): AuthorizationRequest = AuthorizationRequest.Builder(
        serviceConfiguration,
        requireNotNull(oidc.clientId) { "missing clientId in $oidc" },
        ResponseTypeValues.CODE,
        Uri.parse(oidc.redirectUri)
    ).setScopes(oidc.scopes).build()

    /**
     * The companion can reach the factory's private members, so handlePair can call
     * authorizationRequest.
     */
    companion object {
        @JvmStatic
        fun handleConfiguration(factory: OpenidRequestFactory, configuration: Configuration): Configuration.OpenIdConnect =
            configuration.openIdConnect

        // Checks the redirect URI before anything is fetched, then pairs the discovery result with
        // these same settings.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleOpenIdConnect(
            factory: OpenidRequestFactory,
            oidc: Configuration.OpenIdConnect
        ): Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>> {
            val redirectUri = requireNotNull(oidc.redirectUri) { "missing redirectUri in $oidc" }
            // check throws IllegalStateException when no activity of this app receives the URI, so
            // no discovery fetch starts.
            check(factory.checkRedirectUri(redirectUri)) { "No activity receives the redirect uri $redirectUri" }
            return factory.fetchAuthServiceConfiguration(discoveryEndpoint(oidc))
                .map(ConfigurationFunction(oidc, 0) as (AuthorizationServiceConfiguration) -> Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>)
        }

        @JvmStatic
        fun mapConfiguration(configuration: Configuration): Configuration.OpenIdConnect = configuration.openIdConnect

        /** The OpenID settings paired with the provider's configuration fetched for them. */
        @JvmStatic
        fun handleServiceConfiguration(
            oidc: Configuration.OpenIdConnect,
            serviceConfiguration: AuthorizationServiceConfiguration
        ): Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration> = oidc to serviceConfiguration

        /** The code exchange of [response]; the settings' client secret, when there is one, goes along. */
        @JvmStatic
        fun handleAuthorizationPair(
            response: AuthorizationResponse,
            pair: Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>
        ): TokenRequest {
            val secret = pair.first.clientSecret
            // With a null secret the exchange is sent as is. Otherwise, for example, secret "s3"
            // adds the extra parameter client_secret=s3.
            return if (secret == null) response.createTokenExchangeRequest()
            else response.createTokenExchangeRequest(mapOf("client_secret" to secret))
        }

        // Unpacks the pair into the settings and the provider configuration.
        @JvmStatic
        fun handlePair(
            factory: OpenidRequestFactory,
            pair: Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>
        ): AuthorizationRequest = factory.authorizationRequest(pair.first, pair.second)

        /** The host is either a bare host name (https is assumed) or a base URL. */
        private fun discoveryEndpoint(oidc: Configuration.OpenIdConnect): String {
            // trimEnd drops every trailing slash, so "id.example.com//" becomes "id.example.com".
            // A null host throws IllegalArgumentException.
            val host = requireNotNull(oidc.host) { "missing host in $oidc" }.trimEnd('/')
            val base = if (host.contains("://")) host else "https://$host"
            return "$base/.well-known/openid-configuration"
        }
    }
}
