package uk.co.valroro.feature.post.ui.create

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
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
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadId
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Sends a new post to the wall the screen's [PostOnWallArgs] name, or the edit of the post they
 * name. Images are uploaded as soon as they are attached ([attach]); the post goes with those whose
 * upload completed, and not while one is still on its way. A post with no text, no image and no
 * poll is not sent. [posted] gives the group posted to, [errors] why the server refused it.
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

    val args: PostOnWallArgs = requireNotNull(savedStateHandle[PostOnWallNavigation.ARGS])
    private val disposables = CompositeDisposable()
    private val uploads = LinkedHashMap<String, Disposable>()
    private val mutableSending = MutableLiveData(false)
    private val mutablePosted = MutableLiveData<SingleUseEvent<String>>()
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()
    private val mutableAttachments = MutableLiveData<List<UploadFileStatus>>(emptyList())

    val sending: LiveData<Boolean> = mutableSending
    val posted: LiveData<SingleUseEvent<String>> = mutablePosted
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors
    /** The attached images' uploads, in the order attached. */
    val attachments: LiveData<List<UploadFileStatus>> = mutableAttachments

    /** Uploads the image [uri] and attaches it to the post. */
    fun attach(uri: String) {
        if (uri in uploads) return
        // The file goes through the batch upload as a one-file batch.
        uploads[uri] = Single.fromCallable { uploadFileFactory.create(uri) }
            .subscribeOn(Schedulers.io())
            .flatMapObservable { file -> batchFileUpload(setOf(file)).map { checkNotNull(it.statuses[UploadId(file.id)]) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { status -> show(uri, status) },
                onError = { error ->
                    remove(uri)
                    mutableErrors.value = SingleUseEvent(error)
                },
            )
    }

    /** Takes the image [uri] off the post, ending its upload. */
    fun remove(uri: String) {
        uploads.remove(uri)?.dispose()
        mutableAttachments.value = mutableAttachments.value.orEmpty().filter { it.uploadFile.uri != uri }
    }

    private fun show(uri: String, status: UploadFileStatus) {
        if (uri !in uploads) return
        val shown = mutableAttachments.value.orEmpty()
        mutableAttachments.value =
            if (shown.any { it.uploadFile.uri == uri }) shown.map { if (it.uploadFile.uri == uri) status else it } else shown + status
    }

    fun submit(title: String, text: String, extras: Extras = Extras()) {
        val attached = mutableAttachments.value.orEmpty()
        if (mutableSending.value == true || attached.any { it.isInProgress } || uploads.size > attached.size) return
        val imageIds = attached.filter { it.state == UploadFileStatus.State.Completed }.map { it.key }
        val options = createPostOptionsFactory.create(
            args.groupKey, title, text, imageIds, extras.pollQuestion, extras.pollOptions, extras.link, extras.publishAt,
        )
        val params = options.params
        if (text.isBlank() && imageIds.isEmpty() && ModifyPostBody.Mapper().map(params).poll == null) return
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
                onSuccess = { mutablePosted.value = SingleUseEvent(it) },
                onError = { mutableErrors.value = SingleUseEvent(it) },
            )
    }

    override fun onCleared() {
        disposables.clear()
        uploads.values.forEach(Disposable::dispose)
    }

    /** What the composer offers: the groups to post in, and whether a post may be locked behind plans. */
    data class Options(val groups: List<Group>, val canLockPosts: Boolean)

    /** A post on its way, as the steps of sending it hold it (DispatchingAction 2). */
    class State

    companion object {
        /** The post went out: the composer closes onto its wall [groupKey] (DispatchingAction 2). */
        @JvmStatic
        fun completePostState(state: State, groupKey: String, viewModel: PostOnWallViewModel) {
            viewModel.mutablePosted.value = SingleUseEvent(groupKey)
        }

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
