package uk.co.valroro.feature.deeplink

import android.net.Uri

/**
 * A link read as words: an app link (deeplink://<screen>/<arguments>, the 16 URIs NavigationHandler
 * opens and the menu's deeplink items) gives its screen then its arguments; a server link
 * (https://<origin>/<type>/<id>, or a bare path) gives its path's segments. DeepLinkParams reads them.
 */
class DeepLinkPath(val uri: Uri) {

    val isAppLink: Boolean get() = uri.scheme.equals(SCHEME, ignoreCase = true)

    val words: List<String> = if (isAppLink) listOfNotNull(uri.host) + uri.pathSegments else uri.pathSegments

    companion object {
        const val SCHEME = "deeplink"
    }
}
