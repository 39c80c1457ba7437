package uk.co.valroro.feature.comment

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Observable
import io.reactivex.Single
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.AnalyticsEvent
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.post.data.ImageLinkMapper
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentItem
import uk.co.valroro.feature.comment.ui.CommentRepliesState
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.sticker.domain.StickersRepository
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.start.signedInRetrofit

/** A post's comment thread (P16, and P2's jump to a comment) through CommentsRepository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentThreadTest {
    private val server = BackendServer.start(0)
    /**
     * Every test works on the thread of post 101, keyed under posts.
     */
    private val post = CommentsRepository.Key("posts", "101")

    @After
    fun stop() = server.stop()

    private fun retrofit(email: String, password: String): Retrofit = signedInRetrofit(server.url(), email, password)

    /** The repository as the app builds it, signed in as the given member. */
    private fun repository(email: String, password: String, retrofit: Retrofit = retrofit(email, password)): CommentsRepository {
        // Any call through this client throws, so a test fails if a path it takes uses it.
        val pubNub = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PubNubClient::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as PubNubClient
        // The same Retrofit instance feeds friend requests, likes and the comments API, so all
        // requests run as the same signed-in account.
        return CommentsRepository(
            { retrofit }, pubNub, FriendRequestsRepository({ retrofit }, FriendMapper(ImageMapper()), SendRequestError.Factory()),
            CommentsConverter(ImageLinkMapper()), SetCommentMetadata({ LikeApi.Module.likeApi(retrofit) }, CommentsConverter(ImageLinkMapper())),
        )
    }

    /**
     * Takes the first value observe emits, the repository's current copy of the thread.
     */
    private fun CommentsRepository.thread() = observe(post).blockingFirst()

    /**
     * Casts every row to a comment, so any other kind of row in the list throws and fails the
     * test.
     */
    private fun CommentsRepository.rows(): List<String> =
        UIReadyListData.Factory(ApplicationProvider.getApplicationContext(), Highlight.Mapper()).create(thread()).items
            .map { (it as CommentItem.Comment).comment.text }

    @Test
    fun addedEditedAndDeletedCommentsShowInTheThread() {
        val retrofit = retrofit("alice@example.com", "alice-pass-1")
        // Shares the Retrofit instance with the avatar call below, so the picture is set on the
        // same session that then writes the comments.
        val alice = repository("alice@example.com", "alice-pass-1", retrofit)
        // Her comments carry the picture she chose.
        retrofit.create(OnAvatarUpload.Api::class.java).setAvatar(JsonObject().apply { addProperty("key", "uploads/1/me.png") }).blockingGet()
        val first = alice.create(post, "First!", null).blockingGet()
        assertTrue(first.author.avatarUrl!!.endsWith("/uploads/1/me.png"))
        val second = alice.create(post, "Second", null).blockingGet()
        // Passing the first comment's id makes this a reply to it.
        alice.create(post, "A reply", first.id).blockingGet()
        // Replies sit under their comment, whatever order they were written in.
        assertEquals(listOf("First!", "A reply", "Second"), alice.rows())

        // Another member loading the thread sees the same comments, the reply behind its count until he loads it, and may
        // not change alice's.
        val bob = repository("admin@example.com", "admin-pass-2")
        // load fetches the thread from the server into this second repository before its rows are
        // read.
        bob.load(post).blockingGet()
        assertEquals(listOf("First!", "Second"), bob.rows())
        val collapsed = UIReadyListData.Factory(ApplicationProvider.getApplicationContext(), Highlight.Mapper()).create(bob.thread()).items.first() as CommentItem.Comment
        // The unloaded reply shows only as a state and count on its parent: SHOW_ONE_REPLY with 1
        // reply.
        assertEquals(CommentRepliesState.SHOW_ONE_REPLY to 1, collapsed.repliesState to collapsed.repliesCount)
        // The replies cursor taken from the parent's row asks the server for the hidden reply.
        bob.loadReplies(post, first.id, collapsed.repliesCursor).blockingAwait()
        assertEquals(listOf("First!", "A reply", "Second"), bob.rows())
        assertFalse(bob.thread().comments.first().permissions.canEdit)
        // runCatching keeps the expected HTTP failure as a value, so its status code can be
        // checked.
        val refused = runCatching { bob.update(post, first.id, "Hacked").blockingGet() }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())

        val edited = alice.update(post, second.id, "Second, edited").blockingGet()
        assertTrue(edited.edited)
        assertEquals(listOf("First!", "A reply", "Second, edited"), alice.rows())

        // Deleting a comment takes its replies with it, here and on the server.
        alice.delete(post, first.id).blockingAwait()
        assertEquals(listOf("Second, edited"), alice.rows())
        // Reloading from the server shows the replies went there too, not only from the local
        // copy.
        bob.load(post).blockingGet()
        assertEquals(listOf("Second, edited"), bob.rows())

        // A blank comment is refused and the thread stays as it was.
        val blank = runCatching { alice.create(post, "  ", null).blockingGet() }.exceptionOrNull()
        assertEquals(422, (blank as HttpException).code())
        assertEquals(listOf("Second, edited"), alice.rows())
    }

    @Test
    fun postDetailsOpenedOnACommentScrollsToItWhenTheThreadHoldsIt() {
        val retrofit = retrofit("alice@example.com", "alice-pass-1")
        val comment = repository("alice@example.com", "alice-pass-1", retrofit).create(post, "Look here", null).blockingGet()
        // Built positionally with id 101; the test only needs this post back unchanged in the
        // ViewModel's state.
        val shown = Post(
            "101", "general", null, null, null, "", null, 0, false, 0, true, false, false, emptyList(), null,
            emptyList(), null, null, null, emptyList(), emptyList(), emptyList(),
        )
        // A repository proxy that answers getPost with the post above and throws for any other
        // method.
        val posts = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PostsRepositoryV2::class.java)) { _, method, _ ->
            if (method.name == "getPost") Single.just(shown) else throw UnsupportedOperationException()
        } as PostsRepositoryV2
        // A fixed account stream with account id 1; the cache calls do nothing.
        val account = object : ObserveAccount {
            override fun invoke() = Observable.just(Account("1", "alice@example.com", isEmailConfirmed = true))
            override fun cacheInMemory() = Unit
            override fun clearInMemoryCache() = Unit
        }
        fun open(commentId: String): PostDetailsViewModel {
            val viewModel = PostDetailsViewModel(
                ApplicationProvider.getApplicationContext(),
                SavedStateHandle(mapOf("POST_ID" to "101", "COMMENT_ID" to commentId)),
                object : GetConfiguration {
                    override fun invoke() = Observable.just(Configuration())
                },
                posts, object : AnalyticsClient {
                    override fun send(event: AnalyticsEvent) = Unit
                },
                repository("alice@example.com", "alice-pass-1", retrofit), account,
                UIReadyListData.Factory(ApplicationProvider.getApplicationContext(), Highlight.Mapper()),
            )
            viewModel.state.observeForever {}
            viewModel.commentList.observeForever {}
            // Polls up to 100 times, sleeping 20 ms and idling the main looper only while state is
            // still null. It waits at most about two seconds and stops sleeping as soon as state
            // has a value.
            repeat(100) {
                if (viewModel.state.value == null) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            return viewModel
        }

        // Opened on an id the thread holds, the comment list carries that id as its scroll target;
        // an id the thread does not hold gives none.
        val found = open(comment.id)
        assertEquals(PostDetailsViewModel.State(shown, true), found.state.value!!.getOrThrow())
        assertEquals(comment.id, found.commentList.value!!.scrollToCommentId)
        assertEquals(null, open("no-such-comment").commentList.value!!.scrollToCommentId)
    }

    @Test
    fun aStickerOfAnOfferedPackOrAGifIsSentAsAComment() {
        val retrofit = retrofit("alice@example.com", "alice-pass-1")
        // Packs are read through the same signed-in session the comments use.
        val packs = StickersRepository { retrofit }.getPacks().blockingGet()
        // Only active packs are offered.
        assertEquals(listOf("Shapes", "Warm"), packs.map { it.title })
        val sticker = packs.first().stickers[1]
        assertTrue(sticker.image!!.versions.single().url.endsWith("/stickers/${sticker.id}/image"))

        val alice = repository("alice@example.com", "alice-pass-1", retrofit)
        // An empty text with a sticker id still makes a comment, which comes back carrying the
        // same sticker.
        val sent = alice.create(post, "", null, sticker.id).blockingGet()
        assertEquals(sticker, sent.sticker)
        assertEquals(sticker, alice.thread().comments.single { it.id == sent.id }.sticker)
        // A sticker id the server does not know is refused with 422.
        val unknown = runCatching { alice.create(post, "", null, 999).blockingGet() }.exceptionOrNull()
        assertEquals(422, (unknown as HttpException).code())

        // A GIF picked in the GIF picker goes the same way, as the comment's picture.
        val gif = alice.create(post, "", null, gifUrl = "https://media.example/cat.gif").blockingGet()
        assertEquals("https://media.example/cat.gif", gif.gifs.single().versions.single().url)
    }
}
