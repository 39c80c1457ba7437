package uk.co.valroro.feature.mention.ui

/** The mention watcher's steps that read its own state; [index] picks the step (FunctionAdapter2 2, 5 to 7, 13, 14). */
class MentionCallbackAdapter(@JvmField val watcher: AtMentionWatcherImpl, @JvmField val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> AtMentionWatcherImpl.isNotSuppressed(watcher)
        1 -> AtMentionWatcherImpl.passesTokenFilter(watcher, value as AutoCompletionToken)
        2 -> AtMentionWatcherImpl.isMentionToken(watcher, value as AutoCompletionToken)
        3 -> AtMentionWatcherImpl.isHashtagToken(watcher, value as AutoCompletionToken)
        4 -> AtMentionWatcherImpl.searchUsers(watcher, value as String)
        else -> AtMentionWatcherImpl.searchHashtags(watcher, value as String)
    }
}
