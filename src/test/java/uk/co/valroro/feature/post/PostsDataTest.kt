/*
 * Builds the posts data layer by hand on one Retrofit client and checks it against a local
 * BackendServer. It covers how a post's JSON is mapped, how wall pages chain by their next key,
 * and how sorting, hashtags, scheduled posts and author feeds filter. It also checks what likes,
 * votes, search, video and plan locks return. The client's interceptor reads the mutable token on
 * every request, so assigning token switches the account for all later calls; likewise GetPaywall
 * reads paywall on each load. JUnit makes a new instance per test, so each test gets a fresh
 * server, which is stopped after it.
 */
package uk.co.valroro.feature.post

import android.app.Application
import com.google.gson.Gson
import io.reactivex.Single
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionDto
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchApi
import uk.co.valroro.feature.video.domain.VideoModule
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.start.signInToken

/** The posts data layer against the backend stand-in: mapping, paging keys, likes, polls, locks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostsDataTest {
    /**
     * Started with 0 as its port; every URL below comes from server.url().
     */
    private val server = BackendServer.start(0)
    private var token = signInToken(server.url(), "alice@example.com", "alice-pass-1")
    /**
     * The header is built per request from token's current value, not from its value when the
     * client was made.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    /**
     * Gson bodies and RxJava 2 call adapters, so the APIs return Single and Completable values
     * that the tests block on.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url()).client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val service = PostsServiceRetrofit.Module.postsServiceRetrofit(retrofit)
    private val likeApi = LikeApi.Module.likeApi(retrofit)
    /**
     * Read through the GetPaywall lambda on each load, so reassigning it changes what later loads
     * unlock.
     */
    private var paywall = Paywall()
    /**
     * The same converter serves getPosts, search and the repository, so all three map posts alike.
     */
    private val converter = PostsConverter(
        GetRequiredSubscription(SubscriptionPlanDtoMapper()), ImageMapper(), HashtagIndicesMapper(),
        ExternalLinkMapper(), ActionButtonMapper(), FriendMapper(ImageMapper()), PostAttachmentDto.Mapper(),
        MetaDto.Mapper(), MentionIndicesMapper(), PollMapper(), VideoMapper()
    )
    private val metadata = WallPostsSetMetadata({ service }, { likeApi })
    private val getPosts = GetPosts({ service }, metadata, GetPaywall { Single.just(paywall) }, converter)

    @After
    fun stop() = server.stop()

    private fun wall(wall: String, sort: SortType = SortType.RECENT, next: String? = null) =
        getPosts(GetPosts.Source.Wall(wall, sort), next).blockingGet()

    @Test
    fun postMapping() {
        // In "Hi #one and #two_2 @bob" the hashtags sit at 3..6 and 12..17 and @bob at 19..22. The
        // mention's end of 23 is exclusive, and the second mention, which runs to 99, past the
        // text, is dropped.
        val dto = Gson().fromJson(
            """{"id":7,"body":"Hi #one and #two_2 @bob","author":{"id":"3","username":"bob"},
               "createdAt":"2026-12-01T09:00:00Z","attachments":[{"name":"x"},{"url":"https://h/f.pdf"}],
               "mentions":[{"userId":"3","start":19,"end":23},{"userId":"4","start":20,"end":99}],
               "link":{"url":""},"actionButton":{"title":"Go"}}""",
            PostDto::class.java
        )
        val post = converter.convert(dto, Paywall())
        assertEquals("7", post.id)
        assertEquals(listOf(3..6, 12..17), post.hashtagIndices)
        assertEquals(listOf(19..22), post.mentions.map { it.range })
        // The attachment with a name but no url is dropped; the other takes its name, f.pdf, from
        // the url's last segment.
        assertEquals(listOf("f.pdf"), post.attachments.map { it.name })
        assertEquals("bob", post.author!!.getNameForDisplay())
        // createdAt is parsed as an instant and given in epoch milliseconds.
        assertEquals(1796115600000L, post.createdAt)
        assertTrue("comments are on unless turned off", post.commentsEnabled)
        // An empty link url and a button with only a title both map to null.
        assertNull(post.externalLink)
        assertNull(post.actionButton)
        assertFalse(post.isLocked)
    }

    @Test
    fun wallPagesFollowTheNextKeyAndSortChangesTheOrder() {
        val create = CreatePost(ModifyPostBody.Mapper()) { PostApi.Module.postApi(retrofit) }
        // Seven posts with padded text. The body is sent trimmed, so they read "post 0" to "post
        // 6".
        repeat(7) { create("general", ModifyPostBody.Params(text = "  post $it  ")).blockingGet() }
        val first = wall("general")
        // Together with the wall's seeded posts the wall holds 11. The first page brings 10,
        // newest first, and its next key leads to a page holding only the oldest, Welcome, with no
        // further key.
        assertEquals(10, first.items.size)
        assertEquals(11, first.meta.currentKey)
        assertEquals("post 6", first.items[0].text)
        val second = wall("general", next = first.meta.nextKey)
        assertEquals(1, second.items.size)
        assertNull(second.meta.nextKey)
        assertEquals("Welcome", second.items.single().title)

        // One like lifts 103 to second place under HOTTEST, behind 105.
        service.createLike("posts", "103", "").blockingAwait()
        assertEquals(listOf("105", "103"), wall("general", SortType.HOTTEST).items.take(2).map { it.id })
        // Here the hashtag source is given the tag with its #; the scheduled test passes one
        // without.
        assertEquals(listOf("104"), getPosts(GetPosts.Source.Hashtag("#backstage")).blockingGet().items.map { it.id })
    }

    @Test
    fun scheduledPostsWaitOffTheFeedsForTheirAuthor() {
        val create = CreatePost(ModifyPostBody.Mapper()) { PostApi.Module.postApi(retrofit) }
        // Truncated to whole seconds, so toString gives a plain ISO offset string for publishAt.
        val now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).withNano(0)
        create("general", ModifyPostBody.Params("tomorrow #later", publishAt = now.plusDays(1).toString())).blockingGet()
        create("general", ModifyPostBody.Params("in an hour", publishAt = now.plusHours(1).toString())).blockingGet()
        create("general", ModifyPostBody.Params("a minute ago", publishAt = now.minusMinutes(1).toString())).blockingGet()
        val scheduled = GetPosts.Source.Scheduled
        // Only posts still to come count as scheduled, listed soonest first. The one already due
        // goes straight to the top of the wall, and neither the all feed nor the hashtag later
        // shows a post that is still waiting.
        assertEquals(listOf("in an hour", "tomorrow #later"), getPosts(scheduled).blockingGet().items.map { it.text })
        assertEquals("a minute ago", wall("general").items.first().text)
        assertFalse(wall("all").items.any { it.text.startsWith("tomorrow") || it.text == "in an hour" })
        assertEquals(emptyList<String>(), getPosts(GetPosts.Source.Hashtag("later")).blockingGet().items.map { it.id })

        // As admin, the scheduled list also holds alice's posts, soonest first; back as alice, she
        // sees only her own two.
        token = signInToken(server.url(), "admin@example.com", "admin-pass-2")
        create("general", ModifyPostBody.Params("admin's", publishAt = now.plusMinutes(5).toString())).blockingGet()
        assertEquals(listOf("admin's", "in an hour", "tomorrow #later"), getPosts(scheduled).blockingGet().items.map { it.text })
        token = signInToken(server.url(), "alice@example.com", "alice-pass-1")
        assertEquals(2, getPosts(scheduled).blockingGet().items.size)
    }

    @Test
    fun authorFeedHoldsOnlyTheirPostsNewestFirst() {
        // Author 1 has 105 and 102, and author 2 has 104, 103 and 101, each list newest first.
        assertEquals(listOf("105", "102"), getPosts(GetPosts.Source.Author("1")).blockingGet().items.map { it.id })
        assertEquals(listOf("104", "103", "101"), getPosts(GetPosts.Source.Author("2")).blockingGet().items.map { it.id })
    }

    @Test
    fun likesAndVotesAreTheAccountsOwn() {
        // Liked, and voted for o2, as alice.
        service.createLike("posts", "102", "").blockingAwait()
        service.vote("q1", uk.co.valroro.feature.post.data.VoteDto("q1", "o2")).blockingAwait()
        var post = wall("general").items.first { it.id == "102" }
        assertTrue(post.liked)
        assertEquals(1, post.likesCount)
        assertTrue(post.poll!!.questions.single().voted)
        assertEquals(listOf(0, 1), post.poll!!.questions.single().options.map { it.votesCount })

        // As admin the like count is shared, but liked and voted are alice's own.
        token = signInToken(server.url(), "admin@example.com", "admin-pass-2")
        post = wall("general").items.first { it.id == "102" }
        assertFalse(post.liked)
        assertEquals(1, post.likesCount)
        assertFalse(post.poll!!.questions.single().voted)

        // The admin's unlike, of a like the admin never made, completes without error. After
        // alice's own unlike the count is 0.
        service.deleteLike("posts", "102").blockingAwait()
        token = signInToken(server.url(), "alice@example.com", "alice-pass-1")
        service.deleteLike("posts", "102").blockingAwait()
        assertEquals(0, wall("general").items.first { it.id == "102" }.likesCount)
    }

    @Test
    fun postsOfAPlanAreLockedWithoutIt() {
        // Without the supporter plan the single post is locked, lists the plan it needs and has
        // its text blanked.
        val post = wall("supporters").items.single()
        assertTrue(post.isLocked)
        assertEquals(listOf("supporter"), post.requiredProducts.map { it.planId })
        assertEquals("", post.text)

        // Owning the plan's package id unlocks the post on the next load, because paywall is read
        // on every call.
        paywall = Paywall(ownedWebPackageIds = setOf("supporter"))
        assertFalse(wall("supporters").items.single().isLocked)
    }

    @Test
    fun composerBodyRules() {
        // Text and link are trimmed, and a blank title becomes null. Of the three questions only Q
        // stays, minus its blank option: the blank question goes, and so does R with its one
        // option. With no question left, as in the second map, there is no poll at all.
        val body = ModifyPostBody.Mapper().map(
            ModifyPostBody.Params(
                text = " hi ", title = " ", link = " https://x ",
                pollQuestions = listOf("Q" to listOf("a", " ", "b"), "  " to listOf("a", "b"), "R" to listOf("a"))
            )
        )
        assertEquals("hi", body.body)
        assertNull(body.title)
        assertEquals("https://x", body.link)
        assertEquals(listOf("Q" to listOf("a", "b")), body.poll!!.questions.map { it.text to it.options })
        assertNull(ModifyPostBody.Mapper().map(ModifyPostBody.Params("x", pollQuestions = listOf("Q" to listOf("a")))).poll)
    }

    @Test
    fun searchAndVideoUrl() {
        val searchApi = SearchApi.Module.searchApi(retrofit)
        val posts = NetworkSearchPosts({ searchApi }, converter, GetPaywall { Single.just(paywall) })
        // Search ignores case: "MEETUP day" finds 102, "meetup night" finds nothing, and "ADM"
        // finds the admin by name.
        assertEquals(listOf("102"), posts.searchPosts("MEETUP day", 10).blockingGet().items.map { it.id })
        assertEquals(emptyList<String>(), posts.searchPosts("meetup night", 10).blockingGet().items)
        val members = NetworkSearchMembers({ searchApi }, FriendMapper(ImageMapper()), MetaDto.Mapper())
        assertEquals(listOf("Community Admin"), members.searchMembers("ADM", 10).blockingGet().items.map { it.name })

        val video = VideoModule.videoRepository({ retrofit }, client)
        // The video id resolves to the address of its sd.mp4 file on the same server.
        assertEquals(server.url() + "media/videos/v1/sd.mp4", video.fetchVideoUrl("v1").blockingGet())
    }

    @Test
    fun likeToggleVoteAndReportThroughTheRepository() {
        // A bookmark toggle that always succeeds stands in for the real one.
        val repository = PostsRepositoryV2Impl(
            { service }, FriendRequestsRepository({ retrofit }, FriendMapper(ImageMapper()), SendRequestError.Factory()),
            object : ToggleBookmark {
                override fun invoke(bookmark: Bookmark) = Single.just(true)
            },
            PollMapper(), metadata, GetPaywall { Single.just(paywall) }, converter
        )
        // toggleLike hands back the post as changed, and a fresh getPost shows that the server
        // agrees. The second toggle takes both back to not liked and 0.
        var post = repository.toggleLike(repository.getPost("102").blockingGet()).blockingGet()
        assertTrue(post.liked)
        assertEquals(1, post.likesCount)
        assertEquals(true to 1, repository.getPost("102").blockingGet().let { it.liked to it.likesCount })
        post = repository.toggleLike(post).blockingGet()
        assertEquals(false to 0, post.liked to post.likesCount)
        assertEquals(false to 0, repository.getPost("102").blockingGet().let { it.liked to it.likesCount })

        // A vote returns the post with its poll rebuilt, where o2 counts 1. A second vote, for o1,
        // leaves the like state as it was.
        val voted = repository.vote(post, "q1", "o2").blockingGet().poll!!.questions.single()
        assertTrue(voted.voted)
        assertEquals(listOf(0, 1), voted.options.map { it.votesCount })
        assertEquals(post.liked, repository.vote(post, "q1", "o1").blockingGet().liked)
        // The report echoes back its reason, and the share link's slug ends in the post's path.
        assertEquals("spam", repository.reportPost(post, "spam", blockAuthor = false).blockingGet().reason)
        assertTrue(repository.getShareLink("102").blockingGet().slug!!.endsWith("/p/102"))
    }
}
