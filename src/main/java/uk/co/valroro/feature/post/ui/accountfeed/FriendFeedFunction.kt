package uk.co.valroro.feature.post.ui.accountfeed

/** The function that PostFeedDispatcher 1 and 2 hands its values to: it runs the body it wraps. Nothing creates it yet. */
class FriendFeedFunction(private val body: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = body(value)
}
