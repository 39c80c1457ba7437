package uk.co.valroro.feature.deeplink

/**
 * What a deep link asks for. raw is the word that names the type in a link's first path segment
 * and in a push message's "type" value.
 */
enum class DeepLinkRequestType(val raw: String) {
    POST("post"),
    GROUP("group"),
    USER("user"),
    EVENT("event"),

    /** Opens the sign-in with email and password, whatever auth flow the configuration names. */
    LOGIN_PASSWORD("login-password"),

    /** An app link (deeplink://...), whole in the id: the home opens it in its graph. */
    APP_LINK(DeepLinkPath.SCHEME);

    companion object {
        /** Null for a missing or unknown word; the comparison ignores case. */
        fun fromRaw(raw: String?): DeepLinkRequestType? =
            entries.firstOrNull { it.raw.equals(raw, ignoreCase = true) }
    }
}
