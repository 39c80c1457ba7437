package uk.co.valroro.feature.deeplink

/** Opens a URL from a button or a link in content. */
interface ButtonNavigation {
    /**
     * A deep link of the server's origin, or a deeplink:// URI of the app, opens in the app; another URL opens in the in-app web
     * view when openInApp, else in the browser.
     */
    fun navigate(url: String, openInApp: Boolean)
}
