package uk.co.valroro.feature.post.ui.create

/** The function that PostFeedDispatcher 10, 15, 19 and 22 hands its values to: it runs the body it wraps. Nothing creates it yet. */
class PostOnWallFunction(private val body: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = body(value)
}
