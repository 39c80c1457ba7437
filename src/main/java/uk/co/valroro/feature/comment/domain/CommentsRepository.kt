package uk.co.valroro.feature.comment.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.data.CommentDto
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.data.CommentsApi
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.ReportCommentDto
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.comment.ui.CommentsListManager
import uk.co.valroro.feature.comment.ui.CommentsListManager_Factory
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * The comment threads the app shows, one per entity ("posts"/"articles" and its id). Every change
 * made through here (load, create, edit, delete, like, selection) is published to the thread's
 * observers, so all screens showing a thread see the same comments.
 */
class CommentsRepository internal constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val pubNubClient: PubNubClient,
    private val friendRequests: FriendRequestsRepository,
    private val converter: CommentsConverter,
    private val metadata: SetCommentMetadata,
) {

    /**
     * A thread: its comments in order (the top-level ones and the replies loaded), the next page's
     * URL, the selected comment, and the comments whose replies are being loaded.
     */
    data class Thread(
        val comments: List<Comment> = emptyList(),
        val nextPageUrl: String? = null,
        val selectedId: String? = null,
        val selectedActive: Boolean = false,
        val loadingReplies: Set<String> = emptySet(),
    )

    data class Key(val type: String, val id: String)

    private val threads = ConcurrentHashMap<Key, BehaviorSubject<Thread>>()
    private val lists: CommentsListManager = CommentsListManager_Factory.newInstance()

    private val api: CommentsApi get() = retrofitProvider.get().create(CommentsApi::class.java)

    private fun subject(key: Key) = threads.getOrPut(key) { BehaviorSubject.createDefault(Thread()) }

    private fun update(key: Key, change: (Thread) -> Thread) {
        val subject = subject(key)
        synchronized(subject) { subject.onNext(change(subject.value ?: Thread())) }
    }

    fun observe(key: Key): Observable<Thread> = subject(key)

    fun load(key: Key): Single<CommentsElementsResponse> =
        api.getComments(key.type, key.id)
            .flatMap { page -> metadata(page.data).map { CommentsElementsResponse(it, page.next) } }
            .doOnSuccess { loaded -> update(key) { lists.firstPage(it, loaded.comments, loaded.nextPageUrl) } }

    fun loadNextPage(key: Key): Completable = loadMore(key).ignoreElement()

    /** The thread's next page, added to it; no comments when it has no further page. */
    fun loadMore(key: Key): Single<CommentsElementsResponse> {
        val url = subject(key).value?.nextPageUrl ?: return Single.just(CommentsElementsResponse(emptyList(), null))
        return api.getPage(url)
            .flatMap { page -> metadata(page.data).map { CommentsElementsResponse(it, page.next) } }
            .doOnSuccess { loaded -> update(key) { lists.nextPage(it, loaded.comments, loaded.nextPageUrl) } }
    }

    /** The page at [pageUrl] of the replies to [commentId], added under it. */
    fun loadReplies(key: Key, commentId: String, pageUrl: String): Completable =
        Completable.fromAction { update(key) { it.copy(loadingReplies = it.loadingReplies + commentId) } }
            .andThen(api.getPage(pageUrl))
            .flatMap { page -> metadata(page.data).map { CommentsElementsResponse(it, page.next) } }
            .doOnSuccess { loaded -> update(key) { lists.replies(it, commentId, loaded.comments, loaded.nextPageUrl) } }
            .doOnError { update(key) { it.copy(loadingReplies = it.loadingReplies - commentId) } }
            .ignoreElement()

    /** A text comment, or a sticker or GIF one when [stickerId] or [gifUrl] is set. */
    fun create(key: Key, text: String, parentId: String?, stickerId: Long? = null, gifUrl: String? = null): Single<Comment> =
        create(key, CreateCommentRequest(text, parentId, stickerId, gifUrl))

    /** The comment [request] describes, with the files uploaded for it. */
    fun create(key: Key, request: CreateCommentRequest): Single<Comment> =
        api.createComment(key.type, key.id, request)
            .map { converter.convert(mapCommentResponse(key.id, it), false) }
            .doOnSuccess { comment -> update(key) { lists.add(it, comment) } }

    fun update(key: Key, commentId: String, text: String): Single<Comment> =
        api.updateComment(commentId, CreateCommentRequest(text, null))
            .map { dto -> converter.convert(dto.data, subject(key).value?.comments?.find { it.id == commentId }?.liked ?: false) }
            .doOnSuccess { comment -> update(key) { lists.replace(it, comment) } }

    /** Removes the comment and its replies. */
    fun delete(key: Key, commentId: String): Completable =
        api.deleteComment(commentId)
            .doOnComplete { update(key) { lists.remove(it, commentId) } }

    /** Likes or unlikes [comment]; [liked] makes the comment as it then stands. */
    fun like(key: Key, comment: Comment, liked: (Comment) -> Comment): Single<Comment> {
        val request = if (comment.liked) api.unlike(comment.id) else api.like(comment.id)
        return request.toSingle { liked(comment) }.doOnSuccess { changed -> update(key) { lists.replace(it, changed) } }
    }

    fun report(request: ReportCommentRequest): Single<Boolean> =
        api.reportComment(request.commentId, ReportCommentDto(request.reason, request.includeAuthor))
            .toSingleDefault(true)

    fun select(key: Key, commentId: String?, active: Boolean) =
        update(key) { it.copy(selectedId = commentId, selectedActive = active) }

    companion object {
        /** The comment the server answers for a new comment on [entityId]. */
        @JvmStatic
        fun mapCommentResponse(entityId: String, response: CommentResponseDto): CommentDto {
            Timber.d("Comment ${response.data.id} created on $entityId")
            return response.data
        }

        /** The comment as the server answers it after a report, a like or an unlike. */
        @JvmStatic
        fun mapReportedComment(response: CommentResponseDto): CommentDto = response.data

        @JvmStatic
        fun mapLikedComment(response: CommentResponseDto): CommentDto = response.data

        @JvmStatic
        fun mapUnlikedComment(response: CommentResponseDto): CommentDto = response.data
    }
}
