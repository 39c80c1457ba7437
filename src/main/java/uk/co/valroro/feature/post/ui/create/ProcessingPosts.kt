package uk.co.valroro.feature.post.ui.create

import javax.inject.Inject
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pubnub.PubNubClient
import binding.StringDispatchFunction

/**
 * The account's new posts whose media the server is still processing. The server announces a
 * processed post on the PubNub control channel ({"type": "post_uploaded", "postId": ..}).
 */
class ProcessingPosts @Inject constructor(
    private val pubNubClient: PubNubClient,
) {
    companion object {
        /** The Rx mapper of PostFeedDispatcher 24 hands each value to the function it wraps; nothing creates it. */
        @JvmStatic
        fun mapProcessing(function: ProcessingPostsFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 25 hands each value to the StringDispatchFunction it wraps; nothing creates it. */
        @JvmStatic
        fun dispatchString(function: StringDispatchFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 26, as 24; nothing creates it. */
        @JvmStatic
        fun convertProcessing(function: ProcessingPostsFunction, value: Any?): Any? = function.invoke(value)

        private const val TYPE_POST_UPLOADED = "post_uploaded"

        /** Whether [post] is the processing post [postId]. */
        @JvmStatic
        fun onPostUpdated(postId: String, post: Post): Boolean = post.id == postId

        /** Whether [message] announces that the post [postId] is processed. */
        @JvmStatic
        fun onPostMessage(postId: String, message: PubNubClient.Event.Message): Boolean {
            val json = message.message.takeIf { it.isJsonObject }?.asJsonObject ?: return false
            return json.get("type")?.takeIf { it.isJsonPrimitive }?.asString == TYPE_POST_UPLOADED &&
                json.get("postId")?.takeIf { it.isJsonPrimitive }?.asString == postId
        }

        /** Whether the processed post's id [processedId] is the processing post [postId]. */
        @JvmStatic
        fun onProcessingId(postId: String, processedId: String): Boolean = processedId == postId

        // ValueLambda 8: nothing creates it.
        @JvmStatic
        fun onProcessingError(error: Throwable): Any = Unit
    }
}
