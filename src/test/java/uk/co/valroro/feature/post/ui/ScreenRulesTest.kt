/*
 * Drives the post composer's and the search screen's view models under Robolectric against an
 * in-process backend server. It wires real Retrofit services, mappers and converters, and replaces
 * the parts these rules never reach with proxies that throw. The composer rule submits through
 * PostOnWallViewModel, feeds image-upload statuses by hand, then reads the saved post back from
 * the server. The search rule sends two queries in a row, records every Results value published,
 * then switches tabs and blanks the query. Both rules idle the main looper by hand, because
 * results are posted there and Robolectric runs queued tasks only when idled.
 */
package uk.co.valroro.feature.post.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendServer
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.ui.create.OnPostCreate
import uk.co.valroro.feature.post.ui.create.OnPostEdit
import uk.co.valroro.feature.post.ui.create.PostCogwheel
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadId
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsStream
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.hashtag.data.NetworkSearchHashtags
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchApi
import uk.co.valroro.feature.search.ui.SearchViewModel
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.search.ui.component.ItemKey
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import io.reactivex.Observable
import io.reactivex.Single
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.start.signedInRetrofit

/**
 * Rules of the posts screens' view models against the backend stand-in: the composer sends no empty
 * post, waits for its images' uploads, edits, and names the group a post landed in; search shows only the latest query's answer, in its tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which stop()
     * shuts down afterwards.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Each call builds a new Retrofit against this server's address. The composer rule uses it
     * both for the view model's services and to read stored posts back.
     */
    private fun retrofit(): Retrofit = signedInRetrofit(server.url())

    /**
     * Builds the converter that turns post DTOs into domain posts, with fresh mappers on each
     * call. The repository, the create callback and search posts all use it.
     */
    private fun converter() = PostsConverter(
        GetRequiredSubscription(SubscriptionPlanDtoMapper()), ImageMapper(), HashtagIndicesMapper(),
        ExternalLinkMapper(), ActionButtonMapper(), FriendMapper(ImageMapper()), PostAttachmentDto.Mapper(),
        MetaDto.Mapper(), MentionIndicesMapper(), PollMapper(), VideoMapper()
    )

    /** A part the view model is given but these rules never reach. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    @Test
    fun composerSendsNoEmptyPostWaitsForItsImagesAndEdits() {
        val retrofit = retrofit()
        // Statuses reach the view model only when the test calls onNext, so the upload's progress
        // is entirely in the test's hands.
        val uploads = PublishSubject.create<UploadFileStatus>()
        val service = PostsServiceRetrofit.Module.postsServiceRetrofit(retrofit)
        val app = RuntimeEnvironment.getApplication()
        // Always answers an empty Paywall. The same instance goes to the repository, the create
        // callback and the view model.
        val paywall = GetPaywall { Single.just(Paywall()) }
        // A single instance is shared by PostsRepository and OnPostCreate.
        val uploaded = PostUploadedRepository(unused())
        // Builds a composer for [args]. Wall-only args create a post, and args carrying a postId
        // edit that post.
        fun viewModel(args: PostOnWallArgs) = PostOnWallViewModel(
            app, SavedStateHandle(mapOf(PostOnWallNavigation.ARGS to args)),
            PostsRepository({ service }, { unused() }, unused(), uploaded, paywall, converter(), MetaDto.Mapper()),
            CreatePost(ModifyPostBody.Mapper()) { PostApi.Module.postApi(retrofit) },
            OnPostCreate({ service }, paywall, converter(), uploaded, ProcessingPosts(unused()), DiscipleEventBus()),
            EditPost(ModifyPostBody.Mapper()) { PostApi.Module.postApi(retrofit) }, OnPostEdit(),
            // Each file's upload reports the statuses sent to [uploads].
            object : BatchFileUpload {
                // Wraps each status in a Batch keyed by the file's id. files.single() throws if a
                // batch holds more or fewer than one file.
                override fun invoke(files: Set<UploadFile>) = uploads.map { UploadFileStatus.Batch(mapOf(UploadId(files.single().id) to it)) }
            },
            UploadFile.Factory(app), CreatePostOptions.Factory(), unused(), PostCogwheel(app), unused(), unused(),
            object : GetAppLimits { override fun invoke() = Single.just(AppLimits()) }, paywall,
        )
        val viewModel = viewModel(PostOnWallArgs("general"))
        var posted: String? = null
        // consume hands over the wall key once, when a post has gone through. posted stays null
        // while the view model declines to send.
        viewModel.posted.observeForever { event -> event.consume { posted = it } }
        // Waits up to about two seconds (100 rounds of 20 ms), idling the main looper each round.
        // Once posted is set, the remaining rounds do nothing.
        fun awaitPosted() = repeat(100) {
            if (posted == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        // A blank body, no image, and a poll with a single option.
        viewModel.submit("Title", "   ", PostOnWallViewModel.Extras(pollQuestion = "Q", pollOptions = listOf("only one")))
        // Lets any posted event be delivered before checking that none came.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("no text, image or poll of two options", posted)

        val file = UploadFile("f1", "content://images/1", "cat.png", 10, "image/png")
        viewModel.attach(file.uri)
        // A PublishSubject does not replay, so a status sent before the view model subscribes
        // would be lost. Spinning until it has an observer prevents that.
        while (!uploads.hasObservers()) Thread.sleep(5) // the file is read off the main thread first
        uploads.onNext(UploadFileStatus("uploads/1/cat.png", file, 5, UploadFileStatus.State.InProgress))
        shadowOf(Looper.getMainLooper()).idle()
        // A blank title with a body, submitted while the image is only InProgress.
        viewModel.submit(" ", "Hello wall")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("an image is still uploading", posted)

        uploads.onNext(UploadFileStatus("uploads/1/cat.png", file, 10, UploadFileStatus.State.Completed))
        shadowOf(Looper.getMainLooper()).idle()
        // Three poll options, one of them empty. The empty one is expected to be dropped, leaving
        // two options, which passes where the single-option poll above did not.
        viewModel.submit(" ", "Hello wall", PostOnWallViewModel.Extras(pollQuestion = "Day?", pollOptions = listOf("Mon", "", "Tue")))
        awaitPosted()
        assertEquals("general", posted)
        // Reads the wall's most recent post straight from the server, so the checks below cover
        // what was stored, not what the view model holds.
        val newest = service.getWallPosts("general", "recent").blockingGet().data!!.first()
        assertEquals("Hello wall", newest.body)
        assertNull("a blank title is left out", newest.title)
        // The stored image's original version must point at the path the upload status reported.
        assertTrue(newest.images!!.single().versions!!.getValue("original")!!.baseUrl!!.endsWith("/uploads/1/cat.png"))
        assertEquals(listOf("Mon", "Tue"), newest.poll!!.questions!!.single().options!!.map { it.text })

        // Reset so that awaitPosted waits for the edit's own event.
        posted = null
        // Passing postId and the current body makes this composer edit the stored post.
        val edit = viewModel(PostOnWallArgs("general", postId = newest.id.toString(), text = newest.body))
        edit.posted.observeForever { event -> event.consume { posted = it } }
        edit.submit("", "Hello again")
        awaitPosted()
        // The edit is confirmed by fetching the same post id again from the server.
        assertEquals("Hello again", service.getPost(newest.id.toString()).blockingGet().data.body)
    }

    @Test
    fun searchShowsTheLatestQueryOnlyInItsTabAndNothingForABlankOne() {
        val retrofit = retrofit()
        val api = SearchApi.Module.searchApi(retrofit)
        val converter = converter()
        // Answers one page of public groups the user is not in, with each key being the lowercased
        // name, so "Meetup fans" gets key "meetup fans".
        fun groups(vararg names: String) = GroupsStream {
            Single.just(Page(names.map { Group(it.lowercase(), it, MembershipType.PUBLIC, false, UserMembership.NOT_MEMBER, false) }, Page.Meta(null, names.size)))
        }
        // Returns event e1 whatever the direction, group or page asked for.
        val events = object : GetEvents {
            override fun invoke(direction: EventDirection, groupKey: String?, nextPage: String?) =
                Single.just(Page(listOf(Event("e1", "Meetup night", startDate = java.time.Instant.EPOCH)), Page.Meta(null, 1)))
        }
        val paywall = GetPaywall { Single.just(Paywall()) }
        val premium = PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
        // Turns on post, folder and hashtag search so that those result kinds can appear.
        val configuration = object : GetConfiguration {
            override fun invoke(): Observable<Configuration> =
                Observable.just(Configuration(postsSearchEnabled = true, folderSearchEnabled = true, areHashtagsEnabled = true))
        }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val drawables = uk.co.valroro.theme.ThemeDrawables(app)
        // Three group sources. The final check shows that the SUGGESTED filter is answered by the
        // second one.
        val groupSearch = NetworkSearchGroups({ groups("Runners", "Meetups") }, { groups("Meetup fans") }, { groups("Readers") })
        val viewModel = SearchViewModel(
            app, SavedStateHandle(), NetworkSearchHashtags { retrofit }, object : uk.co.valroro.feature.analytics.AnalyticsClient { override fun send(event: uk.co.valroro.feature.analytics.AnalyticsEvent) = Unit }, { groups("Runners", "Meetups") },
            groupSearch, configuration,
            NetworkSearchArticles({ retrofit }, { api }, AssetMapper(ImageMapper(), premium).withItemMapper(uk.co.valroro.feature.folder.data.ArchiveItem.Mapper(ImageMapper())), MetaDto.Mapper(), paywall),
            NetworkSearchFolders({ retrofit }, { api }, FolderMapper(ImageMapper(), premium), MetaDto.Mapper(), paywall, configuration),
            NetworkSearchPosts({ api }, converter, paywall),
            NetworkSearchMembers({ api }, FriendMapper(ImageMapper()), MetaDto.Mapper()),
            NetworkSearchEvents(events),
            PostPageElementFactory.Factory(app, drawables), MemberPageElementFactory.Factory(app, drawables), HashtagPageElementFactory.Factory(app),
            ArticlePageElementFactory.Factory(app, drawables), FolderPageElementFactory.Factory(app, drawables),
            GroupPageElementFactory.Factory(app, drawables), EventPageElementFactory.Factory(app),
        )
        // Takes the domain item from each element's key. The cast throws for an element whose key
        // is not an ItemKey.
        fun SearchViewModel.Results.items() = elements.map { (it.key as ItemKey).item }
        val shown = ArrayList<SearchViewModel.Results>()
        // getOrThrow makes a failed search fail the test instead of being recorded.
        viewModel.results.observeForever { shown += it.getOrThrow() }
        // Waits up to about two seconds until at least [count] Results have been recorded.
        fun settle(count: Int) {
            repeat(100) {
                if (shown.size < count) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
        }

        // Two queries back to back. Only the second one, trimmed to "meetup", may produce a shown
        // answer.
        viewModel.search("welcome")
        viewModel.search("  meetup ")
        settle(1)
        // A further 200 ms and another idle let any late answer to the first query arrive, which
        // would make single() below throw.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        val all = shown.single()
        assertEquals("meetup", all.query)
        assertEquals(listOf("102"), all.items().filterIsInstance<Post>().map { it.id })
        // Of the stubbed groups, only the two whose names contain "meetup" are listed, by key.
        assertEquals(listOf("meetup fans", "meetups"), all.items().filterIsInstance<Group>().map { it.key })
        // The events stub ignores the query, so e1 always appears.
        assertEquals(listOf("e1"), all.items().filterIsInstance<Event>().map { it.id })
        assertEquals(listOf("meetup"), all.items().filterIsInstance<HashtagItem>().map { it.tag })

        // Changing tab publishes again for the same query. The result is compared with Results
        // built from only the query and the tab.
        viewModel.selectTab(SearchViewModel.Tab.EVENTS)
        settle(2)
        assertEquals(SearchViewModel.Results("meetup", SearchViewModel.Tab.EVENTS), shown.last())

        // No idle follows, so a blank query must publish its empty-query Results at once, keeping
        // the events tab.
        viewModel.search(" ")
        assertEquals(SearchViewModel.Results("", SearchViewModel.Tab.EVENTS), shown.last())
        viewModel.selectTab(SearchViewModel.Tab.GROUPS, GroupFilter.SUGGESTED)
        assertEquals(GroupFilter.SUGGESTED, viewModel.groupFilter)
        // Calls the group source directly with an empty query under the stored filter, to show
        // which stub that filter reaches.
        assertEquals(listOf("Meetup fans"), groupSearch.searchGroups("", viewModel.groupFilter).blockingGet().map { it.name })
    }
}
