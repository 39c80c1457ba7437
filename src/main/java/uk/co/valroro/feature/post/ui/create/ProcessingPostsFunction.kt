package uk.co.valroro.feature.post.ui.create

/** The function that PostFeedDispatcher 24 and 26 hands its values to: it runs the body it wraps. Nothing creates it yet. */
class ProcessingPostsFunction(private val body: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = body(value)
}
