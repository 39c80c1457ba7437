package uk.co.valroro.feature.deeplink

import android.net.Uri
import javax.inject.Inject

/**
 * Builds DeepLinkArguments from an external link or from keyed values (a push message's data, a
 * notification intent's extras). origin is the server URL: only links of that origin are taken.
 */
class DeepLinkArgumentsFactory @Inject constructor(
    private val origin: String,
) {
    private val originUri: Uri = Uri.parse(origin)

    /**
     * Null unless the link has the origin's scheme, host and port, or is a bare path ("/post/12"),
     * which is read against the origin. The first path segment names the type, the second the id:
     * "https://<origin host>/group/abc" gives GROUP with id "abc". Unknown types give null.
     */
    fun create(uri: Uri?): DeepLinkArguments? {
        if (uri == null || !isSameOrigin(uri)) return null
        val segments = uri.pathSegments
        val type = DeepLinkRequestType.fromRaw(segments.firstOrNull()) ?: return null
        return DeepLinkArguments(type = type, id = segments.getOrNull(1))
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
    }
}
