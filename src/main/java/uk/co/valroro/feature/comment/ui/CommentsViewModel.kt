package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import timber.log.Timber

/**
 * Actions on one comment thread (set with [setArgs]): paging, create, edit, delete, like, report
 * and selection. The thread itself changes in [CommentsRepository], which the screens observe; the
 * outcome of each action comes back here as a one-time event.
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

    private val disposables = CompositeDisposable()
    private lateinit var key: CommentsRepository.Key

    private val loadingData = SingleLiveData<OnLoading>()
    val loading: LiveData<OnLoading> = loadingData
    private val pageLoadingErrorData = SingleLiveData<OnPageLoadingError>()
    val pageLoadingError: LiveData<OnPageLoadingError> = pageLoadingErrorData
    private val reportedData = SingleLiveData<OnReportComment>()
    val commentReported: LiveData<OnReportComment> = reportedData
    private val createdData = SingleLiveData<OnCreateComment>()
    val commentCreated: LiveData<OnCreateComment> = createdData
    private val updatedData = SingleLiveData<OnUpdateComment>()
    val commentUpdated: LiveData<OnUpdateComment> = updatedData
    private val deletedData = SingleLiveData<OnDeleteComment>()
    val commentDeleted: LiveData<OnDeleteComment> = deletedData
    private val uploadProgressData = SingleLiveData<OnCommentUploadProgress>()
    val uploadProgress: LiveData<OnCommentUploadProgress> = uploadProgressData

    fun setArgs(args: CommentsRepository.Key) {
        key = args
    }

    fun loadNextPage() {
        repository.loadNextPage(key).onMain()
            .doOnSubscribe { CommentsViewModelCallback(this, 1).invoke(it) }
            .subscribeBy(onError = CommentsViewModelCallback(this, 0) as (Throwable) -> Unit)
    }

    /** The thread holds every page loaded from the first, so there is no earlier page to load. */
    fun loadPreviousPage() = Unit

    /** Replies come with their thread's pages. */
    fun loadReplies(commentId: String, nextPageUrl: String) {
        repository.loadNextPage(key).onMain()
            .doOnSubscribe { CommentsViewModelCallback(this, 12).invoke(it) }
            .subscribeBy(onError = CommentsViewModelCallback(this, 0) as (Throwable) -> Unit)
    }

    fun loadPreviousReplies(commentId: String, pageUrl: String) = Unit

    fun createComment(snapshot: CommentInputSnapshot, entityId: String) {
        repository.create(key.copy(id = entityId), snapshot.text, snapshot.replyToId, snapshot.stickerId, snapshot.gifUrl)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 2).invoke(it) }
            .subscribeBy(
                onSuccess = CommentsViewModelCallback(this, 10) as (Comment) -> Unit,
                onError = CommentsViewModelCallback(this, 7) as (Throwable) -> Unit,
            )
    }

    fun updateComment(snapshot: CommentInputSnapshot) {
        val commentId = snapshot.editingId ?: return
        repository.update(key, commentId, snapshot.text)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 3).invoke(it) }
            .subscribeBy(
                onSuccess = { onCommentUpdated(snapshot, it) },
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
        repository.like(key, comment)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { CommentsViewModelCallback(this, 6).invoke(it) }
            .subscribeBy(onError = CommentsViewModelCallback(this, 13) as (Throwable) -> Unit)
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

        /** A page (or replies) that failed to load, and a like that failed. */
        @JvmStatic
        fun onLoadCommentsError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.pageLoadingErrorData.value = OnPageLoadingError(error)
            return Unit
        }

        @JvmStatic
        fun onLikeCommentError(viewModel: CommentsViewModel, error: Throwable): Any {
            viewModel.pageLoadingErrorData.value = OnPageLoadingError(error)
            return Unit
        }

        /** The comment the server made of the one sent. */
        @JvmStatic
        fun onCommentReceived(viewModel: CommentsViewModel, comment: Comment): Any {
            viewModel.createdData.value = OnCreateComment(comment.id, null)
            return Unit
        }

        @JvmStatic
        fun onSendCommentError(viewModel: CommentsViewModel, error: Throwable): Any {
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
    }
}
