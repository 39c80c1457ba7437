package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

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
        disposables += repository.loadNextPage(key).onMain()
            .subscribeBy(onError = { pageLoadingErrorData.value = OnPageLoadingError(it) })
    }

    /** The thread holds every page loaded from the first, so there is no earlier page to load. */
    fun loadPreviousPage() = Unit

    /** Replies come with their thread's pages. */
    fun loadReplies(commentId: String, nextPageUrl: String) = loadNextPage()

    fun loadPreviousReplies(commentId: String, pageUrl: String) = Unit

    fun createComment(snapshot: CommentInputSnapshot, entityId: String) {
        disposables += repository.create(key.copy(id = entityId), snapshot.text, snapshot.replyToId, snapshot.stickerId, snapshot.gifUrl)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { createdData.value = OnCreateComment(it.id, null) },
                onError = { createdData.value = OnCreateComment(null, it) },
            )
    }

    fun updateComment(snapshot: CommentInputSnapshot) {
        val commentId = snapshot.editingId ?: return
        disposables += repository.update(key, commentId, snapshot.text)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { onCommentUpdated(snapshot, it) },
                onError = { updatedData.value = OnUpdateComment(null, it) },
            )
    }

    /** The edited comment as the server returns it. */
    fun onCommentUpdated(snapshot: CommentInputSnapshot, comment: Comment) {
        updatedData.value = OnUpdateComment(comment.id, null)
    }

    fun deleteComment(commentId: String) {
        disposables += repository.delete(key, commentId).onMain()
            .subscribeBy(
                onComplete = { deletedData.value = OnDeleteComment(null) },
                onError = { deletedData.value = OnDeleteComment(it) },
            )
    }

    fun likeComment(comment: Comment) {
        disposables += repository.like(key, comment)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { pageLoadingErrorData.value = OnPageLoadingError(it) })
    }

    fun reportComment(request: ReportCommentRequest) {
        disposables += repository.report(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
}
