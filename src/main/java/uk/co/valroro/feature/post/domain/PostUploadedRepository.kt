package uk.co.valroro.feature.post.domain

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/**
 * Posts the account has just put up. The server announces a post once it is processed on the
 * PubNub control channel ({"type": "post_uploaded", "postId": ..}); until a wall's list holds it,
 * a post the app remembered through [addUploaded] is shown on top of that list.
 */
@Suppress("UNCHECKED_CAST")
class PostUploadedRepository @Inject constructor(
    private val pubNubClient: PubNubClient
) {
    private val uploaded = LinkedHashMap<String, Post>()

    fun observePostUploaded(): Observable<String> =
        pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
            .ofType(PubNubClient.Event.Message::class.java)
            .map(DividerColorBinder(this, 23) as (PubNubClient.Event.Message) -> String)
            .filter(String::isNotEmpty)
            .doOnError { PostsFunction(8).invoke(it) }
            // The walls reload on each one, on the main thread.
            .observeOn(AndroidSchedulers.mainThread())

    @Synchronized
    fun addUploaded(post: Post) {
        uploaded[post.id] = post
    }

    /** The remembered posts of [wall] missing from [records], newest first, then [records]. */
    fun getLatestPosts(wall: String, records: List<Post>): List<Post> =
        prepend(records) { it.groupKey == wall }

    fun getLatestPostsForHashtag(hashtag: String, records: List<Post>): List<Post> {
        val tag = "#" + hashtag.removePrefix("#")
        return prepend(records) { post -> post.hashtagIndices.any { post.text.substring(it).equals(tag, ignoreCase = true) } }
    }

    fun getAllUserPosts(records: List<Post>): List<Post> = prepend(records) { true }

    @Synchronized
    private fun prepend(records: List<Post>, belongs: (Post) -> Boolean): List<Post> {
        val present = records.map(Post::id).toHashSet()
        // Once the server's list holds a post it is forgotten here.
        uploaded.keys.removeAll(present)
        return uploaded.values.reversed().filter(belongs) + records
    }

    companion object {
        private const val TYPE_POST_UPLOADED = "post_uploaded"

        /** The control channel failed: the walls get no more uploaded posts (PostsFunction 8). */
        @JvmStatic
        fun onUploadError(error: Throwable): Any {
            Timber.e(error, "Uploaded posts")
            return Unit
        }

        /** The id of the post a control-channel [message] announces as uploaded; empty for any other message (DividerColorBinder 23). */
        @JvmStatic
        fun onPubNubMessage(@Suppress("UNUSED_PARAMETER") repository: PostUploadedRepository, message: PubNubClient.Event.Message): String {
            val json = message.message.takeIf { it.isJsonObject }?.asJsonObject ?: return ""
            if (json.get("type")?.takeIf { type -> type.isJsonPrimitive }?.asString != TYPE_POST_UPLOADED) return ""
            return json.get("postId")?.asString.orEmpty()
        }
    }
}
