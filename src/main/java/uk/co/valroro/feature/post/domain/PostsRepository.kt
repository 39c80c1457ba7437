/*
 * Loads posts from the posts service, marks them with the account's likes and poll votes, converts
 * them under the current paywall and stores the resulting pages in an endless list manager whose
 * state callers observe. Every list load goes through subscribeToPosts, which enriches the
 * response (likes, then votes), builds a page against a freshly loaded paywall, and then appends
 * to or replaces a manager's records. Errors from list loads are published on a shared subject
 * instead of being returned. The shared postsListManager holds the cursor that hasNextPage and
 * loadNextPage read, so a first load has to finish before further pages can be fetched. Single
 * posts take a parallel path through loadPost, which liking and unliking reuse.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.lms.ui.courses.CoursesFunction
import uk.co.valroro.feature.music.data.DelegatingFunction
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.poll.data.PollDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostShareLinkResponseDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.VoteDto
import uk.co.valroro.feature.post.data.VotesResponseDto
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/**
 * Contains operations with posts
 */
class PostsRepository @Inject constructor(
    private val postsServiceApi: Provider<PostsServiceRetrofit>,
    private val likeServiceApi: Provider<LikeApi>,
    private val postsRepositoryV2Impl: PostsRepositoryV2,
    private val postUploadedRepository: PostUploadedRepository,
    private val getPaywall: GetPaywall,
    private val postsConverter: PostsConverter,
    private val metadataMapper: MetaDto.Mapper
) {
    /**
     * The main list: its listId is read as the next-page cursor and its stateSubject is what
     * observePosts exposes.
     */
    private val postsListManager: EndlessListManager<Post> = EndlessListManagerImpl<Post>()
    /**
     * A PublishSubject does not replay, so an error published before observeErrors is subscribed
     * is lost to later subscribers.
     */
    private val errorSubject = PublishSubject.create<BasicError>()

    /**
     * With a positive pageSize the wall is filled in a private manager, page after page, until it
     * has pageSize posts or runs out of pages. With zero or less, one page replaces the main list,
     * and userGuid plus sortType let a RECENT load go through getLatestPosts.
     */
    fun loadWallPosts(wall: String, sortType: SortType, pageSize: Int): Disposable =
        if (pageSize > 0) {
            subscribeToWallPosts(wall, sortType.value, pageSize)
        } else {
            subscribeToPosts(
                getPostsService().getWallPosts(wall, sortType.value),
                false,
                userGuid = wall,
                sortType = sortType
            )
        }

    /**
     * True while the main list's cursor, set from the last stored page's nextKey, is non-null.
     */
    fun hasNextPage(): Boolean = postsListManager.listId != null

    fun observePosts(): Observable<EndlessList<Post>> = postsListManager.stateSubject

    fun observeErrors(): Observable<BasicError> = errorSubject

    fun getPost(postId: String): Single<Post> = loadPost(postId)

    fun loadNextPage(): Disposable = loadNextPageFor(postsListManager)

    /**
     * Without a cursor nothing is requested and an already-disposed Disposable is returned, so the
     * caller can always dispose the result. startLoading runs before the request so observers see
     * loading first.
     */
    fun loadNextPageFor(endlessManager: EndlessListManager<Post>): Disposable {
        val cursor = endlessManager.listId
        if (cursor != null) {
            endlessManager.startLoading()
            // isEndless is true, so this page is appended. No userGuid or hashtag is passed, so
            // later pages skip the uploaded-posts merge.
            return subscribeToPosts(getPostsService().nextPage(cursor), true, endlessManager)
        }
        return Disposables.disposed()
    }

    fun observePostUploaded(): Observable<String> = postUploadedRepository.observePostUploaded()

    /**
     * The post is reloaded only after the like request completes. liked is forced to true on the
     * copy, whatever the reload's own likes lookup returned. Failures reach the returned Single,
     * not errorSubject.
     */
    fun likePost(postId: String): Single<Post> =
        getPostsService().createLike("posts", postId, "")
            .andThen(getPost(postId).map { it.copy(liked = true) })

    /**
     * The mirror of likePost: the reload runs only after the delete completes, and liked is forced
     * to false.
     */
    fun unlikePost(postId: String): Single<Post> =
        getPostsService().deleteLike("posts", postId)
            .andThen(getPost(postId).map { it.copy(liked = false) })

    /**
     * Replaces the main list's records and cursor with the first page of posts for the text.
     */
    fun loadPostsWithHashtag(text: String): Disposable =
        subscribeToPosts(getPostsService().getPostsWithHashtag(text), false)

    /**
     * Failures of the request or the mapping reach the returned Single, not errorSubject.
     */
    fun getShareLink(postId: String): Single<ShareLink> =
        getPostsService().getShareLink(postId, "")
            .map(DelegatingFunction(PostsFunction(10), 29) as Function<PostShareLinkResponseDto, ShareLink>)

    /**
     * Work runs on the io scheduler, so the managers receive records on a background thread.
     * Enrichment comes before page building because the converter reads the liked flags and sent
     * questions set on the DTOs. On any error the manager is left as it was and only publishError
     * runs.
     */
    private fun subscribeToPosts(
        observableService: Single<PostsResponseDto>,
        isEndless: Boolean,
        endlessManager: EndlessListManager<Post> = postsListManager,
        userGuid: String? = null,
        sortType: SortType? = null,
        hashtag: String? = null,
        isWallPosts: Boolean = false
    ): Disposable = observableService
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .flatMap { postsResponse -> postsResponse.enrichPostsResponse() }
        .flatMap { postsResponse -> postsResponse.toPageObservable() }
        .subscribeBy(
            onError = ::publishError,
            onSuccess = { postPage ->
                postPage.let {
                    // The first matching branch wins. A load with a userGuid and RECENT uses
                    // getLatestPosts even when a hashtag is also set; a wall load with another
                    // sort type and no hashtag keeps the items unchanged.
                    when {
                        userGuid != null && sortType == SortType.RECENT ->
                            postUploadedRepository.getLatestPosts(userGuid, postPage.items)
                        hashtag != null -> postUploadedRepository.getLatestPostsForHashtag(hashtag, postPage.items)
                        isWallPosts -> postUploadedRepository.getAllUserPosts(postPage.items)
                        else -> postPage.items
                    }
                }.let {
                    // A continuation appends; a fresh load replaces, discarding earlier pages. In
                    // both cases the page's nextKey goes to the manager, and loadNextPageFor later
                    // reads it back as listId.
                    if (isEndless) {
                        endlessManager.loadRecordsForId(postPage.meta.nextKey, it)
                    } else {
                        endlessManager.replaceRecordsForId(postPage.meta.nextKey, it)
                    }
                }
            }
        )

    /**
     * Provider.get is called on each request instead of keeping one instance in a field.
     */
    private fun getLikeApi(): LikeApi {
        return likeServiceApi.get()
    }

    private fun getPostsService(): PostsServiceRetrofit {
        return postsServiceApi.get()
    }

    /**
     * Loads wall posts into a separate list, fetching further pages until [pageSize] posts are available.
     */
    private fun subscribeToWallPosts(
        userGuid: String,
        sortType: String,
        pageSize: Int
    ): Disposable {
        // A private manager collects the pages, so the main list is not rebuilt page by page while
        // the fill runs.
        val manager = EndlessListManagerImpl<Post>()
        // The main list shows loading even though the pages land in the private manager.
        postsListManager.startLoading()
        val disposable = subscribeToPosts(getPostsService().getWallPosts(userGuid, sortType), false, manager)
        // Disposing the returned Disposable also disposes the first-page request, through
        // doOnDispose.
        return manager.eventSubject
            .doOnDispose(disposable::dispose)
            .subscribeBy(
                onNext = SearchPostsFunction(pageSize, manager, this) as (EndlessList<Post>) -> Unit,
                onError = ::publishError
            )
    }

    /**
     * The paywall is loaded for every page, so each page is converted under the paywall current
     * when that page arrives.
     */
    private fun PostsResponseDto.toPageObservable(): Single<Page<Post>> =
        loadPaywall()
            .map(DelegatingFunction(PageFunction(2, this, this@PostsRepository), 22) as Function<Paywall, Page<Post>>)

    /**
     * Both Singles start from this same response, and both update its post DTOs in place and
     * return that same object. Once both have run, the response passed on carries the liked flags
     * and the sent poll questions. Empty id lists resolve immediately without a request.
     */
    private fun PostsResponseDto.enrichPostsResponse(): Single<PostsResponseDto> {
        val posts = data.orEmpty()
        val pollQuestionIds = extractPollQuestionIds(posts)
        val likesSingle = loadAccountLikes(extractPostIds(posts))
        val votesSingle = loadPollVotes(pollQuestionIds)
        @Suppress("UNCHECKED_CAST")
        return likesSingle.flatMap(DividerColorBinder(votesSingle, 24) as (PostsResponseDto) -> Single<PostsResponseDto>)
    }

    /**
     * Posts without an id are skipped: three posts, one with a null id, give two ids.
     */
    private fun extractPostIds(data: List<PostDto>) =
        data.mapNotNull(PostDto::id)

    /**
     * Flattens question ids across all polls, dropping posts without a poll, polls without
     * questions and questions without an id. Post A with questions q1 and q2 plus post B without a
     * poll give [q1, q2].
     */
    private fun extractPollQuestionIds(data: List<PostDto>) =
        data.mapNotNull(PostDto::poll)
            .mapNotNull(PollDto::questions)
            .flatMap { questionDtoList ->
                questionDtoList.mapNotNull { questionDto -> questionDto.id }
            }

    /**
     * An empty id list skips the likes request. The ids are sent as a vararg of longs.
     */
    private fun PostsResponseDto.loadAccountLikes(ids: List<Long>): Single<PostsResponseDto> =
        if (ids.isEmpty()) {
            Single.just(this)
        } else {
            getLikeApi().getAccountLikes(LIKEABLE_TYPE_POST, *ids.toLongArray())
                .map { map(this, it) }
        }

    /**
     * Without poll questions no votes request is made.
     */
    private fun PostsResponseDto.loadPollVotes(ids: List<String>): Single<PostsResponseDto> =
        if (ids.isEmpty().not()) {
            getPostsService()
                .getPollVotes(ids)
                .map { votesResponse -> map(this, votesResponse) }
        } else {
            Single.just(this)
        }

    /**
     * Single-post form of the likes lookup; it updates this DTO in place.
     */
    private fun PostDto.loadAccountLikes(ids: List<Long>): Single<PostDto> =
        if (ids.isEmpty()) {
            Single.just(this)
        } else {
            getLikeApi().getAccountLikes(LIKEABLE_TYPE_POST, *ids.toLongArray())
                .map { map(this, it) }
        }

    /**
     * Single-post form of the votes lookup; it updates this DTO in place.
     */
    private fun PostDto.loadPollVotes(ids: List<String>): Single<PostDto> =
        if (ids.isEmpty().not()) {
            getPostsService()
                .getPollVotes(ids)
                .map { map(it, this) }
        } else {
            Single.just(this)
        }

    /**
     * The ids come back as the server gave them; the like mappers compare them with each post id's
     * string form.
     */
    private fun LikesResponseDto.toPostResponseIds() =
        likesResponseData.map { it -> it.likeableId }

    private fun map(postsResponse: PostsResponseDto, votesResponse: VotesResponseDto): PostsResponseDto {
        // A hash set gives one lookup per question. Every question whose id is among the voted
        // question ids has sent() called on it, in place.
        val voteIds = votesResponse.voteDto.map(VoteDto::questionId).toHashSet()
        postsResponse.data.orEmpty()
            .map { post -> post.poll?.questions.orEmpty() }
            .flatten()
            .forEach { question ->
                if (voteIds.contains(question.id)) {
                    question.sent()
                }
            }
        return postsResponse
    }

    private fun map(votesResponse: VotesResponseDto, postResponse: PostDto): PostDto {
        val voteIds = votesResponse.voteDto.map(VoteDto::questionId).toHashSet()
        postResponse.poll?.questions.orEmpty()
            .forEach { question ->
                if (voteIds.contains(question.id)) {
                    question.sent()
                }
            }
        return postResponse
    }

    private fun map(initialPostResponse: PostsResponseDto, likesResponse: LikesResponseDto): PostsResponseDto {
        // A post whose id is 42 matches a likeable id of "42". The flag is only ever set to true
        // here, never cleared.
        val likeIds = likesResponse.toPostResponseIds().toHashSet()
        initialPostResponse.data.orEmpty().forEach { it ->
            if (likeIds.contains(it.id.toString())) {
                it.liked = true
            }
        }
        return initialPostResponse
    }

    private fun map(postResponse: PostDto, likesResponse: LikesResponseDto): PostDto {
        val likeIds = likesResponse.toPostResponseIds().toHashSet()
        if (likeIds.contains(postResponse.id.toString())) {
            postResponse.liked = true
        }
        return postResponse
    }

    /**
     * Each DTO is converted under the same paywall, and the page's meta, including nextKey, comes
     * from metadataMapper.
     */
    private fun PostsResponseDto.toPage(paywall: Paywall): Page<Post> {
        val posts = data.orEmpty().map { postDto -> postsConverter.convert(postDto, paywall) }.toMutableList()
        return Page(items = posts, meta = metadataMapper.map(meta))
    }

    /**
     * Wraps the throwable as a BasicError for observeErrors subscribers.
     */
    private fun publishError(throwable: Throwable) {
        errorSubject.onNext(BasicError(throwable))
    }

    /**
     * The post is fetched first, then the paywall, and both feed the single-post conversion.
     */
    private fun loadPost(postId: String): Single<Post> =
        getPostsService().getPost(postId)
            .flatMap { dto ->
                loadPaywall().flatMap(DelegatingFunction(PageFunction(3, dto, this), 22) as Function<Paywall, Single<Post>>)
            }

    /**
     * The lone post is wrapped in a list so the same id extractors can serve it. The votes Single
     * is subscribed only after the likes Single emits, and both update singlePost in place before
     * it is converted.
     */
    private fun PostResponseDto.convertToSinglePost(paywall: Paywall): Single<Post> {
        val singlePost = data
        val posts = listOf(singlePost)
        val pollQuestionIds = extractPollQuestionIds(posts)
        val likesSingle = singlePost.loadAccountLikes(extractPostIds(posts))
        val votesSingle = singlePost.loadPollVotes(pollQuestionIds)
        return likesSingle.flatMap {
            votesSingle.flatMap(PostsRepositoryMapper(this@PostsRepository, singlePost, paywall, 0) as (PostDto) -> Single<Post>)
        }
    }

    private fun loadPaywall(): Single<Paywall> =
        getPaywall.asSingle()

    companion object {
        // The likeable type sent with every account-likes request.
        private const val LIKEABLE_TYPE_POST = "Post"

        // A page's and a single post's answers under the paywall (PageFunction 2 and 3).
        @JvmStatic
        fun buildPageFromResponse(response: PostsResponseDto, repository: PostsRepository, paywall: Paywall): Page<Post> =
            with(repository) { response.toPage(paywall) }

        // Runs convertToSinglePost in the repository's scope, so the private extension can be
        // reached from outside the class.
        @JvmStatic
        fun loadSinglePost(response: PostResponseDto, repository: PostsRepository, paywall: Paywall): Single<Post> =
            with(repository) { response.convertToSinglePost(paywall) }

        // A post's own steps (PostsFunction 9 to 12).
        @JvmStatic
        fun getPostId(post: Post): String = post.id

        /** The share link in the server's [response]. */
        @JvmStatic
        fun toShareLink(response: PostShareLinkResponseDto): ShareLink = with(response.data) { ShareLink(title, slug, body) }

        /** [post] as the wall shows it again: its lock stays as its required products say. */
        @JvmStatic
        fun relockPost(post: Post): Post = post

        /** [dto] as the server answered the unlock. */
        @JvmStatic
        fun unlockPost(dto: PostDto): PostDto = dto

        /** The likes are in: the votes' request follows, whatever the likes' answer (DividerColorBinder 24). */
        @JvmStatic
        fun onPostsResponse(votes: Single<*>, @Suppress("UNUSED_PARAMETER") response: PostsResponseDto): Single<*> = votes

        /** After likes and votes: the unlock, then the post converted from [dto]. */
        @JvmStatic
        fun mapPostDto(repository: PostsRepository, dto: PostDto, paywall: Paywall, result: PostDto): Single<Post> =
            // The result of postsRepositoryV2Impl is only awaited; the post is converted from the DTO
            repository.postsRepositoryV2Impl.unlock(dto, paywall)
                .map(PostsRepositoryMapper(repository, dto, paywall, 1) as (Post) -> Post)

        // Converts the DTO, whose liked flag and poll questions the likes and votes steps have
        // already set in place.
        @JvmStatic
        fun mapConvertedPost(repository: PostsRepository, dto: PostDto, paywall: Paywall, post: Post): Post =
            repository.postsConverter.convert(dto, paywall)

        // DelegatingFunction (music) 19 to 28 and its default: each maps the value through its function.
        // 19 to 21 and 23 to 28 are created by nothing.
        @JvmStatic fun invokePostsResponseFunction(function: ItemLambda, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun invokeSingleSourceLessons(function: CoursesFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun invokeSingleSourceFunctionAlt(callback: RepositoryCallback, value: Any?): Any? = callback.invoke(value)
        /** A page's or a single post's answer under the paywall (22). */
        @JvmStatic fun invokePageSingle(function: PageFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun invokeRepositoryCallback(callback: RepositoryCallback, value: Any?): Any? = callback.invoke(value)
        @JvmStatic fun invokePostFunction(function: PostsFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun mapSingleSourceOfLikes(callback: RepositoryCallback, value: Any?): Any? = callback.invoke(value)
        @JvmStatic fun mapToPostDto(subscriber: BillingClientSubscriber, value: Any?): Any? = subscriber.invoke(value)
        @JvmStatic fun invokePostConverterSingle(function: PostConverterFunction, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun invokePostConverter(function: PostConverterFunction, value: Any?): Any? = function.invoke(value)
        /** The share link out of the server's answer (the default). */
        @JvmStatic fun mapToShareLink(function: PostsFunction, value: Any?): Any? = function.invoke(value)

        /** Each page of the wall's fill: more pages until [pageSize] posts, then the public list. */
        @JvmStatic
        fun handleEndlessList(
            pageSize: Int,
            manager: EndlessListManagerImpl<Post>,
            repository: PostsRepository,
            list: EndlessList<Post>
        ): Any {
            // Only Ready states act; any other emission returns without touching either list.
            if (list is EndlessList.Ready) {
                // With pageSize 20, a Ready list of 8 records and a cursor triggers another page,
                // which is appended to the private manager. At 20 or more records, or with no
                // cursor left, the records are copied over.
                if (list.records.size < pageSize && manager.listId != null) {
                    repository.loadNextPageFor(manager)
                } else {
                    // The main list takes the private manager's cursor too, so a later
                    // loadNextPage continues from where the fill stopped.
                    repository.postsListManager.replaceRecordsForId(manager.listId, list.records)
                }
            }
            return Unit
        }
    }
}
