package uk.co.valroro.feature.post.ui.command

/** Written for ValueLambda 2, which calls its one step; nothing else of it exists in the first commit. */
class PostCommandPresenter {
    companion object {
        // ValueLambda 2: nothing creates it.
        @JvmStatic
        fun mapText(text: String): Any = text
    }
}
