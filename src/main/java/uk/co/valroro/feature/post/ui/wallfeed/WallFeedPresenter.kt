package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.LifecycleAwarePagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel
import uk.co.valroro.feature.post.ui.common.MessagePipeHandlerObserver
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.navigationui.NavigationExt.navigateDeepLink
import uk.co.valroro.ui.Snackbars

/**
 * Puts a wall's post cards into a fragment's list: the pages of [WallFeedViewModel] with loading
 * and error rows, card taps opening the post, image taps the image viewer at the image, the failures of the
 * cards' likes, votes, bookmarks and shares ([message]) shown, the card menu's share through the card's view model, its report and delete
 * going through [PostCommandViewModel], its edit opening the composer on the post; the video button
 * opens the player.
 * [source] null lets the view model pick the wall (arguments, then configuration); a screen with a
 * view model of its own gives its pages instead.
 */
class WallFeedPresenter private constructor(
    private val fragment: Fragment,
    private val recyclerView: RecyclerView,
    private val navigationHandler: INavigationHandler,
    private val errorMapper: ErrorMapper,
    private val posts: () -> LiveData<PagingData<WallItem>>,
    private val message: () -> LiveData<SingleUseEvent<Throwable>>,
    adapter: ((WallWidget) -> Unit) -> LifecycleAwarePagingDataAdapter<WallItem, *>,
) {
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val navigationHandler: INavigationHandler,
        private val errorMapper: ErrorMapper,
    ) {
        /** The one-feed wall: every wall the account sees. */
        fun create(recyclerView: RecyclerView): WallFeedPresenter =
            create(recyclerView, GetPosts.Source.Wall(WallFeedViewModel.ONE_FEED_WALL, SortType.RECENT))

        fun create(recyclerView: RecyclerView, source: GetPosts.Source?): WallFeedPresenter {
            val viewModel = { ViewModelProvider(fragment)["feed:$source", WallFeedViewModel::class.java].also { it.useSource(source) } }
            return create(recyclerView, { viewModel().posts }) { viewModel().message }
        }

        fun create(
            recyclerView: RecyclerView,
            posts: () -> LiveData<PagingData<WallItem>>,
            message: () -> LiveData<SingleUseEvent<Throwable>>,
        ): WallFeedPresenter = create(recyclerView, posts, message, ::PostPagingDataAdapter)

        /** [adapter] makes the list's adapter from the cards' configuration (a group wall's has its own cards too). */
        fun create(
            recyclerView: RecyclerView,
            posts: () -> LiveData<PagingData<WallItem>>,
            message: () -> LiveData<SingleUseEvent<Throwable>>,
            adapter: ((WallWidget) -> Unit) -> LifecycleAwarePagingDataAdapter<WallItem, *>,
        ): WallFeedPresenter = WallFeedPresenter(fragment, recyclerView, navigationHandler, errorMapper, posts, message, adapter)
    }

    /** Made on the first card action; its answers are observed from then on while the view lives. */
    private val commands: PostCommandViewModel by lazy {
        ViewModelProvider(fragment)[PostCommandViewModel::class.java].also { commands ->
            val owner = fragment.viewLifecycleOwner
            val snackbars = Snackbars(recyclerView)
            commands.deleted.observeEvent(owner) { onPostsChanged(it) }
            commands.errors.observeEvent(owner) { snackbars.showError(errorMapper.map(it)) }
            commands.shareLinks.observeEvent(owner) { link -> share(fragment, link) }
            commands.reported.observeEvent(owner) { blocked -> snackbars.show(fragment.getString(reportedText(blocked))) }
        }
    }

    /** A card's action button: its link opens, unless the screen handles it. */
    var onActionButtonClicked: (Post, ActionButton) -> Unit = { _, button -> openActionButton(fragment, navigationHandler, button) }

    /**
     * The posts' list after an edit (null) or a deletion (the deleted post's id); by default the
     * cards' paging adapter loads again or hides the post.
     */
    var onPostsChanged: (deletedPostId: String?) -> Unit = { id -> if (id == null) pagingAdapter.refresh() else pagingAdapter.remove(id) }

    /** What a card's taps and menu do on this wall. */
    fun configure(widget: WallWidget) {
        widget.onActionButtonClicked = { post, button -> onActionButtonClicked(post, button) }
        widget.onPostClicked = { post -> navigationHandler.navigateToPostDetails(post.id) }
        widget.onLikersClicked = { post -> navigationHandler.navigateToLikes(post.id, post.likesCount) }
        widget.onMenuItemSelected = { post, itemId ->
            when (itemId) {
                R.id.post_menu_share -> widget.share()
                R.id.post_menu_report -> showReportDialog(post)
                R.id.post_menu_edit -> edit(post)
                R.id.post_menu_delete -> commands.delete(post)
            }
        }
        widget.onVideoClicked = { post -> post.video?.let { navigationHandler.navigateToVideoPlayer(it.id, post.title, post.id) } }
        widget.onMediaClicked = { post, media ->
            val urls = post.images.mapNotNull { image -> image.versions.lastOrNull()?.url }
            if (urls.isNotEmpty()) navigationHandler.openImageViewer(urls, media.index)
        }
        widget.onShareLinkCreated = { link -> share(fragment, link) }
    }

    val pagingAdapter: LifecycleAwarePagingDataAdapter<WallItem, *> = adapter(::configure)

    /**
     * The adapter to show: [loadStates]' rows around the cards. Observes while the fragment's view
     * lives; [submit], when given, hands each page to the cards instead of the adapter itself.
     */
    fun createAdapter(
        loadStates: FeedLoadStateFactories = FeedLoadStateFactories(errorMapper),
        submit: ((PagingData<WallItem>) -> Unit)? = null,
    ): RecyclerView.Adapter<*> {
        observe(submit)
        return loadStates.buildOnTop(pagingAdapter, ColorFamily.Wall.getOrCreate(recyclerView.context))
    }

    /** The pages and the cards' failures, while the fragment's view lives (the caller adds the load-state rows). */
    fun observe(submit: ((PagingData<WallItem>) -> Unit)? = null) {
        val owner = fragment.viewLifecycleOwner
        if (submit == null) pagingAdapter.submit(owner, posts()) else posts().observe(owner, submit)
        val messages = MessagePipeHandlerObserver(Snackbars(recyclerView))
        message().observeEvent(owner) { messages.show(errorMapper.map(it)) }
    }

    /** The composer on [post]; once the edit is sent, the feed is loaded again. */
    private fun edit(post: Post) {
        val args = PostOnWallArgs(post.groupKey ?: return, post.groupName, post.id, post.title, post.text)
        PostOnWallNavigationImpl().navigate(fragment, args) { onPostsChanged(null) }
    }

    private fun showReportDialog(post: Post) = showReportDialog(fragment, commands, post)

    companion object {
        /** What a report sent tells: with the author blocked as well, or not. */
        fun reportedText(authorBlocked: Boolean) = if (authorBlocked) R.string.post_report_sent_author_blocked else R.string.post_report_sent

        /** An app link (deeplink://) opens its screen; another link opens in the in-app web view. */
        fun openActionButton(fragment: Fragment, navigationHandler: INavigationHandler, button: ActionButton) {
            val uri = Uri.parse(button.url)
            if (uri.scheme == "deeplink") NavigationExt.getNavController(fragment.requireActivity())?.navigateDeepLink(uri)
            else navigationHandler.navigateToWebUrl(button.url, showToolbar = true, showShareAction = false, showTitle = true)
        }

        /** Whether the account has scheduled posts: the wall's "scheduled posts" button shows them. */
        @JvmStatic
        fun onSchedulePostsResult(button: SchedulePostsButtonAdapter, result: Any?): Any {
            button.visible = (result as Result<*>).getOrNull() == true
            return Unit
        }

        /** A dialog of the wall's cards closes when touched outside it. */
        @JvmStatic
        fun handleDialog(dialog: Dialog): Any {
            dialog.setCanceledOnTouchOutside(true)
            return Unit
        }

        /** The system's share sheet with the post's share [link]. */
        fun share(fragment: Fragment, link: ShareLink) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, link.title)
                .putExtra(Intent.EXTRA_TEXT, listOfNotNull(link.body, link.slug).joinToString(" - "))
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_chooser_title)))
        }

        /** The report dialog for [post]; its reason goes to the server through [commands]. */
        fun showReportDialog(fragment: Fragment, commands: PostCommandViewModel, post: Post) {
            with(ReportDialog) {
                fragment.createForFragment(
                    fragment.getString(R.string.post_report_title),
                    fragment.getString(R.string.post_report_message),
                    fragment.getString(R.string.post_report_hint),
                ) { reason, blockAuthor -> commands.report(post, reason, blockAuthor) }.show()
            }
        }
    }
}
