/*
 * Shows one post and its comment thread in a single RecyclerView: the post card on top, then a
 * notice for when comments are off, then the thread. PostDetailsViewModel supplies the post state,
 * its loading and its errors. CommentsViewModel supplies the thread, its paging and the results of
 * creating, updating, deleting, liking and reporting comments. Both are observed on the view
 * lifecycle, and many events pass through numbered handler objects into the companion's static
 * methods, which call the private methods. Each time a post state arrives, the three comment
 * handlers are replaced by e-mail confirmation, the paywall or the real action, and work that must
 * wait for a committed comment list is held in pendingAction until runDeferredAction runs it once.
 */
package uk.co.valroro.feature.post.ui.details

import weakref.WeakReferenceInvoker
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.Result
import retrofit2.HttpException
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.ui.email.setOnEmailConfirmed
import uk.co.valroro.feature.account.ui.email.showEmailConfirmation
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.sticker.StickersViewModel
import uk.co.valroro.feature.gif.ui.GiphyNavigation
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentListAdapter
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createForFragment
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.analytics.PostDetailActionButtonClick
import uk.co.valroro.feature.post.databinding.FragmentPostDetailsBinding
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.addpost.ValueLambda
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.post.ui.common.Heptic
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.comment.R as CommentR
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.post.ui.accountfeed.PostFeedDispatcher

/**
 * Hilt injects the lateinit fields when the fragment attaches, so field initialisers below must
 * not read them.
 */
@AndroidEntryPoint
class PostDetailsFragment :
    Hilt_PostDetailsFragment(R.layout.fragment_post_details) {

    /**
     * The delegate binds to the current view, so it is read only from view callbacks or from
     * handlers observed on viewLifecycleOwner, while a view exists.
     */
    private val binding: FragmentPostDetailsBinding by viewBinding(FragmentPostDetailsBinding::bind)
    /**
     * This is a getter, not a stored value: the supplier is built and invoked on every read, so
     * each read gets a fresh result for the current view.
     */
    private val snackbars: Snackbars get() = (PostDetailsSupplier(this, 1) as () -> Snackbars)()

    /**
     * postsRepository, observeAccountGroups and observeAccount are passed only into the
     * WallWidgetVM built in setupWallWidget.
     */
    @Inject lateinit var postsRepository: PostsRepositoryV2
    @Inject lateinit var analyticsClient: AnalyticsClient
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var heptic: Heptic
    /**
     * Opens the URLs that comment buttons carry, passing false as the second argument.
     */
    @Inject lateinit var buttonNavigation: ButtonNavigation
    @Inject lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory
    /**
     * Carries every screen change made here: the image viewer, the video player, the web view, the
     * group and author pages, and navigateUp after the post is deleted.
     */
    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var postOnWallNavigation: PostOnWallNavigation
    @Inject lateinit var observeAccountGroups: ObserveAccountGroups
    @Inject lateinit var observeAccount: ObserveAccount

    /**
     * Created with the fragment, like giphyNavigation. openPaywall launches it, and only a Success
     * result refreshes the post.
     */
    private val paywallNavigation = createForFragment()
    /**
     * Inflates a new CommentInputPresenter into the current view on each onViewCreated.
     */
    private val inputInflater = CommentInputPresenter.Inflater(this)
    /**
     * Cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /** Shows the post card's errors; it reads the snackbars, which need the view. */
    private val messageObserver by lazy(PostDetailsSupplier(this, 0) as () -> Observer<SingleUseEvent<Throwable>>)
    /**
     * Scoped to the fragment, so it outlives view recreation. It gets its arguments from
     * postDetailsViewModel on every onViewCreated.
     */
    private val commentsViewModel by viewModels<CommentsViewModel>()
    private val postDetailsViewModel by viewModels<PostDetailsViewModel>()
    private val stickersViewModel by viewModels<StickersViewModel>()
    // Registered with the fragment from construction: the picker's launcher is made at ON_CREATE.
    private val giphyNavigation = GiphyNavigation().also { lifecycle.addObserver(it) }
    /** The post card's share, report and delete. */
    private val postCommands by lazy { ViewModelProvider(this)[PostCommandViewModel::class.java] }

    // Runs once after the next comment list has been committed to the adapter.
    private var pendingAction: Runnable? = null
    // The comment the list being committed scrolls to (runDeferredAction).
    private var committedScrollTarget: String? = null
    /**
     * These four are rebuilt on every onViewCreated. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var postPagingDataAdapter: PostPagingDataAdapter
    private lateinit var commentsDisabledAdapter: CommentsDisabledAdapter
    private lateinit var commentListAdapter: CommentListAdapter
    private lateinit var commentInputPresenter: CommentInputPresenter
    /**
     * Invoked by the comment list adapter's per-comment callback. updateCommentCallback replaces
     * it each time a post state arrives.
     */
    @Suppress("UNCHECKED_CAST")
    private var onCommentCallback: (Comment) -> Unit = ValueLambda(10) as (Comment) -> Unit

    /**
     * Read through onCommentInputChanged on each send. updateSubmitHandler replaces it.
     */
    @Suppress("UNCHECKED_CAST")
    private var commentSubmitHandler: (CommentInputSnapshot) -> Unit = ValueLambda(11) as (CommentInputSnapshot) -> Unit
    /**
     * Read through invokeCancelCallback when an edited comment is sent. updateUpdateHandler
     * replaces it.
     */
    @Suppress("UNCHECKED_CAST")
    private var commentUpdateHandler: (CommentInputSnapshot) -> Unit = ValueLambda(12) as (CommentInputSnapshot) -> Unit

    /**
     * Setting the adapter to null makes the RecyclerView let go of the ConcatAdapter and its
     * children for this view. A new ConcatAdapter is built in the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FragmentPostDetailsBinding.bind(requireView()).recyclerView.adapter = null
        disposables.clear()
    }

    /**
     * The presenter and the adapters are built before any observer is registered, because the
     * handlers those observers reach write to them.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, before any comment data is observed, so the thread always
        // belongs to this post.
        commentsViewModel.setArgs(postDetailsViewModel.commentsArgs)

        commentInputPresenter = createCommentInputPresenter()

        setupRecyclerView(view)

        // The post card's commands report back here. A share link opens the share flow, a report
        // shows a text chosen by the blocked flag, and a deletion leaves the screen because the
        // post no longer exists.
        postCommands.errors.observeEvent(viewLifecycleOwner) { error -> snackbars.showError(error) }
        postCommands.shareLinks.observeEvent(viewLifecycleOwner) { link -> WallFeedPresenter.share(this, link) }
        postCommands.reported.observeEvent(viewLifecycleOwner) { blocked -> snackbars.show(getString(WallFeedPresenter.reportedText(blocked))) }
        postCommands.deleted.observeEvent(viewLifecycleOwner) { navigationHandler.navigateUp() }

        binding.swipeRefresh.setOnRefreshListener(PostFeedDispatcher(this, 1))

        // The spinner is on from the start. It turns off only when an OnLoading event from either
        // view model carries isRefreshing = false.
        binding.swipeRefresh.isRefreshing = true

        setupWallWidget()
        observeCommentList()
        observeLoading()
        observePageLoadingErrors()
        observeReportStatus()
        observeCommentCreated()
        // load() is triggered by the stickers button in createCommentInputPresenter. Each result
        // is consumed once: packs go to the input, and a failure goes to a snackbar.
        stickersViewModel.packs.observeEvent(viewLifecycleOwner) { result ->
            result.onSuccess(commentInputPresenter::showStickers).onFailure { snackbars.showError(it) }
        }
        observeCommentUpdated()
        observeCommentDeleted()
        observeUploadProgress()
        // A like or a further page that failed leaves the thread as shown.
        commentsViewModel.commentLiked.observe(viewLifecycleOwner) { liked -> liked.error?.let(snackbars::showError) }
        // Each message from the comments view model is an error shown in a snackbar.
        commentsViewModel.messages.observe(viewLifecycleOwner) { error -> snackbars.showError(error) }
    }

    // region View Setup
    private fun createCommentInputPresenter(): CommentInputPresenter {
        // Handler 2 is given to the inflater together with the root view the input is inflated
        // into.
        return inputInflater.inflate(
            binding.addCommentRootView,
            function(2),
        ).apply {
            // Handlers 3–5 cover tapping the target comment, sending a new comment and sending an
            // edited one. The send paths end in commentSubmitHandler and commentUpdateHandler
            // through the companion.
            setOnTargetCommentClicked(function(3))
            setOnSendComment(function(4))
            setOnUpdateComment(function(5))
            setOnStickersClicked { stickersViewModel.load() }
            // The lambda reads the commentInputPresenter field, which is assigned when this
            // function returns. It runs only after a gif is picked, so by then the field is set.
            setOnGifClicked { giphyNavigation.launchPicker { gif -> commentInputPresenter.sendGif(gif.url) } }
            // The mapper converts the presenter's params to SearchMentionUser.Params, passes them
            // through the function, and converts them back. This lets the function rewrite the
            // query or the group key before a mention search.
            val mentionParams = PostDetailsFunction(this@PostDetailsFragment, 1) as (SearchMentionUser.Params) -> SearchMentionUser.Params
            setMentionParamsMapper { params ->
                mentionParams(SearchMentionUser.Params(params.query, params.groupKey)).let { CommentInputPresenter.MentionParams(it.query, it.groupKey) }
            }
        }
    }

    private fun setupRecyclerView(view: View) {
        commentsDisabledAdapter = CommentsDisabledAdapter()

        // Adapter callbacks hold the fragment weakly.
        val thisRef = WeakReference(this)
        // The theme's drawable family is read from this view's context, so the comment rows follow
        // the current theme.
        val family = ThemeDrawables(view.context).family
        // Each lambda looks up the fragment only when it is called. If the fragment has been
        // collected, get() returns null and the call does nothing.
        commentListAdapter = CommentListAdapter(
            family,
            PostDetailsPairFunction(thisRef, 0) as (String, String) -> Unit,
            WeakReferenceInvoker(thisRef, 3) as () -> Unit,
            WeakReferenceInvoker(thisRef, 4) as () -> Unit,
            { comment -> thisRef.get()?.onCommentCallback?.invoke(comment) },
            { url -> thisRef.get()?.buttonNavigation?.navigate(url, false) },
            PostDetailsPairFunction(thisRef, 1) as (String, String) -> Unit,
            { comment -> thisRef.get()?.commentsViewModel?.likeComment(comment) },
            { url -> thisRef.get()?.openUrl(url) },
            PostDetailsPairFunction(thisRef, 2) as (Comment, ThemedPopupMenu.Item) -> Unit,
            { tag -> thisRef.get()?.navigationHandler?.navigateToGroup(tag) },
            { userId -> thisRef.get()?.navigationHandler?.navigateToAuthorProfile(userId) },
            { image -> thisRef.get()?.openImage(image) },
            { image -> thisRef.get()?.openImageGallery(image) },
            { video -> thisRef.get()?.openVideo(video) },
        )

        // Fed in onWallResult with a one-item PagingData holding the post card.
        postPagingDataAdapter = PostPagingDataAdapter(function(22))

        // The order fixes adapter positions: card, then notice, then comments. scrollToComment
        // adds the first two item counts to turn a comment index into a list position.
        binding.recyclerView.adapter = ConcatAdapter(
            postPagingDataAdapter,
            commentsDisabledAdapter,
            commentListAdapter,
        )
    }

    /**
     * A new WallWidgetVM is built for each view. Its errors go through the local message LiveData
     * to messageObserver, which is observed on the view lifecycle so it stops with this view.
     */
    private fun setupWallWidget() {
        val application = requireContext().applicationContext as Application
        val message = MutableLiveData<SingleUseEvent<Throwable>>()
        message.observe(viewLifecycleOwner, messageObserver)
        val vm =
            WallWidgetVM(
                postDetailsViewModel.groupKey,
                application,
                postsRepository,
                observeAccountGroups,
                observeAccount,
                message,
            )

        // Every emission builds a new PageFunction bound to the same vm, and onWallResult handles
        // success and failure separately.
        postDetailsViewModel.state.observe(
            viewLifecycleOwner,
        ) { result -> PageFunction(24, this, vm).invoke(result) }

        // After the e-mail is confirmed, refresh reloads the state, so isEmailConfirmed changes
        // and the comment handlers are chosen again.
        setOnEmailConfirmed(this) { postDetailsViewModel.refresh() }
    }

    private fun observeCommentList() {
        postDetailsViewModel.commentList.observe(viewLifecycleOwner, Observer(function(15)))
    }

    /**
     * Both view models drive the same spinner. Each event sets it only when isRefreshing is
     * non-null, so the last non-null value wins.
     */
    private fun observeLoading() {
        postDetailsViewModel.loading.observe(viewLifecycleOwner, Observer(function(18)))
        commentsViewModel.loading.observe(viewLifecycleOwner, Observer(function(19)))
    }

    /**
     * Failures from both view models go to showPostLoadError, so a failed comments page also hides
     * the whole list.
     */
    private fun observePageLoadingErrors() {
        postDetailsViewModel.pageLoadingError.observe(viewLifecycleOwner, Observer(function(6)))
        commentsViewModel.pageLoadingError.observe(viewLifecycleOwner, Observer(function(7)))
    }

    private fun observeReportStatus() {
        // Report results are handled by handleReportResult, which shows a message for each report.
        commentsViewModel.commentReported.observe(viewLifecycleOwner, Observer(function(11)))
    }

    private fun observeCommentCreated() {
        // Create results reach handleCreateComment. The sending state set in onSubmitSnapshot is
        // cleared there.
        commentsViewModel.commentCreated.observe(viewLifecycleOwner, Observer(function(0)))
    }

    private fun observeCommentUpdated() {
        commentsViewModel.commentUpdated.observe(viewLifecycleOwner, Observer(function(17)))
    }

    private fun observeCommentDeleted() {
        commentsViewModel.commentDeleted.observe(viewLifecycleOwner, Observer(function(10)))
    }

    private fun observeUploadProgress() {
        commentsViewModel.uploadProgress.observe(viewLifecycleOwner, Observer(function(16)))
    }

    // endregion

    // region Event Handlers
    private fun bindWallWidget(widget: WallWidget) {
        // A click on the post card does nothing on this screen.
        widget.onPostClicked = { }
        // The comment button focuses the input only when the post allows comments; see
        // updateCommentInputState.
        widget.commentButton.setOnClickListener {
            updateCommentInputState()
        }
        // Posts without a video ignore the click.
        widget.onVideoClicked = { post -> post.video?.let(::openVideo) }
        widget.onMenuItemSelected = { post, itemId ->
            when (itemId) {
                AppR.id.post_menu_share -> postCommands.share(post)
                AppR.id.post_menu_report -> WallFeedPresenter.showReportDialog(this, postCommands, post)
                // A post with no groupKey cannot be edited from here. Otherwise the edit screen
                // gets the post's current group, name, id, title and text, plus a lambda that
                // invokes a supplier.
                AppR.id.post_menu_edit -> post.groupKey?.let { group ->
                    PostOnWallNavigationImpl().navigate(this, PostOnWallArgs(group, post.groupName, post.id, post.title, post.text)) {
                        PostDetailsSupplier(this, 2).invoke()
                    }
                }
                // The outcome arrives through postCommands.deleted, which navigates up.
                AppR.id.post_menu_delete -> postCommands.delete(post)
            }
        }
        // Every image is reduced to the URL of its version chosen for 300f, and images without a
        // URL are dropped. For example, three images of which one has no URL open a two-URL viewer
        // at index 0. With no URLs, nothing opens.
        widget.onImageClicked = { post ->
            val urls = post.images.mapNotNull { image -> ImageExt.selectVersion(image, widget.context, 300f)?.url }
            if (urls.isNotEmpty()) navigationHandler.openImageViewer(urls, 0)
        }
    }

    private fun onCommentMenuItem(
        comment: Comment,
        item: ThemedPopupMenu.Item,
    ) {
        // Menu ids other than these three are ignored.
        when (item.id) {
            CommentR.id.action_report_comment -> showReportDialog(comment)
            CommentR.id.action_edit_comment -> editComment(comment)
            CommentR.id.action_delete_comment -> commentsViewModel.deleteComment(comment.id)
        }
    }

    /** A pull on the list loads the post and its thread again. */
    private fun onReloadRequested() {
        // Both view models reload. Their loading events decide when the spinner stops.
        postDetailsViewModel.reloadPost()
        commentsViewModel.reload()
    }

    /**
     * A Result holds either a state or an exception, so at most one of the two branches below
     * runs.
     */
    private fun onWallResult(
        vm: WallWidgetVM,
        result: Result<PostDetailsViewModel.State>,
    ) {
        result.getOrNull()?.let { state ->
            val post = state.post
            // Example: commentsEnabled = false enables the notice adapter and hides the input.
            // true disables the notice and shows the input.
            val canComment = post.commentsEnabled
            commentsDisabledAdapter.enabled = !canComment
            binding.addCommentRootView.visibility = if (canComment) View.VISIBLE else View.GONE
            // Every state replaces the paging data with a single card wrapping the same vm, so the
            // top of the list is always exactly one item.
            postPagingDataAdapter.submitData(
                viewLifecycleOwner.lifecycle,
                PagingData.from(listOf(WallItem.Card(vm))),
            )

            binding.toolbar.title = post.title
            // The post is set on the card's view model after the card is submitted.
            vm.setPost(post, true)
            // The three handlers are replaced from the same state, so they always agree on whether
            // the e-mail is confirmed and whether the post is locked.
            updateCommentCallback(state)
            updateUpdateHandler(state)
            updateSubmitHandler(state)
        }

        result.exceptionOrNull()?.let { error ->
            snackbars.showError(error)
        }
    }

    private fun applyCommentList(data: UIReadyListData) {
        // This is stored before submitList because the commit callback, runDeferredAction, reads
        // it once the list is applied.
        committedScrollTarget = data.scrollToCommentId
        // ListAdapter runs the Runnable only after the diff has been applied, so scrolling sees
        // the new positions.
        commentListAdapter.submitList(data.items, PostDetailsRunnable(this, 0))
    }

    private fun applyPostLoading(onLoading: PostDetailsViewModel.OnLoading) {
        // A null isRefreshing leaves the spinner as it is. onHandled marks the event as dealt
        // with.
        onLoading.isRefreshing?.let { binding.swipeRefresh.isRefreshing = it }
        onLoading.onHandled?.invoke()
    }

    private fun applyCommentLoading(onCommentLoading: CommentsViewModel.OnLoading) {
        onCommentLoading.isRefreshing?.let { binding.swipeRefresh.isRefreshing = it }
        onCommentLoading.onHandled?.invoke()
    }

    private fun applyUploadProgress(onProgress: CommentsViewModel.OnCommentUploadProgress) {
        // A null isVisible counts as hidden, and a null progress draws 0.
        binding.attachmentProgressBar.visibility = if (onProgress.isVisible == true) View.VISIBLE else View.GONE
        binding.attachmentProgressBar.setProgress(onProgress.progress ?: 0)
        onProgress.onHandled?.invoke()
    }

    private fun handleReportResult(onReportComment: CommentsViewModel.OnReportComment) {
        // true and false each pick a message, and null shows neither. An error is shown
        // separately, so both can appear for one event.
        onReportComment.success?.let { success ->
            if (success) snackbars.showMessage(getString(AppR.string.report_comment_sent))
            else snackbars.showMessage(getString(ResourcesR.string.report_comment_failed))
        }

        onReportComment.error?.let { error -> snackbars.showError(error) }
        onReportComment.onHandled?.invoke()
    }

    private fun handlePageLoadingError(onPageLoadingError: PostDetailsViewModel.OnPageLoadingError) {
        // Handled by the same showPostLoadError as comment failures.
        onPageLoadingError.error?.let { error -> showPostLoadError(error) }
        onPageLoadingError.onHandled?.invoke()
    }

    private fun handleCommentsLoadingError(onPageLoadingError: CommentsViewModel.OnPageLoadingError) {
        onPageLoadingError.error?.let { error -> showPostLoadError(error) }
        onPageLoadingError.onHandled?.invoke()
    }

    /**
     * A null event has no error, so it takes the success path.
     */
    private fun handleDeleteComment(onDeleteComment: CommentsViewModel.OnDeleteComment?) {
        val error = onDeleteComment?.error
        if (error == null) {
            // The message waits for the next committed comment list, so it appears only once the
            // deleted comment has left the thread.
            pendingAction = Runnable {
                snackbars.showMessage(getString(ResourcesR.string.comment_deleted))
            }
            commentInputPresenter.clear()
            // Reloading the post updates the comment count shown on its card.
            postDetailsViewModel.reloadPost()
        } else {
            snackbars.showError(error)
        }
        onDeleteComment?.onHandled?.invoke()
    }

    private fun handleCreateComment(onCreateComment: CommentsViewModel.OnCreateComment) {
        // Handler 14 runs only for a non-blank id. Example: an id of "" skips it, but because the
        // check below only tests for null, the post still reloads.
        onCreateComment.commentId?.takeIf { it.isNotBlank() }?.let(function<String>(14))
        // The post's comment count, on its card, follows its thread.
        if (onCreateComment.commentId != null) postDetailsViewModel.reloadPost()
        // The sending state is cleared whether the create succeeded or failed.
        commentInputPresenter.setSending(false)
        onCreateComment.error?.let { error -> snackbars.showError(error) }
        onCreateComment.onHandled?.invoke()
    }

    private fun handleUpdateComment(onUpdateComment: CommentsViewModel.OnUpdateComment) {
        // A non-blank id selects the updated comment as inactive, scrolls to it, and clears the
        // input.
        onUpdateComment.commentId?.takeIf { it.isNotBlank() }?.let { id ->
            loadCommentAndScroll(id, false)
            commentInputPresenter.clear()
        }
        // The sending state set in submitCommentSnapshot is cleared whatever the outcome.
        commentInputPresenter.setSending(false)
        onUpdateComment.error?.let { error -> snackbars.showError(error) }
        onUpdateComment.onHandled?.invoke()
    }
    // endregion

    // region Helpers
    private fun openPaywall(post: Post) {
        // The products the post requires are passed with the source, so the paywall offers what
        // unlocks this post.
        val args = PaywallNavigation.Args(PaywallNavigation.SourceType.POST_DETAIL_VIEW, PaywallNavigation.SourceId.POST, post.requiredProducts)
        paywallNavigation.launch(args) { result ->
            if (result is PaywallNavigation.Result.Success) {
                postDetailsViewModel.refresh()
            }
        }
    }

    /**
     * The bar must already be measured, because measuredHeight is 0 before measuring. Example: a
     * bar measured at 56 px gives a bottom margin of 56.
     */
    private fun adjustSwipeRefreshMargin(bottomBar: View) {
        val layoutParams = binding.swipeRefresh.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomBar.measuredHeight
        // Assigning the params back makes the view lay out again with the new margin.
        binding.swipeRefresh.layoutParams = layoutParams
    }

    private fun openImage(image: Image) {
        // The version chosen for 300f is opened. An image with no such version or no URL opens
        // nothing.
        val imageVersion = ImageExt.selectVersion(image, requireView().context, 300f)
        imageVersion?.url?.let { imageUrl ->
            navigationHandler.openImageUrl(imageUrl)
        }
    }

    private fun openImageGallery(image: Image) {
        // Opens the viewer with a one-URL list at index 0, unlike openImage, which opens a single
        // URL.
        val imageVersion = ImageExt.selectVersion(image, requireView().context, 300f)
        imageVersion?.url?.let { imageUrl ->
            navigationHandler.openImageViewer(listOf(imageUrl), 0)
        }
    }

    private fun openVideo(video: Video) {
        // Only the video's id is passed, with null as the second argument.
        navigationHandler.navigateToVideoPlayer(video.id, null)
    }

    /** Links in comments open in the app's web view. */
    private fun openUrl(url: String) {
        navigationHandler.navigateToWebUrl(url, true, true, true)
    }

    private fun showReportDialog(comment: Comment) {
        // The dialog calls back with the reason and the include-author choice. The outcome returns
        // through commentReported to handleReportResult.
        with(ReportDialog) {
            createForFragment(
                getString(ResourcesR.string.report_comment_title),
                getString(ResourcesR.string.report_comment_message),
                getString(ResourcesR.string.report_comment_confirm),
            ) { reason, includeAuthor ->
                submitCommentReport(comment, reason, includeAuthor)
            }.show()
        }
    }

    private fun scrollToComment(commentId: String) {
        // Without a LinearLayoutManager, or when the id is not in the committed list, nothing
        // scrolls.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position =
            commentListAdapter.currentList.indexOfFirst { it.id == commentId }

        if (position == -1) return
        // Example: one card, a hidden notice (count 0) and the comment at index 3 give position 4.
        // An offset of 0 puts that row at the top.
        layoutManager.scrollToPositionWithOffset(
            position + postPagingDataAdapter.itemCount + commentsDisabledAdapter.itemCount,
            0,
        )
    }

    private fun updateCommentInputState() {
        // Reads the post straight from the view model. When comments are off, the tap does
        // nothing.
        postDetailsViewModel.let { vm ->
            if (vm.post.commentsEnabled) {
                commentInputPresenter.requestInputFocus()
            }
        }
    }

    private fun editComment(comment: Comment) {
        // Without edit permission, only a message is shown and the input is left as it is.
        if (comment.permissions.canEdit) {
            commentInputPresenter.startEditing(comment)
            loadCommentAndScroll(comment.id, true)
        } else {
            snackbars.showMessage(getString(ResourcesR.string.comment_edit_not_allowed))
        }
    }

    private fun loadCommentAndScroll(
        id: String,
        active: Boolean,
    ) {
        // The selection goes to the view model. The scroll uses the list as currently committed,
        // so an id not yet in that list does not scroll.
        commentsViewModel.selectComment(id, active)
        scrollToComment(id)
    }

    private fun showPostLoadError(e: Throwable) {
        // The whole list is hidden. onRetryClicked shows it again.
        binding.swipeRefresh.visibility = View.GONE
        // A 404 shows the fixed not-found text with no retry. Any other error shows a snackbar
        // with a Retry action, using the exception's message or the generic text when the message
        // is null.
        if (e is HttpException && e.code() == 404) {
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.setText(ResourcesR.string.post_not_found)
        } else {
            binding.errorText.visibility = View.GONE
            snackbars.showErrorMessage(e.message ?: getString(ResourcesR.string.generic_error))
                .setAction(ResourcesR.string.retry) { PostDetailsSupplier(this, 3).invoke() }
        }
    }

    private fun submitCommentReport(
        comment: Comment,
        reason: String,
        includeAuthor: Boolean,
    ) {
        // The request takes the reason, the comment's id and the include-author flag in that
        // order.
        commentsViewModel.reportComment(
            ReportCommentRequest(
                reason,
                comment.id,
                includeAuthor,
            ),
        )
    }

    // Without a confirmed e-mail the user is asked to confirm it; a locked post opens the paywall.
    private fun updateSubmitHandler(state: PostDetailsViewModel.State) {
        // The e-mail check comes first. Example: an unconfirmed user on a locked post is asked to
        // confirm the e-mail, not shown the paywall.
        commentSubmitHandler =
            if (!state.isEmailConfirmed) {
                function(8)
            } else if (state.post.requiredProducts.isNotEmpty()) {
                PostDetailsStateFunction(this, state, 0) as (CommentInputSnapshot) -> Unit
            } else {
                function(9)
            }
    }

    private fun updateUpdateHandler(state: PostDetailsViewModel.State) {
        // Uses the same order as updateSubmitHandler: e-mail first, then paywall, then the real
        // update.
        commentUpdateHandler =
            if (!state.isEmailConfirmed) {
                function(20)
            } else if (state.post.requiredProducts.isNotEmpty()) {
                PostDetailsStateFunction(this, state, 2) as (CommentInputSnapshot) -> Unit
            } else {
                function(21)
            }
    }

    private fun updateCommentCallback(state: PostDetailsViewModel.State) {
        // Uses the same order for replying to a comment.
        onCommentCallback =
            if (!state.isEmailConfirmed) {
                function(12)
            } else if (state.post.requiredProducts.isNotEmpty()) {
                PostDetailsStateFunction(this, state, 1) as (Comment) -> Unit
            } else {
                function(13)
            }
    }

    /** The one-argument handler [id] of [PostDetailsFunction], bound to this fragment. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> function(id: Int): (T) -> Unit = PostDetailsFunction(this, id) as (T) -> Unit
    // endregion

    companion object {
        /** A pull (PostFeedDispatcher of any kind but 0): the post and its thread load again. */
        @JvmStatic
        fun onSwipeRefresh(fragment: PostDetailsFragment) {
            fragment.onReloadRequested()
        }

        // ValueLambda 10-12: the comment handlers until the post loads, each doing nothing.
        @JvmStatic
        fun onCommentIgnored(comment: Comment): Any = Unit

        @JvmStatic
        fun onDiscardSnapshot(snapshot: CommentInputSnapshot): Any = Unit

        @JvmStatic
        fun onSnapshotChanged(snapshot: CommentInputSnapshot): Any = Unit

        // ValueLambda 9: nothing creates it.
        @JvmStatic
        fun consumeString(value: String): Any = Unit

        /** The post's state ([result], the boxed Result) shown on its card [vm] (PageFunction 24). */
        @JvmStatic
        fun handleWallResult(fragment: PostDetailsFragment, vm: WallWidgetVM, result: Any?): Any {
            @Suppress("UNCHECKED_CAST")
            fragment.onWallResult(vm, result as Result<PostDetailsViewModel.State>)
            return Unit
        }

        /** The comments' next page, asked for again, while the fragment lives. */
        @JvmStatic
        fun onRetryComments(fragment: WeakReference<*>): Any = (fragment.get() as? PostDetailsFragment)?.commentsViewModel?.loadNextPage() ?: Unit

        /** The comments' earlier page, while the fragment lives. */
        @JvmStatic
        fun onRefreshComments(fragment: WeakReference<*>): Any = (fragment.get() as? PostDetailsFragment)?.commentsViewModel?.loadPreviousPage() ?: Unit

        // The handlers PostDetailsFunction runs, by its ids.
        @JvmStatic
        fun onCreateCommentResult(fragment: PostDetailsFragment, onCreateComment: CommentsViewModel.OnCreateComment): Any =
            fragment.handleCreateComment(onCreateComment)

        /**
         * Only the group key is replaced, by the post's. Example: query "an" with groupKey null
         * becomes query "an" with the view model's groupKey.
         */
        @JvmStatic
        fun onMentionParamsRequested(fragment: PostDetailsFragment, params: SearchMentionUser.Params): SearchMentionUser.Params =
            params.copy(groupKey = fragment.postDetailsViewModel.groupKey)

        /**
         * Sets the bottom margin from the given bar's measured height.
         */
        @JvmStatic
        fun onViewCreatedSwipe(fragment: PostDetailsFragment, bottomBar: View): Any = fragment.adjustSwipeRefreshMargin(bottomBar)

        /**
         * The comment is selected as inactive and scrolled to.
         */
        @JvmStatic
        fun onCommentFocus(fragment: PostDetailsFragment, commentId: String): Any = fragment.loadCommentAndScroll(commentId, false)

        /**
         * Whichever handler is current when sending is the one called. Before the first post
         * state, that is the initial do-nothing value.
         */
        @JvmStatic
        fun onCommentInputChanged(fragment: PostDetailsFragment, snapshot: CommentInputSnapshot): Any = fragment.commentSubmitHandler(snapshot)

        /**
         * Same as onCommentInputChanged, but for commentUpdateHandler.
         */
        @JvmStatic
        fun invokeCancelCallback(fragment: PostDetailsFragment, snapshot: CommentInputSnapshot): Any = fragment.commentUpdateHandler(snapshot)

        @JvmStatic
        fun onPageErrorCallback(fragment: PostDetailsFragment, onError: PostDetailsViewModel.OnPageLoadingError): Any =
            fragment.handlePageLoadingError(onError)

        @JvmStatic
        fun onPageLoadingError(fragment: PostDetailsFragment, onError: CommentsViewModel.OnPageLoadingError): Any =
            fragment.handleCommentsLoadingError(onError)

        /** Sending without a confirmed e-mail asks to confirm it. */
        @JvmStatic
        fun onSubmitEmailConfirm(fragment: PostDetailsFragment, snapshot: CommentInputSnapshot): Any = showEmailConfirmation(fragment)

        /** The comment is created against the view model's postId, not the state's post. */
        @JvmStatic
        fun onSubmitSnapshot(fragment: PostDetailsFragment, snapshot: CommentInputSnapshot): Any {
            // The input shows as sending until handleCreateComment clears it.
            fragment.commentInputPresenter.setSending(true)
            return fragment.commentsViewModel.createComment(snapshot, fragment.postDetailsViewModel.postId)
        }

        @JvmStatic
        fun onDeleteCommentResult(fragment: PostDetailsFragment, onDeleteComment: CommentsViewModel.OnDeleteComment?): Any =
            fragment.handleDeleteComment(onDeleteComment)

        @JvmStatic
        fun onReportCommentResult(fragment: PostDetailsFragment, onReportComment: CommentsViewModel.OnReportComment): Any =
            fragment.handleReportResult(onReportComment)

        /** Replying without a confirmed e-mail asks to confirm it. */
        @JvmStatic
        fun requireEmailConfirmationOnComment(fragment: PostDetailsFragment, comment: Comment): Any = showEmailConfirmation(fragment)

        /** The comment is selected as active before replying starts. */
        @JvmStatic
        fun onCommentEditRequested(fragment: PostDetailsFragment, comment: Comment): Any {
            // Then the presenter is put into reply mode for the comment.
            fragment.loadCommentAndScroll(comment.id, true)
            return fragment.commentInputPresenter.startReplying(comment)
        }

        /** The new comment [commentId] is scrolled to once the list holding it is committed; the input is cleared. */
        @JvmStatic
        fun onCommentInputReset(fragment: PostDetailsFragment, commentId: String): Any {
            fragment.pendingAction = Runnable { fragment.scrollToComment(commentId) }
            return fragment.commentInputPresenter.clear()
        }

        @JvmStatic
        fun onCommentListReady(data: UIReadyListData, fragment: PostDetailsFragment): Any = fragment.applyCommentList(data)

        /** The comment list is committed: its selected comment is scrolled to, then the pending action runs, once. */
        @JvmStatic
        fun runDeferredAction(fragment: PostDetailsFragment) {
            // The committed target is scrolled to first, then the pending action runs. An action
            // that also scrolls, such as the one onCommentInputReset sets, wins.
            fragment.committedScrollTarget?.let { commentId -> fragment.scrollToComment(commentId) }
            fragment.pendingAction?.run()
            // Cleared after running, so the action runs for one commit only.
            fragment.pendingAction = null
        }

        @JvmStatic
        fun onUploadProgress(fragment: PostDetailsFragment, onProgress: CommentsViewModel.OnCommentUploadProgress): Any =
            fragment.applyUploadProgress(onProgress)

        @JvmStatic
        fun onUpdateCommentCallback(fragment: PostDetailsFragment, onUpdateComment: CommentsViewModel.OnUpdateComment): Any =
            fragment.handleUpdateComment(onUpdateComment)

        @JvmStatic
        fun onLoadingState(fragment: PostDetailsFragment, onLoading: PostDetailsViewModel.OnLoading): Any = fragment.applyPostLoading(onLoading)

        @JvmStatic
        fun onCommentLoading(fragment: PostDetailsFragment, onLoading: CommentsViewModel.OnLoading): Any = fragment.applyCommentLoading(onLoading)

        /** Editing without a confirmed e-mail asks to confirm it. */
        @JvmStatic
        fun onSnapshotEmailConfirm(fragment: PostDetailsFragment, snapshot: CommentInputSnapshot): Any = showEmailConfirmation(fragment)

        @JvmStatic
        fun submitCommentSnapshot(fragment: PostDetailsFragment, snapshot: CommentInputSnapshot): Any {
            // The input shows as sending until handleUpdateComment clears it.
            fragment.commentInputPresenter.setSending(true)
            return fragment.commentsViewModel.updateComment(snapshot)
        }

        @JvmStatic
        fun bindWallWidget(fragment: PostDetailsFragment, widget: WallWidget): Any = fragment.bindWallWidget(widget)

        // The producers and actions PostDetailsSupplier runs, by its ids.
        /** Shows each error of the post card once, in a snackbar. */
        @JvmStatic
        fun getMessagePipeHandler(fragment: PostDetailsFragment): Observer<SingleUseEvent<Throwable>> =
            Observer { event -> event.consume { error -> fragment.snackbars.showError(error) } }

        /**
         * requireView throws IllegalStateException when there is no view, so this is used only
         * while the view exists.
         */
        @JvmStatic
        fun provideSnackbars(fragment: PostDetailsFragment): Snackbars = Snackbars(fragment.requireView())

        /** The post card's content changed (it was edited): it is loaded again. */
        @JvmStatic
        fun onRefreshPagingAdapter(fragment: PostDetailsFragment): Any = fragment.postDetailsViewModel.refresh()

        /** The post failed to load: the list shows again, loading it anew. */
        @JvmStatic
        fun onRetryClicked(fragment: PostDetailsFragment): Any {
            // showPostLoadError hid the list. Here it is shown again with the spinner on before
            // the refresh.
            fragment.binding.swipeRefresh.visibility = View.VISIBLE
            fragment.binding.swipeRefresh.isRefreshing = true
            return fragment.postDetailsViewModel.refresh()
        }

        /** A reply thread's next page, while the fragment is still there. */
        @JvmStatic
        fun onNextPageRequested(fragmentRef: WeakReference<PostDetailsFragment>, commentId: String, nextPageUrl: String): Any =
            fragmentRef.get()?.commentsViewModel?.loadReplies(commentId, nextPageUrl) ?: Unit

        /** A reply thread's earlier replies, while the fragment is still there. */
        @JvmStatic
        fun onCommentUpdated(fragmentRef: WeakReference<PostDetailsFragment>, commentId: String, pageUrl: String): Any =
            fragmentRef.get()?.commentsViewModel?.loadPreviousReplies(commentId, pageUrl) ?: Unit

        /**
         * Forwards to the fragment's onCommentMenuItem while the fragment still exists; otherwise
         * returns Unit.
         */
        @JvmStatic
        fun onCommentMenuItem(fragmentRef: WeakReference<PostDetailsFragment>, comment: Comment, item: ThemedPopupMenu.Item): Any =
            fragmentRef.get()?.onCommentMenuItem(comment, item) ?: Unit

        /** Sending a comment on a locked post opens the paywall. */
        @JvmStatic
        fun onStateSnapshotChanged(fragment: PostDetailsFragment, state: PostDetailsViewModel.State, snapshot: CommentInputSnapshot): Any =
            fragment.openPaywall(state.post)

        /** Replying on a locked post opens the paywall. */
        @JvmStatic
        fun onStateComment(fragment: PostDetailsFragment, state: PostDetailsViewModel.State, comment: Comment): Any =
            fragment.openPaywall(state.post)

        /** Editing a comment on a locked post opens the paywall. */
        @JvmStatic
        fun onStateSnapshotUpdated(fragment: PostDetailsFragment, state: PostDetailsViewModel.State, snapshot: CommentInputSnapshot): Any =
            fragment.openPaywall(state.post)

        /**
         * COMMENT_ID is put even when null, so the key is present with a null value.
         */
        fun buildArguments(
            postId: String,
            commentId: String? = null,
        ): Bundle =
            bundleOf(
                "POST_ID" to postId,
                "COMMENT_ID" to commentId,
            )
    }
}
