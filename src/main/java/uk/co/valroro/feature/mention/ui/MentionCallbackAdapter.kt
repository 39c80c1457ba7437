/*
 * Sends a one-argument call to one static step of AtMentionWatcherImpl, chosen by index, and
 * passes the watcher so the step can read its state. Indices 0 to 3 take a token, 4 and 5 take a
 * query string, and 6 and 7 take result lists. Any other index calls showOffline and ignores
 * value. A value of the wrong type throws ClassCastException.
 */
package uk.co.valroro.feature.mention.ui

import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.hashtag.domain.HashtagItem

/** The mention watcher's steps that read its own state; [index] picks the step (FunctionAdapter2 2, 5 to 7, 13, 14; ConsumerAdapter 3, 5, 8). */
class MentionCallbackAdapter(@JvmField val watcher: AtMentionWatcherImpl, @JvmField val index: Int) : (Any?) -> Any? {
    /**
     * The List casts are unchecked, so element types are not verified at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> AtMentionWatcherImpl.isNotSuppressed(watcher)
        1 -> AtMentionWatcherImpl.passesTokenFilter(watcher, value as AutoCompletionToken)
        2 -> AtMentionWatcherImpl.isMentionToken(watcher, value as AutoCompletionToken)
        3 -> AtMentionWatcherImpl.isHashtagToken(watcher, value as AutoCompletionToken)
        4 -> AtMentionWatcherImpl.searchUsers(watcher, value as String)
        5 -> AtMentionWatcherImpl.searchHashtags(watcher, value as String)
        6 -> AtMentionWatcherImpl.showUsers(watcher, value as List<Friend>)
        7 -> AtMentionWatcherImpl.showHashtags(watcher, value as List<HashtagItem>)
        else -> AtMentionWatcherImpl.showOffline(watcher)
    }
}
