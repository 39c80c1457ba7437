package uk.co.valroro.feature.deeplink

/**
 * Opens a deep link: resolves what it points at where needed (post, group, user) and navigates
 * there through navigation. openInApp is passed on by callers that open links from content
 * (ButtonNavigation); the home activity passes false.
 */
interface DeepLinkExecutor {
    fun execute(navigation: DeepLinkNavigation, openInApp: Boolean, deepLinkArguments: DeepLinkArguments)

    /** An activity that opens deep links handed to it (the home activity). */
    interface Host {
        fun executeDeepLink(deeplink: DeepLinkArguments)
    }
}
