package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import timber.log.Timber

/**
 * Actions on one comment thread (set with [setArgs]): paging, create (with a picked file uploaded
 * first), edit, delete, like, report and selection. The thread itself changes in
 * [CommentsRepository], which the screens observe; the outcome of each action comes back here as a
 * one-time event, each event's data made when first read ([CommentsViewModelGetter]).
 */
class CommentsViewModel(
    private val upload: BatchFileUpload,
    private val fileFactory: UploadFile.Factory,
    private val repository: CommentsRepository,
) : ViewModel() {

    data class OnLoading(val isRefreshing: Boolean?, val onHandled: (() -> Unit)? = null)
    data class OnPageLoadingError(val error: Throwable?, val onHandled: (() -> Unit)? = null)
    data class OnReportComment(val success: Boolean?, val error: Throwable?, val onHandled: (() -> Unit)? = null)
    data class OnCreateComment(val commentId: String?, val error: Throwable?, val onHandled: (() -> Unit)? = null)
    data class OnUpdateComment(val commentId: String?, val error: Throwable?, val onHandled: (() -> Unit)? = null)
    data class OnDeleteComment(val error: Throwable?, val onHandled: (() -> Unit)? = null)
    data class OnCommentUploadProgress(val isVisible: Boolean?, val progress: Int?, val onHandled: (() -> Unit)? = null)
    data class OnLikeComment(val comment: Comment?, val error: Throwable?)

    private val disposables = CompositeDisposable()
    private lateinit var key: CommentsRepository.Key

    private val createdData by lazy(CommentsViewModelGetter(this, 0) as () -> SingleLiveData<OnCreateComment>)
    val commentCreated: LiveData<OnCreateComment> get() = createdData
    private val loadingData by lazy(CommentsViewModelGetter(this, 1) as () -> SingleLiveData<OnLoading>)
    val loading: LiveData<OnLoading> get() = loadingData
    private val pageLoadingErrorData by lazy(CommentsViewModelGetter(this, 2) as () -> SingleLiveData<OnPageLoadingError>)
    val pageLoadingError: LiveData<OnPageLoadingError> get() = pageLoadingErrorData
    private val uploadProgressData by lazy(CommentsViewModelGetter(this, 4) as () -> SingleLiveData<OnCommentUploadProgress>)
    val uploadProgress: LiveData<OnCommentUploadProgress> get() = uploadProgressData
    private val updatedData by lazy(CommentsViewModelGetter(this, 6) as () -> SingleLiveData<OnUpdateComment>)
    val commentUpdated: LiveData<OnUpdateComment> get() = updatedData
    private val deletedData by lazy(CommentsViewModelGetter(this, 7) as () -> SingleLiveData<OnDeleteComment>)
    val commentDeleted: LiveData<OnDeleteComment> get() = deletedData
    private val likedData by lazy(CommentsViewModelGetter(this, 8) as () -> SingleLiveData<OnLikeComment>)
    val commentLiked: LiveData<OnLikeComment> get() = likedData
    private val reportedData by lazy(CommentsViewModelGetter(this, 9) as () -> SingleLiveData<OnReportComment>)
    val commentReported: LiveData<OnReportComment> get() = reportedData
    private val messageData by lazy(CommentsViewModelGetter(this, 13) as () -> SingleLiveData<Throwable>)
    /** Failures that leave the thread as it is shown (a further page, a like). */
    val messages: LiveData<Throwable> get() = messageData

    fun setArgs(args: CommentsRepository.Key) {
        key = args
    }

    /** The thread's first page again. */
    fun reload() {
        repository.load(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 1).invoke(it) }
            .subscribeBy(onSuccess = CommentsResultHandler(this, key.id, 0) as (CommentsElementsResponse) -> Unit, onError = CommentsViewModelCallback(this, 0) as (Throwable) -> Unit)
    }

    fun loadNextPage() {
        repository.loadMore(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 1).invoke(it) }
            .subscribeBy(onSuccess = CommentsResultHandler(this, key.id, 2) as (CommentsElementsResponse) -> Unit, onError = CommentsViewModelCallback(this, 0) as (Throwable) -> Unit)
    }

    /** The thread holds every page loaded from the first, so there is no earlier page to load. */
    fun loadPreviousPage() = Unit

    /** The replies to [commentId] on the page [nextPageUrl], shown under it. */
    fun loadReplies(commentId: String, nextPageUrl: String) {
        repository.loadReplies(key, commentId, nextPageUrl).onMain()
            .doOnSubscribe { CommentsViewModelCallback(this, 12).invoke(it) }
            .subscribeBy(onError = CommentsViewModelCallback(this, 0) as (Throwable) -> Unit)
    }

    fun loadPreviousReplies(commentId: String, pageUrl: String) = Unit

    /** Sends the comment of [snapshot] on [entityId]; its picked file, if any, is uploaded first and goes with it. */
    fun createComment(snapshot: CommentInputSnapshot, entityId: String) {
        val request = CreateCommentRequest(snapshot.text, snapshot.replyToId, snapshot.stickerId, snapshot.gifUrl)
        val attachment = snapshot.attachmentUri
        val ready = if (attachment == null) Single.just(request) else uploaded(request, attachment)
        ready.flatMap { repository.create(key.copy(id = entityId), it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 2).invoke(it) }
            .subscribeBy(
                onSuccess = CommentsViewModelCallback(this, 10) as (Comment) -> Unit,
                onError = CommentsViewModelCallback(this, 7) as (Throwable) -> Unit,
            )
    }

    /** [request] with the file at [uri] once its upload completed, as what its type says it is; the progress shows meanwhile. */
    private fun uploaded(request: CreateCommentRequest, uri: String): Single<CreateCommentRequest> =
        Single.fromCallable { fileFactory.create(uri) }.flatMap { file ->
            upload(setOf(file))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { CommentsViewModelCallback(this, 4).invoke(it) }
                .filter { !it.isInProgress }
                .firstOrError()
                .map { batch ->
                    batch.failed.firstOrNull()?.let { throw (it.state as UploadFileStatus.State.Failed).error ?: IllegalStateException("upload failed") }
                    // The input bar picks pictures: one whose provider tells no type is taken as one.
                    val type = file.mimeType ?: "image/*"
                    val kind = when {
                        type == "image/gif" -> 0
                        type.startsWith("image/") -> 1
                        type.startsWith("video/") -> 2
                        else -> 3
                    }
                    CommentsPresenter(request, kind).invoke(batch) as CreateCommentRequest
                }
        }

    fun updateComment(snapshot: CommentInputSnapshot) {
        val commentId = snapshot.editingId ?: return
        repository.update(key, commentId, snapshot.text)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 3).invoke(it) }
            .subscribeBy(
                onSuccess = BookmarkCallbackDispatcher(6, this, snapshot) as (Comment) -> Unit,
                onError = CommentsViewModelCallback(this, 8) as (Throwable) -> Unit,
            )
    }

    /** The edited comment as the server returns it. */
    fun onCommentUpdated(snapshot: CommentInputSnapshot, comment: Comment) {
        updatedData.value = OnUpdateComment(comment.id, null)
    }

    fun deleteComment(commentId: String) {
        repository.delete(key, commentId).onMain()
            .doOnSubscribe { CommentsViewModelCallback(this, 5).invoke(it) }
            .subscribeBy(
                onComplete = { deletedData.value = OnDeleteComment(null) },
                onError = CommentsViewModelCallback(this, 9) as (Throwable) -> Unit,
            )
    }

    fun likeComment(comment: Comment) {
        val liked = !comment.liked
        @Suppress("UNCHECKED_CAST")
        repository.like(key, comment, ParticipantSelectLambda(comment.likesCount + if (liked) 1 else -1, liked, 0) as (Comment) -> Comment)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 6).invoke(it) }
            .subscribeBy(onSuccess = CommentsResultHandler(this, key.id, 1) as (Comment) -> Unit, onError = CommentsViewModelCallback(this, 13) as (Throwable) -> Unit)
    }

    fun reportComment(request: ReportCommentRequest) {
        repository.report(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 11).invoke(it) }
            .subscribeBy(
                onSuccess = { reportedData.value = OnReportComment(it, null) },
                onError = { reportedData.value = OnReportComment(null, it) },
            )
    }

    /** The report sent: the comment asked about is reported. */
    fun reportComment(request: ReportCommentRequest, report: Report) {
        reportedData.value = OnReportComment(true, null)
    }

    fun selectComment(commentId: String, active: Boolean) = repository.select(key, commentId, active)

    private fun Completable.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        // Each action's subscription is held until the view model is cleared.
        @JvmStatic
        fun onLoadCommentsSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        @JvmStatic
        fun onLoadRepliesSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        @JvmStatic
        fun onSendCommentSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        @JvmStatic
        fun onEditCommentSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        @JvmStatic
        fun onDeleteCommentSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        @JvmStatic
        fun onLikeCommentSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        @JvmStatic
        fun onReportCommentSubscribe(viewModel: CommentsViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)

        /** A page (or replies) that failed to load: the thread stays as shown, the failure is told. */
        @JvmStatic
        fun onLoadCommentsError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.loadingData.value = OnLoading(false)
            viewModel.messageData.value = error
            return Unit
        }

        @JvmStatic
        fun onLikeCommentError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.likedData.value = OnLikeComment(null, error)
            return Unit
        }

        /** The comment the server made of the one sent. */
        @JvmStatic
        fun onCommentReceived(viewModel: CommentsViewModel, comment: Comment): Any {
            viewModel.uploadProgressData.value = OnCommentUploadProgress(false, null)
            viewModel.createdData.value = OnCreateComment(comment.id, null)
            return Unit
        }

        @JvmStatic
        fun onSendCommentError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.uploadProgressData.value = OnCommentUploadProgress(false, null)
            viewModel.createdData.value = OnCreateComment(null, error)
            return Unit
        }

        @JvmStatic
        fun onEditCommentError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.updatedData.value = OnUpdateComment(null, error)
            return Unit
        }

        @JvmStatic
        fun onDeleteCommentError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.deletedData.value = OnDeleteComment(error)
            return Unit
        }

        /** Whether an upload's batch has sent all its files (IndexedFunction 19). */
        @JvmStatic
        fun fromUploadBatch(batch: UploadFileStatus.Batch): Boolean = batch.isCompleted

        /** Logs a failure no row shows (IndexedFunction 20). */
        @JvmStatic
        fun onError(error: Throwable): Any {
            Timber.w(error, "Comments")
            return Unit
        }

        /** An upload's progress: shown while any of its files is still going, as their mean percentage. */
        @JvmStatic
        fun onUploadStatus(viewModel: CommentsViewModel, batch: UploadFileStatus.Batch): Any {
            val percents = batch.statuses.values.map { it.progressPercent }
            viewModel.uploadProgressData.value = OnCommentUploadProgress(batch.isInProgress, if (percents.isEmpty()) 0 else percents.sum() / percents.size)
            return Unit
        }

        // The steps CommentsResultHandler runs, each with the thread's entity id.
        /** The thread's first page loaded again. */
        @JvmStatic
        fun onCommentsResponse(viewModel: CommentsViewModel, entityId: String, response: CommentsElementsResponse): Any {
            viewModel.loadingData.value = OnLoading(false)
            return Unit
        }

        /** [comment] once the server took its like ([liked]) or unlike: with [likesCount] likes. */
        @JvmStatic
        fun onCommentLoaded(liked: Boolean, likesCount: Int, comment: Comment): Comment = comment.copy(liked = liked, likesCount = likesCount)

        /** The comment liked or unliked, as it now stands. */
        @JvmStatic
        fun onCommentResult(viewModel: CommentsViewModel, entityId: String, comment: Comment): Any {
            viewModel.likedData.value = OnLikeComment(comment, null)
            return Unit
        }

        /** A further page loaded: the repository has added it to the thread. */
        @JvmStatic
        fun onMoreCommentsResponse(viewModel: CommentsViewModel, entityId: String, response: CommentsElementsResponse): Any {
            viewModel.loadingData.value = OnLoading(false)
            return Unit
        }

        // The event data CommentsViewModelGetter makes, by its cases.
        @JvmStatic
        fun createCommentsData(viewModel: CommentsViewModel) = SingleLiveData<OnCreateComment>()

        @JvmStatic
        fun createLoadingData(viewModel: CommentsViewModel) = SingleLiveData<OnLoading>()

        @JvmStatic
        fun createErrorData(viewModel: CommentsViewModel) = SingleLiveData<OnPageLoadingError>()

        /** Whether the thread holds no comment. */
        @JvmStatic
        fun createEmptyData(viewModel: CommentsViewModel) = MutableLiveData<Boolean>()

        @JvmStatic
        fun createUploadData(viewModel: CommentsViewModel) = SingleLiveData<OnCommentUploadProgress>()

        /** A reply sent. */
        @JvmStatic
        fun createReplyData(viewModel: CommentsViewModel) = SingleLiveData<OnCreateComment>()

        @JvmStatic
        fun createEditData(viewModel: CommentsViewModel) = SingleLiveData<OnUpdateComment>()

        @JvmStatic
        fun createDeleteData(viewModel: CommentsViewModel) = SingleLiveData<OnDeleteComment>()

        @JvmStatic
        fun createLikeData(viewModel: CommentsViewModel) = SingleLiveData<OnLikeComment>()

        @JvmStatic
        fun createReportData(viewModel: CommentsViewModel) = SingleLiveData<OnReportComment>()

        /** The id of a member mentioned. */
        @JvmStatic
        fun createMentionData(viewModel: CommentsViewModel) = SingleLiveData<String>()

        /** The id of a comment to scroll to. */
        @JvmStatic
        fun createScrollData(viewModel: CommentsViewModel) = SingleLiveData<String>()

        /** An address to open. */
        @JvmStatic
        fun createNavigationData(viewModel: CommentsViewModel) = SingleLiveData<String>()

        @JvmStatic
        fun createMessageData(viewModel: CommentsViewModel) = SingleLiveData<Throwable>()

        // How CommentsPresenter puts a completed upload into the comment sent, by what the file is.
        @JvmStatic
        fun withStickerUpload(request: CreateCommentRequest, batch: UploadFileStatus.Batch) = request.withUploads("sticker", keys(batch))

        @JvmStatic
        fun withImageUpload(request: CreateCommentRequest, batch: UploadFileStatus.Batch) = request.withUploads("image", keys(batch))

        @JvmStatic
        fun withVideoUpload(request: CreateCommentRequest, batch: UploadFileStatus.Batch) = request.withUploads("video", keys(batch))

        @JvmStatic
        fun withFileUpload(request: CreateCommentRequest, batch: UploadFileStatus.Batch) = request.withUploads("file", keys(batch))

        private fun keys(batch: UploadFileStatus.Batch): List<String> =
            batch.statuses.values.filter { it.state == UploadFileStatus.State.Completed }.map { it.key }
    }
}
