package uk.co.valroro.feature.post.ui.create

/** The function that PostFeedDispatcher 8 hands its values to: it runs the body it wraps. Nothing creates it yet. */
class OnPostCreateFunction(private val body: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = body(value)
}
