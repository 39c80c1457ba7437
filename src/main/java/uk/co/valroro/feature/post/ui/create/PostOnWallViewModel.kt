package uk.co.valroro.feature.post.ui.create

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.analytics.DispatchingAction
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.addpost.ValueLambda
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadId
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.folder.data.ChildrenMapper
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/**
 * Sends a new post to the wall the screen's [PostOnWallArgs] name, or the edit of the post they
 * name. Images are uploaded as soon as they are attached ([attach]); the post goes with those whose
 * upload completed, and not while one is still on its way or one that failed is not taken off. A
 * post with no text, no image and no poll is not sent. [posted] gives the group posted to, [errors]
 * why the server refused it or an upload failed.
 */
@HiltViewModel
class PostOnWallViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    postsRepository: PostsRepository,
    private val createPost: CreatePost,
    private val onPostCreate: OnPostCreate,
    private val editPost: EditPost,
    private val onPostEdit: OnPostEdit,
    private val batchFileUpload: BatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory,
    private val createPostOptionsFactory: CreatePostOptions.Factory,
    observeAccountGroups: ObserveAccountGroups,
    private val cogwheel: PostCogwheel,
    observeAccount: ObserveAccount,
    getConfiguration: GetConfiguration,
    getAppLimits: GetAppLimits,
    getPaywall: GetPaywall,
) : ViewModel() {

    /** What the composer holds besides the text: a poll question with its options, a link, a publication time. */
    data class Extras(
        val pollQuestion: String = "",
        val pollOptions: List<String> = emptyList(),
        val link: String = "",
        val publishAt: String? = null,
    )

    /** What the composer shows: the attachments' uploads in the order attached, and the community's limits. */
    data class State(val attachments: List<UploadFileStatus> = emptyList(), val limits: AppLimits = AppLimits())

    val args: PostOnWallArgs = requireNotNull(savedStateHandle[PostOnWallNavigation.ARGS])
    private val savedState = savedStateHandle
    private val disposables = CompositeDisposable()
    private val uploads = LinkedHashMap<String, Disposable>()
    private val mutableSending = MutableLiveData(false)
    private val mutablePosted = MutableLiveData<SingleUseEvent<String>>()
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()
    private val mutableState = MutableLiveData(State())

    val sending: LiveData<Boolean> = mutableSending
    val posted: LiveData<SingleUseEvent<String>> = mutablePosted
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors
    val state: LiveData<State> = mutableState
    /** The attached uploads that go as files, not images. */
    private val files = HashSet<String>(savedStateHandle.get<ArrayList<String>>(SAVED_FILES).orEmpty())

    init {
        disposables += getAppLimits()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { limits -> update(PostOnWallInvoker(current(), 2).invoke(limits) as State) }, onError = { ValueLambda(6).invoke(it) })
        // What was attached before the composer's process ended is attached again.
        savedStateHandle.get<ArrayList<String>>(SAVED_ATTACHMENTS)?.let { saved -> upload(saved, PostOnWallCallable(saved, this, 1)) }
        // An edit starts from the post's own images and files, which go with it unless taken off.
        args.postId?.let { postId ->
            disposables += postsRepository.getPost(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = ::keep, onError = { ValueLambda(6).invoke(it) })
        }
    }

    /** The images and files [post] has, first in the list as uploads done, their server ids as keys. */
    private fun keep(post: Post) {
        fun done(id: String, url: String, name: String, size: Long) =
            UploadFileStatus(id, UploadFile(id, url, name, size, null), state = UploadFileStatus.State.Completed)
        val images = post.images.mapNotNull { image ->
            val url = image.versions.last().url
            image.id?.let { done(it, url, url.substringAfterLast('/'), -1) }
        }
        files += post.attachments.map { it.url }
        val attachments = post.attachments.map { done(it.id, it.url, it.name, it.size.takeIf { size -> size > 0 } ?: -1) }
        update(current().copy(attachments = images + attachments + current().attachments))
    }

    private fun current(): State = mutableState.value ?: State()

    private fun update(state: State) {
        mutableState.value = state
        savedState[SAVED_ATTACHMENTS] = ArrayList(uploads.keys)
        savedState[SAVED_FILES] = ArrayList(files)
    }

    /** Whether the attachment [uri] goes with the post as a file (not an image). */
    fun isFile(uri: String): Boolean = uri in files

    /** Uploads the image (or, [asFile], the file) [uri] and attaches it to the post. */
    fun attach(uri: String, asFile: Boolean = false) {
        if (uri in uploads) return
        if (asFile) files += uri
        upload(listOf(uri), PostOnWallCallable(listOf(uri), this, 0))
    }

    /** Uploads the files [prepare] makes of [uris], each as a one-file batch. */
    @Suppress("UNCHECKED_CAST")
    private fun upload(uris: List<String>, prepare: PostOnWallCallable) {
        val picked = Single.fromCallable(prepare as java.util.concurrent.Callable<List<UploadFile>>).subscribeOn(Schedulers.io()).cache()
        uris.forEach { uri ->
            uploads[uri] = picked
                .flatMapObservable { files ->
                    val file = files.firstOrNull { it.uri == uri } ?: return@flatMapObservable Observable.error(IllegalStateException("$uri cannot be read"))
                    batchFileUpload(setOf(file)).map { checkNotNull(it.statuses[UploadId(file.id)]) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { status -> show(uri, status) },
                    onError = { error ->
                        remove(uri)
                        mutableErrors.value = ValueLambda(5).invoke(error) as SingleUseEvent<Throwable>
                    },
                )
        }
    }

    /** Takes the image [uri] off the post, ending its upload. */
    fun remove(uri: String) {
        uploads.remove(uri)?.dispose()
        files -= uri
        update(PostOnWallInvoker(current(), 1).invoke(current().attachments.filter { it.uploadFile.uri != uri }) as State)
    }

    /** [status] shown in place of the file's, the attachments kept in the order attached, whichever upload reports first. */
    private fun show(uri: String, status: UploadFileStatus) {
        if (uri !in uploads) return
        val shown = PostOnWallInvoker(current(), 0).invoke(listOf(status)) as State
        update(shown.copy(attachments = shown.attachments.sortedBy { uploads.keys.indexOf(it.uploadFile.uri) }))
        tellFailed(status)
    }

    /** A failed upload is told as the upload errors are; it stays in the list until taken off. */
    private fun tellFailed(status: UploadFileStatus) {
        @Suppress("UNCHECKED_CAST")
        (status.state as? UploadFileStatus.State.Failed)?.error?.let { mutableErrors.value = ValueLambda(5).invoke(it) as SingleUseEvent<Throwable> }
    }

    fun submit(title: String, text: String, extras: Extras = Extras()) {
        val state = current()
        if (mutableSending.value == true || !(IndexedFunction(state, this, 0).invoke() as Boolean)) return
        // Not without an attachment whose upload failed: it is told again until taken off.
        @Suppress("UNCHECKED_CAST")
        (IndexedFunction(state, this, 4).invoke() as List<UploadFileStatus>).firstOrNull()?.let { return tellFailed(it) }
        @Suppress("UNCHECKED_CAST")
        val imageIds by lazy(IndexedFunction(state, this, 1) as () -> List<String>)
        @Suppress("UNCHECKED_CAST")
        val attachmentIds by lazy(IndexedFunction(state, this, 2) as () -> List<String>)
        val options = createPostOptionsFactory.create(
            args.groupKey, title, text, imageIds, extras.pollQuestion, extras.pollOptions, extras.link, extras.publishAt, attachmentIds,
        )
        val params = options.params
        if (text.isBlank() && imageIds.isEmpty() && attachmentIds.isEmpty() && ModifyPostBody.Mapper().map(params).poll == null) return
        mutableSending.value = true
        val postId = args.postId
        disposables += (
            if (postId == null) {
                createPost(options.groupKey, params).flatMap(onPostCreate::invoke).map { options.groupKey }
            } else {
                editPost(postId, params).map { onPostEdit(it, options.groupKey) }
            }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mutableSending.value = false }
            .subscribeBy(
                onSuccess = { groupKey -> DispatchingAction(state, groupKey, this, 2).run() },
                onError = { mutableErrors.value = ValueLambda(4).invoke(it) as SingleUseEvent<Throwable> },
            )
    }

    override fun onCleared() {
        disposables.clear()
        uploads.values.forEach(Disposable::dispose)
    }

    /** What the composer offers: the groups to post in, and whether a post may be locked behind plans. */
    data class Options(val groups: List<Group>, val canLockPosts: Boolean)

    companion object {
        // The Rx mappers of PostFeedDispatcher 9 to 23 hand each value to the function they wrap; nothing creates them.
        /** PostFeedDispatcher 9. */
        @JvmStatic
        fun mapPage(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 10. */
        @JvmStatic
        fun mapPost(function: PostOnWallFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 11. */
        @JvmStatic
        fun applyInvoker(function: PostOnWallInvoker, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 12. */
        @JvmStatic
        fun runInvoker(function: PostOnWallInvoker, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 13. */
        @JvmStatic
        fun mapChildren(function: ChildrenMapper, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 14. */
        @JvmStatic
        fun convertPage(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 15. */
        @JvmStatic
        fun convertPost(function: PostOnWallFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 16. */
        @JvmStatic
        fun transformPage(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 18. */
        @JvmStatic
        fun resolvePage(function: PageFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 19. */
        @JvmStatic
        fun transformPost(function: PostOnWallFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 20. */
        @JvmStatic
        fun callInvoker(function: PostOnWallInvoker, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 21. */
        @JvmStatic
        fun convertChildren(function: ChildrenMapper, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 22. */
        @JvmStatic
        fun resolvePost(function: PostOnWallFunction, value: Any?): Any? = function.invoke(value)

        /** PostFeedDispatcher 23. */
        @JvmStatic
        fun mapDividerColor(function: DividerColorBinder, value: Any?): Any? = function.invoke(value)

        /** The Rx predicate of PostFeedDispatcher: whether the ValueLambda it wraps holds for the value; nothing creates it. */
        @JvmStatic
        fun testValue(function: ValueLambda, value: Any?): Boolean = function.invoke(value) as Boolean

        /** The Rx consumer of ConsumerDispatcher (14) hands each value to the Kotlin function it wraps. */
        @JvmStatic
        fun acceptPostResult(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        /** The post of [state] went out: the composer closes onto its wall [groupKey] (DispatchingAction 2). */
        @JvmStatic
        fun completePostState(state: State, groupKey: String, viewModel: PostOnWallViewModel) {
            viewModel.mutablePosted.value = SingleUseEvent(groupKey)
        }

        /** A batch's statuses, kept by upload id with those before (DividerColorBinder's default). */
        @JvmStatic
        fun onUploadBatch(statuses: LinkedHashMap<*, *>, batch: UploadFileStatus.Batch): Any {
            @Suppress("UNCHECKED_CAST")
            (statuses as LinkedHashMap<UploadId, UploadFileStatus>).putAll(batch.statuses)
            return Unit
        }

        /** A post that could not be sent ([onSubmitFailed]) or an attachment that could not be uploaded ([onUploadFailed]): told once. */
        @JvmStatic
        fun onSubmitFailed(error: Throwable): Any = SingleUseEvent(error)

        @JvmStatic
        fun onUploadFailed(error: Throwable): Any = SingleUseEvent(error)

        /** The app's limits (or the edited post) could not be read: the composer keeps its defaults (and its own attachments). */
        @JvmStatic
        fun onProcessingFailed(error: Throwable): Any = Unit

        // ValueLambda 7: nothing creates it.
        /** A batch's statuses, one a file. */
        @JvmStatic
        fun onUploadBatch(batch: UploadFileStatus.Batch): Any = batch.statuses.values.toList()

        // PageFunction 20 to 23: nothing creates them.
        /** The wall the composer closes onto once [post] of [state] is on it. */
        @JvmStatic
        fun onPostCreated(viewModel: PostOnWallViewModel, state: State, post: Post): Any = post.groupKey ?: viewModel.args.groupKey

        /** [source] goes on once [pair] is in. */
        @JvmStatic
        fun mapPair(source: Single<*>, viewModel: PostOnWallViewModel, pair: Pair<*, *>): Any = source

        /** The composer shows [state]; [source] goes on. */
        @JvmStatic
        fun onStateChanged(source: Maybe<*>, viewModel: PostOnWallViewModel, state: State): Any {
            viewModel.update(state)
            return source
        }

        /** A batch's uploads shown on the post of [options]. */
        @JvmStatic
        fun onBatchUploaded(viewModel: PostOnWallViewModel, options: CreatePostOptions, batch: UploadFileStatus.Batch): Any {
            viewModel.update(PostOnWallInvoker(viewModel.current(), 0).invoke(batch.statuses.values.toList()) as State)
            return options
        }

        private const val SAVED_ATTACHMENTS = "attachments"
        private const val SAVED_FILES = "files"

        // How the composer's state changes (PostOnWallInvoker, by its ids).
        /** [state] with the uploads [statuses]: each in place of the same file's, or added after the others. */
        @JvmStatic
        fun updateStateFromList(state: State, statuses: List<*>): State {
            val updated = statuses.filterIsInstance<UploadFileStatus>()
            val byUri = updated.associateBy { it.uploadFile.uri }
            val known = state.attachments.map { it.uploadFile.uri }.toSet()
            return state.copy(attachments = state.attachments.map { byUri[it.uploadFile.uri] ?: it } + updated.filter { it.uploadFile.uri !in known })
        }

        /** [state] holding the uploads [statuses] alone. */
        @JvmStatic
        fun replaceStateFromList(state: State, statuses: List<*>): State = state.copy(attachments = statuses.filterIsInstance<UploadFileStatus>())

        @JvmStatic
        fun updateStateFromLimits(state: State, limits: AppLimits): State = state.copy(limits = limits)

        // The files of picked content addresses (PostOnWallCallable, by its ids); read off the main thread.
        /** The files picked, as the upload takes them. */
        @JvmStatic
        fun prepareItems(uris: List<*>, viewModel: PostOnWallViewModel): List<UploadFile> =
            uris.map { viewModel.uploadFileFactory.create(it as String) }

        /** The files attached before the composer's process ended, those still readable. */
        @JvmStatic
        fun restoreItems(uris: List<*>, viewModel: PostOnWallViewModel): List<UploadFile> =
            uris.mapNotNull { uri -> runCatching { viewModel.uploadFileFactory.create(uri as String) }.getOrNull() }

        // What a submit reads of the composer's state (IndexedFunction, by its ids).
        /** Whether the state may be sent: no upload on its way, every attachment's status in. */
        @JvmStatic
        fun invokeWithState(state: State, viewModel: PostOnWallViewModel): Boolean =
            executeWithState(state, viewModel).isEmpty() && viewModel.uploads.keys.all { uri -> state.attachments.any { it.uploadFile.uri == uri } }

        /** The completed images' object keys. */
        @JvmStatic
        fun applyWithState(state: State, viewModel: PostOnWallViewModel): List<String> =
            completed(state).filter { !viewModel.isFile(it.uploadFile.uri) }.map { it.key }

        /** The completed files' object keys. */
        @JvmStatic
        fun runWithState(state: State, viewModel: PostOnWallViewModel): List<String> =
            completed(state).filter { viewModel.isFile(it.uploadFile.uri) }.map { it.key }

        /** The attachments still on their way. */
        @JvmStatic
        fun executeWithState(state: State, viewModel: PostOnWallViewModel): List<UploadFileStatus> = state.attachments.filter { it.isInProgress }

        /** The attachments whose upload failed. */
        @JvmStatic
        fun handleWithState(state: State, viewModel: PostOnWallViewModel): List<UploadFileStatus> =
            state.attachments.filter { it.state is UploadFileStatus.State.Failed }

        private fun completed(state: State) = state.attachments.filter { it.state == UploadFileStatus.State.Completed }

        /** The plans of [paywall] a new post in [group] can be locked behind ([PostCogwheel.lockSwitches]). */
        @JvmStatic
        fun applyGroupPaywall(viewModel: PostOnWallViewModel, saved: TextSwitch.Group, group: Group, paywall: Paywall): List<TextSwitch> =
            viewModel.cogwheel.lockSwitches(saved, group, paywall)

        /**
         * The groups of [groups] (the account's) that take new posts; locking posts needs the
         * paywall lock of [configuration] and an admin [account].
         */
        @JvmStatic
        fun onConfigurationLoaded(viewModel: PostOnWallViewModel, account: Account, groups: Page<*>, configuration: Configuration): Options =
            Options(
                groups.items.filterIsInstance<Group>().filter { it.postingEnabled },
                configuration.paywallLockEnabled && account.role == UserRole.ADMIN,
            )
    }
}
