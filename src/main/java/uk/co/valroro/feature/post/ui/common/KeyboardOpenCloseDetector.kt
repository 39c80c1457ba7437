package uk.co.valroro.feature.post.ui.common

/** Written for ValueLambda 3, which calls its one step; nothing else of it exists in the first commit. */
class KeyboardOpenCloseDetector {
    companion object {
        // ValueLambda 3: nothing creates it.
        @JvmStatic
        fun onKeyboardInfo(info: KeyboardInfo): Any = Unit
    }
}
