/*
 * Models the configuration answer as nested data classes whose fields all default to null, so
 * anything the server omits stays null and each reader picks its own fallback. Navigation is
 * shared by homeNavigation, each menuItems entry and HomeScreen.navigationItem. Walkthrough.Step
 * is also reused by StartupDto.LastWalkthroughStep. WalkthroughStepMapper turns a Step into the
 * domain WalkthroughStep and drops any step whose id is missing or blank.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Answer of GET /api/v1/configuration, read by the mapper in NetworkGetConfiguration. Every field
 * may be missing; Gson names are the property names.
 */
data class ConfigDto(
    val appName: String? = null,
    val emailNotificationsEnabled: Boolean? = null,
    val registrationInvitationOnly: Boolean? = null,
    val postsSearchEnabled: Boolean? = null,
    val folderSearchEnabled: Boolean? = null,
    val subscriptionsEnabled: Boolean? = null,
    val forcedTrialEnabled: Boolean? = null,
    val paywallLockEnabled: Boolean? = null,
    val loginUsingMagicLinks: Boolean? = null,
    val friendsMessagingEnabled: Boolean? = null,
    val gifUploadEnabled: Boolean? = null,
    val invitationLinkMoreMenuEnabled: Boolean? = null,
    val invitationLinkActivityFeedEnabled: Boolean? = null,
    val newMembersInActivityFeed: Boolean? = null,
    val threadedCommentsEnabled: Boolean? = null,
    val stickerPacksEnabled: Boolean? = null,
    val multipleStreamersEnabled: Boolean? = null,
    val profileFieldHeaderLogoEnabled: Boolean? = null,
    val passwordPolicyEnabled: Boolean? = null,
    val hashtags: Hashtags? = null,
    val passwordValidations: PasswordValidations? = null,
    val saml: Saml? = null,
    val openIdConnect: OpenIdConnect? = null,
    val legal: Legal? = null,
    val livestream: Livestream? = null,
    val subscriptionScope: SubscriptionScopeDto? = null,
    val analytics: Analytics? = null,
    val pubNub: Pubnub? = null,
    val livestreamingUrls: LivestreamingUrls? = null,
    val enterpriseDistribution: EnterpriseDistribution? = null,
    val minSupportedVersion: MinSupportedVersion? = null,
    val urlIcons: UrlIcons? = null,
    val homeNavigation: Navigation? = null,
    val menuItems: List<Navigation?>? = null,
    val storeUrl: String? = null,
    val homeScreen: HomeScreen? = null,
    val colors: Map<String, String>? = null,
    val walkthrough: Walkthrough? = null,
    val usernameCustomisations: UsernameCustomisations? = null,
    val appIcons: Map<String, String>? = null,
    val headerLogos: HeaderLogos? = null,
) {
    /** The plans a livestream viewer needs: Gson reads this concrete form of the scope. */
    data class SubscriptionScopeDto(
        @SerializedName("subscription_plan_restrictions")
        override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
    ) : SubscriptionScope

    // Holds only the hashtag switch, which is null when the section or the flag is absent.
    data class Hashtags(val enabled: Boolean? = null)

    data class PasswordValidations(val minLength: Int? = null)

    data class Saml(
        val enabled: Boolean? = null,
        val embedUrl: String? = null,
        val buttonLabel: String? = null,
    )

    // OpenID Connect sign-in settings; scopes may contain null entries as well as being null
    // itself, so a reader has to skip them.
    data class OpenIdConnect(
        val enabled: Boolean? = null,
        val clientId: String? = null,
        val clientSecret: String? = null,
        val callbackUri: String? = null,
        val redirectUri: String? = null,
        val host: String? = null,
        val buttonLabel: String? = null,
        val scopes: List<String?>? = null,
    )

    // All three legal documents use one shape, a URL and an Int version, through the same nested
    // type.
    data class Legal(
        val privacyPolicy: PrivacyPolicy? = null,
        val termsConditions: PrivacyPolicy? = null,
        val cookiePolicy: PrivacyPolicy? = null,
    ) {
        data class PrivacyPolicy(val url: String? = null, val version: Int? = null)
    }

    // Holds the livestream settings. maxHosts stays null when the server sends no value, and
    // nothing here supplies a default.
    data class Livestream(
        val holdingMessage: String? = null,
        val agoraAppId: String? = null,
        val maxHosts: Int? = null,
    )

    data class Analytics(val id: String? = null, val url: String? = null)

    // Holds the PubNub prefix, subscribe key, origin and channel names. Each one is optional.
    data class Pubnub(
        val prefix: String? = null,
        val subscribeKey: String? = null,
        val channelControl: String? = null,
        val channelControlV2: String? = null,
        val channelPresence: String? = null,
        val channelLivestream: String? = null,
        val origin: String? = null,
    )

    data class LivestreamingUrls(val livestreamingUrl: String? = null)

    // version is a String here, unlike the Int versions of Legal, so it is kept exactly as sent.
    data class EnterpriseDistribution(val url: String? = null, val version: String? = null)

    data class MinSupportedVersion(val value: String? = null)

    // Holds one optional icon per social network; twitter and x are separate entries.
    data class UrlIcons(
        val facebook: Image? = null,
        val instagram: Image? = null,
        val linkedin: Image? = null,
        val reddit: Image? = null,
        val soundcloud: Image? = null,
        val spotify: Image? = null,
        val tiktok: Image? = null,
        val twitter: Image? = null,
        val x: Image? = null,
    ) {
        data class Image(
            val url: String? = null,
            val alternateUrl: String? = null,
            val fallbackUrl: String? = null,
        )
    }

    // Describes one navigation target. type is a plain string and url, alternateUrl and the three
    // ids are each optional, so nothing here ties a type to the fields it fills.
    data class Navigation(
        val type: String? = null,
        val title: String? = null,
        val url: String? = null,
        val alternateUrl: String? = null,
        val archiveFolderId: String? = null,
        val folderId: String? = null,
        val wallId: String? = null,
    )

    data class HomeScreen(
        val navigationItem: Navigation? = null,
        val sections: Sections? = null,
    ) {
        data class Sections(
            val upcomingEvents: Boolean? = null,
            val recentPosts: Boolean? = null,
            val myGroups: Boolean? = null,
        )
    }

    // steps may hold null entries, while WalkthroughStepMapper accepts only a non-null Step.
    data class Walkthrough(
        val enabled: Boolean? = null,
        val finishButtonText: String? = null,
        val finishButtonDeeplink: String? = null,
        val steps: List<Step?>? = null,
    ) {
        /**
         * WalkthroughStepMapper.map returns null for a missing or blank id and defaults position
         * to 0 and both flags to false: a step with id "intro" and no position maps to position 0.
         */
        data class Step(
            val id: String? = null,
            val position: Int? = null,
            val title: String? = null,
            val description: String? = null,
            val image: ImageDto? = null,
            val mandatory: Boolean? = null,
            val needsConfirmation: Boolean? = null,
        )
    }

    data class UsernameCustomisations(val value: String? = null)

    // Holds header logos as a plain string-to-string map, with keys and values taken as the server
    // sends them.
    data class HeaderLogos(val icons: Map<String, String>? = null)
}
