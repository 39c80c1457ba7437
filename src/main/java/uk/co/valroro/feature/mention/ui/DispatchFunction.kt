package uk.co.valroro.feature.mention.ui

/** The mention input's steps that capture nothing; [index] picks the step (FunctionAdapter2 15 to 18, 21; ConsumerAdapter 9). */
class DispatchFunction(@JvmField val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> AtMentionWatcherImpl.tokenStringValueAgain(value as AutoCompletionToken)
        1 -> AtMentionWatcherImpl.noUsers(value as Throwable)
        2 -> AtMentionWatcherImpl.fitsMentionLength(value as String)
        3 -> AtMentionWatcherImpl.isSingleLine(value as String)
        4 -> (value as CharSequence).isNotEmpty()
        else -> AtMentionWatcherImpl.logMentionError(value as Throwable)
    }
}
