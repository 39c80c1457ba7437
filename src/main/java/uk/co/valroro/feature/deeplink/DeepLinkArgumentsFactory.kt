package uk.co.valroro.feature.deeplink

import android.net.Uri
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * Builds DeepLinkArguments from an external link or from keyed values (a push message's data, a
 * notification intent's extras). origin is the server URL: only links of that origin are taken.
 */
class DeepLinkArgumentsFactory @Inject constructor(
    private val origin: String,
) {
    private val originUri: Uri = Uri.parse(origin)

    /**
     * An app link (deeplink://...) gives its screen's deep link (DeepLinkParams.toAutoDetect). A
     * server link is null unless it has the origin's scheme, host and port, or is a bare path
     * ("/post/12"), which is read against the origin. The first path segment names the type, the
     * second the id: "https://<origin host>/group/abc" gives GROUP with id "abc". Unknown types give null.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(uri: Uri?): DeepLinkArguments? {
        if (uri == null) return null
        val path = DeepLinkPath(uri)
        if (!path.isAppLink && !isSameOrigin(uri)) return null
        return (IndexedFunction(AUTO_DETECT) as (DeepLinkPath) -> DeepLinkArguments?)(path)
    }

    /**
     * Reads the values stored under KEY_TYPE, KEY_ID and KEY_MESSAGE; null when the type is
     * missing or unknown.
     */
    fun create(values: (String) -> String?): DeepLinkArguments? {
        val type = DeepLinkRequestType.fromRaw(values(KEY_TYPE)) ?: return null
        return DeepLinkArguments(type = type, id = values(KEY_ID), message = values(KEY_MESSAGE))
    }

    private fun isSameOrigin(uri: Uri): Boolean {
        if (uri.scheme == null && uri.host == null) return uri.path?.startsWith("/") == true
        return uri.scheme.equals(originUri.scheme, ignoreCase = true) &&
            uri.host.equals(originUri.host, ignoreCase = true) &&
            uri.port == originUri.port
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_ID = "id"
        const val KEY_MESSAGE = "message"

        /** IndexedFunction's case of DeepLinkParams.toAutoDetect. */
        private const val AUTO_DETECT = 29
    }
}
