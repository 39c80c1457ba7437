/*
 * Fetches the app configuration from the server through Retrofit and turns the loosely filled
 * ConfigDto into a complete Configuration for GetConfiguration. invoke builds the request lazily,
 * then passes the reply to the companion's static mapConfig, which forwards to this instance's
 * private mapConfig. The mapper turns every absent on/off flag into false and gives other missing
 * values fixed defaults. Small helpers build the navigation, social links, walkthrough, legal
 * policies and PubNub parts, and they drop entries that are incomplete or of unknown type.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class NetworkGetConfiguration @Inject constructor(
    private val walkthroughStepMapper: WalkthroughStepMapper,
    private val retrofit: Provider<Retrofit>
) : GetConfiguration {

    /**
     * Single.defer waits until subscription to call retrofit.get() and create the Api proxy, so
     * each subscriber makes its own request. The Observable emits one Configuration and completes,
     * or passes on the request's error. Inside map, this is the NetworkGetConfiguration instance.
     */
    override fun invoke(): Observable<Configuration> = Single.defer {
        retrofit.get()
            .create(Api::class.java).configuration()
    }.map { mapConfig(this, it) }.toObservable()

    private fun mapConfig(configDto: ConfigDto): Configuration {
        // If the OpenID Connect block is missing, every OpenIdConnect field below is null, scopes
        // is empty and enabled is false.
        val oidc = configDto.openIdConnect
        // Other fallbacks are maxHosts 5, both upgrade versions "0", passwordMinLength 0 and
        // subscriptionScope Profile. Policies and pubNub stay null, and menuItems loses null
        // entries and items whose type is missing or unknown.
        return Configuration(
            emailNotificationsEnabled = configDto.emailNotificationsEnabled ?: false,
            registrationInvitationOnly = configDto.registrationInvitationOnly ?: false,
            postsSearchEnabled = configDto.postsSearchEnabled ?: false,
            folderSearchEnabled = configDto.folderSearchEnabled ?: false,
            subscriptionsEnabled = configDto.subscriptionsEnabled ?: false,
            forcedTrialEnabled = configDto.forcedTrialEnabled ?: false,
            loginUsingMagicLinks = configDto.loginUsingMagicLinks ?: false,
            friendsMessagingEnabled = configDto.friendsMessagingEnabled ?: false,
            gifUploadEnabled = configDto.gifUploadEnabled ?: false,
            invitationLinkMoreMenuEnabled = configDto.invitationLinkMoreMenuEnabled ?: false,
            invitationLinkActivityFeedEnabled = configDto.invitationLinkActivityFeedEnabled ?: false,
            areHashtagsEnabled = configDto.hashtags?.enabled ?: false,
            newMembersInActivityFeed = configDto.newMembersInActivityFeed ?: false,
            threadedCommentsEnabled = configDto.threadedCommentsEnabled ?: false,
            stickerPacksEnabled = configDto.stickerPacksEnabled ?: false,
            paywallLockEnabled = configDto.paywallLockEnabled ?: false,
            saml = Configuration.Saml(
                enabled = configDto.saml?.enabled ?: false,
                embedUrl = configDto.saml?.embedUrl,
                buttonLabel = configDto.saml?.buttonLabel
            ),
            openIdConnect = Configuration.OpenIdConnect(
                clientSecret = oidc?.clientSecret,
                clientId = oidc?.clientId,
                callbackUri = oidc?.callbackUri,
                redirectUri = oidc?.redirectUri,
                host = oidc?.host,
                buttonLabel = oidc?.buttonLabel,
                scopes = oidc?.scopes.orEmpty().filterNotNull(),
                enabled = oidc?.enabled ?: false
            ),
            privacyPolicy = configDto.legal?.privacyPolicy?.toPolicy(),
            termsConditions = configDto.legal?.termsConditions?.toPolicy(),
            cookiePolicy = configDto.legal?.cookiePolicy?.toPolicy(),
            livestream = Configuration.Livestream(
                subscriptionScope = configDto.subscriptionScope ?: SubscriptionScope.Profile,
                holdingMessage = configDto.livestream?.holdingMessage,
                agoraAppId = configDto.livestream?.agoraAppId,
                maxHosts = configDto.livestream?.maxHosts ?: 5
            ),
            analytics = Configuration.Analytics(
                id = configDto.analytics?.id,
                url = configDto.analytics?.url
            ),
            pubNub = configDto.pubNub?.toPubNub(),
            livestreamingUrl = configDto.livestreamingUrls?.livestreamingUrl,
            upgradeInfo = Configuration.UpgradeInfo(
                enterpriseUrl = configDto.enterpriseDistribution?.url,
                enterpriseVersion = configDto.enterpriseDistribution?.version ?: "0",
                minSupportedVersion = configDto.minSupportedVersion?.value ?: "0"
            ),
            socialIcons = buildSocialLinks(configDto),
            homeNavigation = configDto.homeNavigation?.toNavigation(configDto) ?: Configuration.Navigation(),
            menuItems = configDto.menuItems.orEmpty().filterNotNull().mapNotNull { it.toNavigation(configDto) },
            colors = configDto.colors.orEmpty(),
            walkthrough = configDto.walkthrough.toWalkthrough(),
            usernameCustomisationDescription = configDto.usernameCustomisations?.value,
            homeScreen = buildHomeScreen(configDto),
            appName = configDto.appName ?: "",
            multipleStreamersEnabled = configDto.multipleStreamersEnabled ?: false,
            appIcons = Configuration.Icon.parseIcons(configDto.appIcons.orEmpty()),
            headerLogos = Configuration.Icon.parseIcons(configDto.headerLogos?.icons.orEmpty()),
            profileFieldHeaderLogoEnabled = configDto.profileFieldHeaderLogoEnabled ?: false,
            passwordPolicyEnabled = configDto.passwordPolicyEnabled ?: false,
            passwordMinLength = configDto.passwordValidations?.minLength ?: 0
        )
    }

    /**
     * A missing homeScreen or sections block turns all three section switches off. The navigation
     * item is parsed like the other navigation entries and falls back to a default Navigation.
     */
    private fun buildHomeScreen(config: ConfigDto): Configuration.HomeScreen {
        val gui = config.homeScreen
        return Configuration.HomeScreen(
            navigationItem = gui?.navigationItem?.toNavigation(config) ?: Configuration.Navigation(),
            homeUpcomingEventsEnabled = gui?.sections?.upcomingEvents ?: false,
            homeRecentPostsEnabled = gui?.sections?.recentPosts ?: false,
            homeMyGroupsEnabled = gui?.sections?.myGroups ?: false
        )
    }

    // First non-blank URL of the image, in order of preference.
    private fun extractImageUrl(image: ConfigDto.UrlIcons.Image?): String? = when {
        // isNullOrBlank also rejects whitespace-only text, so for url "  " and alternateUrl
        // "b.png" the result is "b.png". A null image, or all three URLs null or blank, gives
        // null.
        !image?.url.isNullOrBlank() -> image?.url
        !image?.alternateUrl.isNullOrBlank() -> image?.alternateUrl
        !image?.fallbackUrl.isNullOrBlank() -> image?.fallbackUrl
        else -> null
    }

    /**
     * Returns null, so the caller drops the item, when type is null or matches no Type entry. url
     * beats alternateUrl only by nullness, so a blank url is kept, unlike in extractImageUrl.
     * storeUrl comes from the top-level configuration.
     */
    private fun ConfigDto.Navigation.toNavigation(
        config: ConfigDto
    ): Configuration.Navigation? =
        type?.parseNavigationType()?.let { type ->
            Configuration.Navigation(
                type = type,
                archiveFolderId = archiveFolderId,
                folderId = folderId,
                title = title,
                url = url ?: alternateUrl,
                wallId = wallId,
                storeUrl = config.storeUrl
            )
        }

    /**
     * Ignores case and takes the first match, so if an entry's raw were "folder", both "Folder"
     * and "FOLDER" would map to it.
     */
    private fun String.parseNavigationType(): Configuration.Navigation.Type? =
        Configuration.Navigation.Type.entries
            .firstOrNull { type -> type.raw.equals(this, true) }

    /**
     * An entry is added under its fixed lower-case key only when extractImageUrl finds a usable
     * URL, and twitter and x stay separate keys. A missing urlIcons block gives an empty map.
     */
    private fun buildSocialLinks(config: ConfigDto): Map<String, String> = config.urlIcons?.let { icons ->
        val map = mutableMapOf<String, String>()
        extractImageUrl(icons.facebook)?.let { map.put("facebook", it) }
        extractImageUrl(icons.instagram)?.let { map.put("instagram", it) }
        extractImageUrl(icons.linkedin)?.let { map.put("linkedin", it) }
        extractImageUrl(icons.reddit)?.let { map.put("reddit", it) }
        extractImageUrl(icons.soundcloud)?.let { map.put("soundcloud", it) }
        extractImageUrl(icons.spotify)?.let { map.put("spotify", it) }
        extractImageUrl(icons.tiktok)?.let { map.put("tiktok", it) }
        extractImageUrl(icons.twitter)?.let { map.put("twitter", it) }
        extractImageUrl(icons.x)?.let { map.put("x", it) }
        map
    }.orEmpty()

    /**
     * A missing walkthrough yields the default Walkthrough. Null steps are removed before mapping
     * and steps the mapper returns null for are dropped, so fewer steps than sent may remain.
     */
    private fun ConfigDto.Walkthrough?.toWalkthrough(): Configuration.Walkthrough = this?.let {
        Configuration.Walkthrough(
            enabled = enabled ?: false,
            finishButtonText = finishButtonText,
            finishButtonDeeplink = finishButtonDeeplink,
            steps = steps.orEmpty().filterNotNull().mapNotNull(walkthroughStepMapper::map)
        )
    } ?: Configuration.Walkthrough()

    // A policy without a URL is treated as absent.
    private fun ConfigDto.Legal.PrivacyPolicy.toPolicy(): Configuration.Policy? = when {
        // Whitespace-only URLs count as missing too, and a URL without a version gets version 0.
        // This serves the privacy, terms and cookie entries alike.
        url.isNullOrBlank() -> null
        else -> Configuration.Policy(version ?: 0, url)
    }

    // PubNub is only configured when both the prefix and the subscribe key are present.
    private fun ConfigDto.Pubnub.toPubNub(): Configuration.PubNub? = when {
        // Blank counts as missing. After this check both values are non-null, and the channels and
        // origin are copied even when null.
        prefix.isNullOrBlank() || subscribeKey.isNullOrBlank() -> null
        else -> Configuration.PubNub(
            channelControl = channelControl,
            channelControlV2 = channelControlV2,
            channelPresence = channelPresence,
            channelLivestream = channelLivestream,
            subscribeKey = subscribeKey,
            prefix = prefix,
            origin = origin
        )
    }

    /**
     * invoke's map step calls this with the instance itself as the first argument.
     */
    companion object {
        /** The app's configuration from the server's answer (DeleteAccountDispatchFunction 9). */
        @JvmStatic
        fun mapConfig(getConfiguration: NetworkGetConfiguration, configDto: ConfigDto): Configuration =
            getConfiguration.mapConfig(configDto)
    }

    /**
     * Retrofit implements this interface on each subscription. The request carries MaxAge of 1
     * second and MaxStale of 90 days.
     */
    interface Api {
        @GET("/api/v1/configuration")
        @MaxAge(until = 1, unit = TimeUnit.SECONDS)
        @MaxStale(until = 90, unit = TimeUnit.DAYS)
        fun configuration(): Single<ConfigDto>
    }
}
