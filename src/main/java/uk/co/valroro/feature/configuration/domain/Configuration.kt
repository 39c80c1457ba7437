/*
 * Holds the app's remote configuration as one immutable value and derives from it the sign-in flow
 * to offer, which settings rows appear and which icon best fits a requested size. Nested data
 * classes group related settings for SAML, OpenID Connect, policies, PubNub, livestream, upgrades,
 * navigation, walkthrough, home screen and icons. Icon's companion turns "WxH"-keyed maps into
 * Icon values and picks the one nearest in area to a request, and both icon lookups on
 * Configuration route through that search. No state is shared or cached, so each derived property
 * is recomputed from the constructor values on every read.
 */
package uk.co.valroro.feature.configuration.domain

import kotlin.math.abs
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Every parameter has a default, so Configuration() is a fully switched-off setup: all flags are
 * false, lists and maps are empty, appName is "" and passwordMinLength is 0, which makes authFlow
 * resolve to EmailPassword.
 */
data class Configuration(
    val emailNotificationsEnabled: Boolean = false,
    val registrationInvitationOnly: Boolean = false,
    val postsSearchEnabled: Boolean = false,
    val folderSearchEnabled: Boolean = false,
    val subscriptionsEnabled: Boolean = false,
    val forcedTrialEnabled: Boolean = false,
    val loginUsingMagicLinks: Boolean = false,
    val friendsMessagingEnabled: Boolean = false,
    val gifUploadEnabled: Boolean = false,
    val invitationLinkMoreMenuEnabled: Boolean = false,
    val invitationLinkActivityFeedEnabled: Boolean = false,
    val areHashtagsEnabled: Boolean = false,
    val newMembersInActivityFeed: Boolean = false,
    val threadedCommentsEnabled: Boolean = false,
    val stickerPacksEnabled: Boolean = false,
    val paywallLockEnabled: Boolean = false,
    val saml: Saml = Saml(),
    val openIdConnect: OpenIdConnect = OpenIdConnect(),
    val privacyPolicy: Policy? = null,
    val termsConditions: Policy? = null,
    val cookiePolicy: Policy? = null,
    val onboarding: Policy? = null,
    val livestream: Livestream = Livestream(),
    val analytics: Analytics? = null,
    val pubNub: PubNub? = null,
    val livestreamingUrl: String? = null,
    val upgradeInfo: UpgradeInfo = UpgradeInfo(),
    val socialIcons: Map<String, String> = emptyMap(),
    val homeNavigation: Navigation = Navigation(),
    val menuItems: List<Navigation> = emptyList(),
    val colors: Map<String, String> = emptyMap(),
    val walkthrough: Walkthrough = Walkthrough(),
    val usernameCustomisationDescription: String? = null,
    val homeScreen: HomeScreen = HomeScreen(),
    val appName: String = "",
    val companionAppEnabled: Boolean = false,
    val appIcons: List<Icon> = emptyList(),
    val headerLogos: List<Icon> = emptyList(),
    val multipleStreamersEnabled: Boolean = false,
    val profileFieldHeaderLogoEnabled: Boolean = false,
    val passwordPolicyEnabled: Boolean = false,
    val passwordMinLength: Int = 0,
) {
    // Only enabled and redirectUri are checked here, so a half-filled client (for example a blank
    // clientId) still counts as OpenID; isConfigured is the stricter test.
    val hasOpenIdConnect: Boolean get() = openIdConnect.enabled && openIdConnect.redirectUri.isNullOrBlank().not()

    // Folding the enabled flag and the blank check into one nullable result lets callers treat
    // null as "no SAML login".
    val embedLoginUrl: String?
        get() = if (saml.enabled && saml.embedUrl.isNullOrBlank().not()) saml.embedUrl else null

    // Magic links do not count as a login method here, so with only loginUsingMagicLinks set this
    // is false and allowUserDataChange stays true.
    val hasLoginMethod: Boolean
        get() {
            val someOpenIDFlow = hasOpenIdConnect
            val someSamlFlow = !embedLoginUrl.isNullOrBlank()
            return someOpenIDFlow || someSamlFlow
        }

    // The branch order sets priority: OpenID Connect beats SAML, SAML beats magic links, and
    // email/password is the fallback. If both OpenID (enabled, redirectUri set) and SAML (enabled,
    // embedUrl set) are configured, the result is OpenIDFlow.
    val authFlow: AuthFlow
        get() {
            // embedLoginUrl is a computed getter that Kotlin cannot smart-cast, so it is copied
            // into a local; the non-blank check then narrows the local to String for SamlFlow.
            val someEmbedLoginUrl = embedLoginUrl
            return when {
                hasOpenIdConnect -> OpenIDFlow(openIdConnect.buttonLabel)
                !someEmbedLoginUrl.isNullOrBlank() -> SamlFlow(saml.buttonLabel, someEmbedLoginUrl)
                loginUsingMagicLinks -> MagicLinkFlow
                else -> EmailPassword
            }
        }

    // Settings rows: each shows only when the configuration has what it opens.
    val supportsSubscription: Boolean get() = subscriptionsEnabled
    val supportsEmailNotification: Boolean get() = emailNotificationsEnabled
    val supportsPrivacyPolicy: Boolean get() = privacyPolicy != null
    val supportsTermsAndConditions: Boolean get() = termsConditions != null

    // Users signed in through OpenID Connect or SAML have their data kept by that provider, so
    // the app offers no data change then.
    val allowUserDataChange: Boolean get() = !hasLoginMethod

    val privacyPolicyValue: Policy? get() = privacyPolicy
    val passwordMinLengthValue: Int get() = passwordMinLength
    val isMultipleStreamersActive: Boolean get() = multipleStreamersEnabled

    // Companion apps show their own app icon, whatever header logos are configured.
    fun findAppIcon(width: Int, height: Int): Icon? = Icon.findClosestIcon(appIcons, width, height)

    // Header logos take precedence as a whole list, and app icons are used only when there are no
    // header logos at all; if both lists are empty the result is null.
    fun findIcon(width: Int, height: Int): Icon? {
        val icons = if (headerLogos.isEmpty()) appIcons else headerLogos
        return Icon.findClosestIcon(icons, width, height)
    }

    data class Saml(
        val enabled: Boolean = false,
        val embedUrl: String? = null,
        val buttonLabel: String? = null,
    )

    data class OpenIdConnect(
        val clientSecret: String? = null,
        val clientId: String? = null,
        val callbackUri: String? = null,
        val redirectUri: String? = null,
        val host: String? = null,
        val buttonLabel: String? = null,
        val scopes: List<String> = emptyList(),
        val enabled: Boolean = false,
    ) {
        /**
         * All five connection strings must be non-blank; scopes, buttonLabel and enabled are not
         * part of this check.
         */
        val isConfigured: Boolean get() = listOf(
            clientSecret,
            clientId,
            callbackUri,
            redirectUri,
            host,
        ).all { it.isNullOrBlank().not() }
    }

    data class Policy(
        val version: Int = 0,
        val url: String,
    ) {
        val versionValue: Int get() = version
    }

    data class PubNub(
        val channelControl: String? = null,
        val channelControlV2: String? = null,
        val channelPresence: String? = null,
        val channelLivestream: String? = null,
        val subscribeKey: String,
        val prefix: String,
        // host[:port] of the PubNub service; null means PubNub's own.
        val origin: String? = null,
    )

    data class Livestream(
        val subscriptionScope: SubscriptionScope = SubscriptionScope.ChannelList,
        val holdingMessage: String? = null,
        val agoraAppId: String? = null,
        val maxHosts: Int = DEFAULT_MAX_HOSTS,
    ) {
        companion object {
            const val DEFAULT_MAX_HOSTS: Int = 5
        }

        /**
         * With the default of 5 this is 4; nothing bounds maxHosts, so a value of 0 gives -1.
         */
        val maxHostsMinusOne: Int get() = maxHosts - 1
    }

    data class Analytics(
        val id: String? = null,
        val url: String? = null,
    )

    // The versions are kept as strings defaulting to "0", and nothing in this class parses or
    // compares them.
    data class UpgradeInfo(
        val enterpriseUrl: String? = null,
        val enterpriseVersion: String = "0",
        val minSupportedVersion: String = "0",
    ) {
        val enterpriseUrlValue: String? get() = enterpriseUrl
        val enterpriseVersionValue: String get() = enterpriseVersion
        val minSupportedVersionValue: String get() = minSupportedVersion
    }

    // With no arguments a navigation entry is of type ONEFEED, and every target field is null.
    data class Navigation(
        val type: Type = Type.ONEFEED,
        val archiveFolderId: String? = null,
        val folderId: String? = null,
        val title: String? = null,
        val url: String? = null,
        val wallId: String? = null,
        val alertMessage: String? = null,
        val storeUrl: String? = null,
        val tag: String? = null,
    ) {
        /**
         * raw is the lowercase name carried by each constant; no lookup from raw back to a
         * constant happens in this enum.
         */
        enum class Type(val raw: String) {
            WALL("wall"),
            LIVE("live"),
            FANWALL("fanwall"),
            IMMERSIVE_WALL("immersive_wall"),
            ARCHIVE("archive"),
            MUSIC("music"),
            MERCHANDISE("merchandise"),
            EVENTS("events"),
            FRIENDS("friends"),
            SUPPORT("support"),
            WEB("web"),
            HOME("home"),
            ONEFEED("onefeed"),
            DEEPLINK("deeplink");
        }

        val titleValue: String? get() = title
        val alertMessageValue: String? get() = alertMessage
        val folderIdValue: String? get() = folderId
        val tagValue: String? get() = tag

        val isDeeplink: Boolean get() = type == Type.DEEPLINK
        val isFriends: Boolean get() = type == Type.FRIENDS
        val isOnefeed: Boolean get() = type == Type.ONEFEED

        /**
         * Either folder id can match; when both are null, no non-null id can match.
         */
        fun matchesId(id: String): Boolean = archiveFolderId == id || folderId == id
    }

    data class Walkthrough(
        val enabled: Boolean = false,
        val finishButtonText: String? = null,
        val finishButtonDeeplink: String? = null,
        val steps: List<WalkthroughStep> = emptyList(),
    ) {
        val finishButtonTextValue: String? get() = finishButtonText
        val finishButtonDeeplinkValue: String? get() = finishButtonDeeplink
    }

    data class HomeScreen(
        val navigationItem: Navigation = Navigation(),
        val homeUpcomingEventsEnabled: Boolean = false,
        val homeRecentPostsEnabled: Boolean = false,
        val homeMyGroupsEnabled: Boolean = false,
    )

    data class Icon(val width: Int, val height: Int, val url: String) {
        val urlValue: String get() = url

        companion object {
            /**
             * Delegates to parseIcons, so malformed keys are dropped the same way.
             */
            fun fromMap(appIcons: Map<String, String>): List<Icon> = parseIcons(appIcons)

            /**
             * Delegates to findClosestIcon and has the same empty-list and tie behaviour.
             */
            fun findBestIcon(icons: List<Icon>, width: Int, height: Int): Icon? = findClosestIcon(icons, width, height)

            /**
             *  appIcons: { "width" x "height": "url" }
             *
             * ```
             * {
             *   "512x512": "https://cdn.example/app_icon.png",
             *   "1024x1024": "https://cdn.example/app_icon_large.png",
             *   "1024x512": "https://cdn.example/app_icon_broad.png",
             *   "512x1024": "https://cdn.example/app_icon_tall.png"
             * }
             * ```
             */
            fun parseIcons(appIcons: Map<String, String>): List<Icon> {
                // Each entry is kept or dropped independently, and the output follows the map's
                // iteration order, which findClosestIcon relies on to break ties.
                return appIcons.mapNotNull { entry ->
                    val (widthAndHeight, url) = entry
                    // Only a lowercase "x" separates the parts, so "512X512" stays one part and is
                    // dropped.
                    val dimensions = widthAndHeight.split("x")
                    // "512" (one part) and "1x2x3" (three parts) both fail this size check and are
                    // skipped.
                    if (dimensions.size != 2) return@mapNotNull null
                    // A non-numeric part such as "axb" yields null here and drops the entry
                    // instead of throwing; "1024x512" gives width 1024 and height 512.
                    val width = dimensions[0].toIntOrNull() ?: return@mapNotNull null
                    val height = dimensions[1].toIntOrNull() ?: return@mapNotNull null
                    Icon(width = width, height = height, url = url)
                }
            }

            /**
             * Finds the icon whose area is closest to the area of width x height. On a tie the earlier icon wins.
             */
            fun findClosestIcon(icons: List<Icon>, width: Int, height: Int): Icon? {
                // Starting from firstOrNull makes an empty list return null without entering the
                // loop.
                var currentIcon: Icon? = icons.firstOrNull()
                // A null difference means no icon has been scored yet, so the first icon is always
                // taken on the first pass.
                var currentDiff: Int? = null
                for (icon in icons) {
                    // Only areas are compared, not shapes. For a 600x600 request (360000), 512x512
                    // differs by 97856 and 1024x512 by 164288, so 512x512 is chosen. Likewise
                    // 1024x512 and 512x1024 have the same area and always tie.
                    val diff = abs(icon.height * icon.width - height * width)
                    // The strict greater-than means an equal difference never replaces the current
                    // pick.
                    if (currentDiff == null || currentDiff > diff) {
                        currentIcon = icon
                        currentDiff = diff
                    }
                }
                return currentIcon
            }
        }
    }
}
