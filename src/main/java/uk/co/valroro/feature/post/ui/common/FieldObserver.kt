package uk.co.valroro.feature.post.ui.common

/**
 * The post screens' field consumers: ConsumerDispatcher (8 to 13) hands each text, focus, click,
 * checked, selection or value change to the Kotlin function it wraps.
 */
class FieldObserver {
    companion object {
        fun acceptTextChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        fun acceptFocusChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        fun acceptClick(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        fun acceptCheckedChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        fun acceptSelection(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        fun acceptValueChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }
    }
}
