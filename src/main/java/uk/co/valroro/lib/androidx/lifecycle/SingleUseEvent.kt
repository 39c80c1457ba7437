package uk.co.valroro.lib.androidx.lifecycle

/**
 * Wraps a value sent through a LiveData or a stream so that it is handled once: a second observer,
 * or the same one after a configuration change, gets nothing.
 */
class SingleUseEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** Runs [block] with the content the first time only; returns whether it ran. */
    fun consume(block: (T) -> Unit): Boolean {
        if (hasBeenHandled) return false
        hasBeenHandled = true
        block(content)
        return true
    }

    fun peekContent(): T = content
}
