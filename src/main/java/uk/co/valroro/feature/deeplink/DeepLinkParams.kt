package uk.co.valroro.feature.deeplink

import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * What a DeepLinkPath says: its words (DeepLinkHandler2 0-4) and the DeepLinkArguments it gives
 * (IndexedFunction 26-29). DeepLinkArgumentsFactory reads links through toAutoDetect.
 */
object DeepLinkParams {

    /** The first word: an app link's screen, a server link's type ("post" of /post/12). */
    @JvmStatic
    fun pathSegment(path: DeepLinkPath): String? = path.words.firstOrNull()

    /** The word after it: the id of what the link points at ("12" of /post/12). */
    @JvmStatic
    fun pathArgument(path: DeepLinkPath): String? = path.words.getOrNull(1)

    /** The text the link carries for its notice, as a push message's "message" value does. */
    @JvmStatic
    fun pathParameter(path: DeepLinkPath): String? =
        if (path.uri.isHierarchical) path.uri.getQueryParameter(DeepLinkArgumentsFactory.KEY_MESSAGE) else null

    /** What follows '#', as sent: a magic link's code, a password reset's token. */
    @JvmStatic
    fun pathValue(path: DeepLinkPath): String? =
        path.uri.toString().let { link -> if ('#' in link) link.substringAfter('#') else null }

    /**
     * The group key a group link names: a hashtag's link (deeplink://hashtag/{tag}) names it with
     * its '#', as NavigationHandler.navigateToGroup takes it.
     */
    @JvmStatic
    fun pathKey(path: DeepLinkPath): String? =
        pathArgument(path)?.let { if (pathSegment(path) == HASHTAG) "#$it" else it }

    /**
     * An event's app link (deeplink://event/{id}) as an EVENT deep link, so that what follows event
     * links (the page with its live stream, the answer refreshed) follows it too.
     */
    @JvmStatic
    fun toLivestream(path: DeepLinkPath): DeepLinkArguments? =
        pathArgument(path)?.let { DeepLinkArguments(DeepLinkRequestType.EVENT, it, pathParameter(path)) }

    /** Another app link: the home opens it in its graph. */
    @JvmStatic
    fun toHomeFeed(path: DeepLinkPath): DeepLinkArguments =
        DeepLinkArguments(DeepLinkRequestType.APP_LINK, path.uri.toString(), pathParameter(path))

    /** A server link: its type, the id (a group's key) and its text; null for an unknown type. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toData(path: DeepLinkPath): DeepLinkArguments? {
        val type = DeepLinkRequestType.fromRaw((DeepLinkHandler2(0) as (DeepLinkPath) -> String?)(path))
            ?.takeIf { it != DeepLinkRequestType.APP_LINK } ?: return null
        val id = DeepLinkHandler2(if (type == DeepLinkRequestType.GROUP) 4 else 1) as (DeepLinkPath) -> String?
        return DeepLinkArguments(type, id(path), (DeepLinkHandler2(2) as (DeepLinkPath) -> String?)(path))
    }

    /** The deep link of any link: a server link's data, an event's app link, another app link. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toAutoDetect(path: DeepLinkPath): DeepLinkArguments? {
        val read = when {
            !path.isAppLink -> IndexedFunction(28)
            pathSegment(path) == DeepLinkRequestType.EVENT.raw -> IndexedFunction(26)
            else -> IndexedFunction(27)
        }
        return (read as (DeepLinkPath) -> DeepLinkArguments?)(path)
    }

    private const val HASHTAG = "hashtag"
}
