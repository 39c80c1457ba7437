package uk.co.valroro.feature.post.ui.groupfeed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.createThemedDialogForFragment
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars

/**
 * A group's wall inside a fragment: the group named by the fragment's arguments, else the one the
 * configuration's home navigation item names. Standalone, the wall has the group's header (members,
 * the membership button with its confirmations and the request's text, the "new post" button, the
 * menu of sorts, the immersive view, the group's info and the request's text), the "scheduled
 * posts" button, and the cards of new members and of requests to join above the posts.
 */
class GroupFeedPresenter private constructor(
    private val fragment: Fragment,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val errorMapper: ErrorMapper,
) {
    private var viewModel: GroupFeedViewModel? = null
    private var onNewPost: (Group) -> Unit = {}
    private var pagingAdapter: PagingDataAdapter<*, *>? = null
    private var snackbars: Snackbars? = null
    private var header: GroupFeedHeaderAdapter? = null

    class Factory(
        private val fragment: Fragment,
        private val analyticsClient: AnalyticsClient,
        private val navigationHandler: INavigationHandler,
        private val errorMapper: ErrorMapper,
    ) {
        fun create(): GroupFeedPresenter = GroupFeedPresenter(fragment, analyticsClient, navigationHandler, errorMapper)
    }

    /**
     * The adapter to show; [onPagingAdapter] gets the paging adapter of the posts so the caller can
     * refresh it. [standalone] false when the feed sits below other sections; standalone, a group
     * named by the arguments gets its header and cards, and [onNewPost] for members who may post.
     */
    fun createAdapter(
        recyclerView: RecyclerView,
        standalone: Boolean,
        onNewPost: (Group) -> Unit = {},
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit,
    ): RecyclerView.Adapter<*> {
        val groupKey = fragment.arguments?.getString(WallFeedViewModel.ARG_WALL)
        if (!standalone || groupKey == null) {
            val wall = WallFeedPresenter.Factory(fragment, navigationHandler, errorMapper).create(recyclerView, null)
            val adapter = wall.createAdapter()
            pagingAdapter = wall.pagingAdapter
            onPagingAdapter(wall.pagingAdapter)
            return adapter
        }

        val viewModel = ViewModelProvider(fragment)[GroupFeedViewModel::class.java]
        this.viewModel = viewModel
        this.onNewPost = onNewPost
        val snackbars = Snackbars(recyclerView).also { this.snackbars = it }
        val wall = WallFeedPresenter.Factory(fragment, navigationHandler, errorMapper)
            .create(recyclerView, { viewModel.posts }, { viewModel.message }) { configureCard ->
                GroupFeedPagingDataAdapter(
                    configureCard,
                    { PresenterCallbackDispatcher(this, 4).invoke(it) },
                    { PresenterCallbackDispatcher(this, 5).invoke(it) },
                )
            }
        @Suppress("UNCHECKED_CAST")
        wall.observe(PageFunction(29, this, wall.pagingAdapter) as (PagingData<WallItem>) -> Unit)
        @Suppress("UNCHECKED_CAST")
        wall.pagingAdapter.addLoadStateListener(BoundLambda(0, this, recyclerView) as (CombinedLoadStates) -> Unit)
        val posts = wall.pagingAdapter.buildOnTop { PresenterCallbackDispatcher(this@GroupFeedPresenter, 0).invoke(this) as ConcatAdapter }
        pagingAdapter = wall.pagingAdapter
        onPagingAdapter(wall.pagingAdapter)
        trackViews(recyclerView, groupKey)

        val header = GroupFeedHeaderAdapter().also { this.header = it }
        val scheduled = SchedulePostsButtonAdapter { navigationHandler.navigateToScheduledFeed() }
        val owner = fragment.viewLifecycleOwner
        viewModel.header.observe(owner) { result ->
            result.onSuccess { header.data = it }.onFailure { error ->
                snackbars.make(errorMapper.map(error))?.setAction(R.string.retry) { ViewModelSupplier(viewModel, 5).invoke() }?.show()
            }
        }
        viewModel.friends.observe(owner) { header.members = it }
        viewModel.requestText.observe(owner) { header.requestText = it }
        viewModel.scheduled.observe(owner) { SchedulePostsResultHandler(scheduled, 0).invoke(it) }
        viewModel.joinRequests.observeEvent(owner) { PresenterCallbackDispatcher(this, 6).invoke(it) }
        viewModel.cancelRequests.observeEvent(owner) { PresenterCallbackDispatcher(this, 2).invoke(it) }
        viewModel.leaveRequests.observeEvent(owner) { PresenterCallbackDispatcher(this, 3).invoke(it) }
        viewModel.actionResults.observeEvent(owner) { DialogResultHandler(this, header).invoke(it) }
        viewModel.errors.observeEvent(owner) { snackbars.showError(errorMapper.map(it)) }
        viewModel.postsReloads.observeEvent(owner) { wall.pagingAdapter.refresh() }
        viewModel.wallTypes.observeEvent(owner) { if (it == WallType.IMMERSIVE) navigationHandler.navigateToGroupImmersive(groupKey) }
        header.onPrimaryClicked = { AdapterPresenterSupplier(header, this, 0).invoke() }
        header.onSecondaryClicked = { AdapterPresenterSupplier(header, this, 1).invoke() }
        header.onMoreClicked = { holder -> PopupItemClickHandler(header, this, currentSortItem(recyclerView.context), recyclerView.context).invoke(holder) }
        viewModel.load(groupKey)
        return ConcatAdapter(header, scheduled, posts)
    }

    /** Each post seen on the wall for the first time is counted (the feed's analytics event). */
    private fun trackViews(recyclerView: RecyclerView, groupKey: String) {
        val adapter = pagingAdapter ?: return
        val tracker = WallItemVisibilityTracker { position ->
            (adapter.snapshot().getOrNull(position) as? WallItem.Card)?.vm?.post?.id?.let { postId ->
                analyticsClient.send(PostFeedView(postId, FeedType.GROUP, FeedKey.Group(groupKey)))
            }
        }
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = recyclerView.findContainingViewHolder(view) ?: return
                if (holder.bindingAdapter !== adapter) return
                WallItemVisibilityTracker.onItemVisible(tracker, holder.bindingAdapterPosition)
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    /** The menu's item of the sort now shown. */
    private fun currentSortItem(context: Context): ThemedPopupMenu.Item =
        if (viewModel?.sortType == SortType.HOTTEST) ThemedPopupMenu.Item(R.id.group_menu_hottest, context.getString(R.string.group_feed_sort_hottest))
        else ThemedPopupMenu.Item(R.id.group_menu_recent, context.getString(R.string.group_feed_sort_recent))

    /** A dialog asking for a text: the request to join, or its new text. */
    private fun askText(group: Group, initial: String?, onText: (String) -> Unit) {
        createThemedDialogForFragment(fragment) { builder ->
            builder.setTitle(fragment.getString(R.string.group_feed_join_title, group.name.orEmpty()))
            var input: EditText? = null
            builder.setContent { parent ->
                val message = android.widget.TextView(parent.context).apply { setText(R.string.group_feed_join_message) }
                val field = EditText(parent.context).apply {
                    setHint(R.string.group_feed_join_hint)
                    setText(initial)
                }
                input = field
                parent.addView(message)
                parent.addView(field)
            }
            builder.setPositiveButtonText(fragment.getString(R.string.group_feed_join_send))
            builder.setNegativeButtonText(fragment.getString(R.string.group_feed_dialog_cancel))
            builder.setOnPositiveClick { input?.text?.toString()?.trim()?.takeIf(String::isNotEmpty)?.let(onText) }
        }.show()
    }

    companion object {
        // ValueLambda 15 to 17: nothing creates them.
        /** [data] with its action no longer in progress. */
        @JvmStatic
        fun clearHeaderFlagB(data: GroupFeedHeaderAdapter.Data): Any = data.copy(inProgress = false)

        @JvmStatic
        fun clearHeaderFlagC(data: GroupFeedHeaderAdapter.Data): Any = data.copy(inProgress = false)

        @JvmStatic
        fun clearHeaderFlagD(data: GroupFeedHeaderAdapter.Data): Any = data.copy(inProgress = false)

        // PageFunction 27 and 28 (nothing creates them) and its default (the wall's pages).
        /** The wall loads again from its first page, shown from its top. */
        @JvmStatic
        fun onRefreshStatic(recyclerView: RecyclerView, adapter: GroupFeedPagingDataAdapter, event: InAppEventViewModel.OnRefresh): Any {
            adapter.refresh()
            recyclerView.scrollToPosition(0)
            return Unit
        }

        /** A sort answered ([result], the boxed Result): the buttons show the sort, a failure is told. */
        @JvmStatic
        fun onHottestResult(adapter: HottestLatestButtonAdapter, presenter: GroupFeedPresenter, result: Any?): Any {
            (result as Result<*>).onSuccess { (it as? SortType)?.let { sortType -> adapter.sortType = sortType } }
                .onFailure { error -> presenter.snackbars?.showError(presenter.errorMapper.map(error)) }
            return Unit
        }

        /** The wall's posts as [adapter]'s pages, for as long as the fragment's view lives. */
        @JvmStatic
        fun onWallPostsSubmitted(presenter: GroupFeedPresenter, adapter: GroupFeedPagingDataAdapter, posts: PagingData<*>): Any {
            @Suppress("UNCHECKED_CAST")
            adapter.submitData(presenter.fragment.viewLifecycleOwner.lifecycle, posts as PagingData<WallItem>)
            return Unit
        }

        /** The wall's page that failed to load is asked for again. */
        @JvmStatic
        fun onRetryRequested(presenter: GroupFeedPresenter): Any = presenter.pagingAdapter?.retry() ?: Unit

        /** The wall's posts load again from the first page, and the group's header: pull to refresh, or a post made from the header. */
        @JvmStatic
        fun onRefreshRequested(presenter: GroupFeedPresenter): Any {
            presenter.viewModel?.let { ViewModelSupplier(it, 2).invoke() }
            return presenter.pagingAdapter?.refresh() ?: Unit
        }

        /** The header's membership button: join, or ask to leave or cancel the request. */
        @JvmStatic
        fun onHeaderPrimaryAction(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter): Any =
            presenter.viewModel?.onMembershipClicked() ?: Unit

        /** The header's "new post" button, for the shown group. */
        @JvmStatic
        fun onHeaderSecondaryAction(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter): Any =
            adapter.data?.let { presenter.onNewPost(it.group) } ?: Unit

        /** The member chose [sortType] on the wall's HOTTEST / RECENT buttons. */
        @JvmStatic
        fun onSortSelected(adapter: HottestLatestButtonAdapter, sortType: SortType) {
            adapter.sortType = sortType
            adapter.onSortChanged(sortType)
        }

        /** The wall's cards between their load-state rows. */
        @JvmStatic
        fun onLoadStateAdapterFactory(presenter: GroupFeedPresenter, factory: LoadStateAdapterFactory): Any =
            FeedLoadStateFactories(presenter.errorMapper).rows(factory, ColorFamily.Wall.getOrCreate(presenter.fragment.requireContext()))

        /** The pull indicator follows the first page's load. */
        @JvmStatic
        fun onLoadStatesChanged(presenter: GroupFeedPresenter, recyclerView: RecyclerView, states: CombinedLoadStates): Any {
            (recyclerView.parent as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.isRefreshing = states.refresh is LoadState.Loading
            return Unit
        }

        /** A private group: the request to join goes with the text the member writes. */
        @JvmStatic
        fun onJoinGroupRequest(presenter: GroupFeedPresenter, request: GroupFeedViewModel.OnJoinGroupRequest): Any {
            presenter.askText(request.group, null) { PresenterCallbackDispatcher(presenter, 1).invoke(it) }
            return Unit
        }

        @JvmStatic
        fun onTextReceived(presenter: GroupFeedPresenter, text: String): Any =
            presenter.viewModel?.let { ViewModelCallbackDispatcher(it, 0).invoke(text) } ?: Unit

        @JvmStatic
        fun onLeaveGroupRequest(presenter: GroupFeedPresenter, request: GroupFeedViewModel.OnLeaveGroupRequest): Any = confirm(presenter)

        @JvmStatic
        fun onCancelJoinGroupRequest(presenter: GroupFeedPresenter, request: GroupFeedViewModel.OnCancelJoinGroupRequest): Any = confirm(presenter)

        /** The message dialog confirming a leave or the request's withdrawal. */
        private fun confirm(presenter: GroupFeedPresenter): Any {
            val adapter = presenter.header ?: return Unit
            messageDialog(presenter.fragment) { MessageDialogHandler(presenter.fragment.requireContext(), adapter, presenter).invoke(it) }.show()
            return Unit
        }

        /** Leaving, or taking back the request: its title, words and buttons. */
        @JvmStatic
        fun configureMessageDialog(context: Context, adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter, builder: MessageDialogBuilder): Any {
            val group = adapter.data?.group ?: return Unit
            val name = group.name.orEmpty()
            if (group.userMembership == UserMembership.MEMBER) {
                builder.title = context.getString(R.string.group_feed_leave_title, name)
                builder.message = context.getString(R.string.group_feed_leave_message)
                builder.buttonText = context.getString(R.string.group_feed_leave)
            } else {
                builder.title = context.getString(R.string.group_feed_cancel_title)
                builder.message = context.getString(R.string.group_feed_cancel_message, name)
                builder.buttonText = context.getString(R.string.group_feed_cancel_request)
            }
            builder.negativeButtonText = context.getString(R.string.group_feed_dialog_cancel)
            builder.onButtonClick = { DialogResultHandler(adapter, presenter).invoke(it) }
            return Unit
        }

        /** The confirmation's button: the membership changes. */
        @JvmStatic
        fun onDialogAction(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter, dialog: DialogInterface): Any =
            presenter.viewModel?.confirmMembershipChange() ?: Unit

        /** A join, leave or cancel answered ([result], the boxed Result): a failure is told, the header already shows the group as it is. */
        @JvmStatic
        fun onHeaderActionResult(presenter: GroupFeedPresenter, adapter: GroupFeedHeaderAdapter, result: Any?): Any {
            (result as Result<*>).exceptionOrNull()?.let { error -> presenter.snackbars?.showError(presenter.errorMapper.map(error)) }
            return Unit
        }

        /** The header's "more" button: the wall's menu opens on it. */
        @JvmStatic
        fun onHeaderViewHolder(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter, item: ThemedPopupMenu.Item, context: Context, holder: GroupFeedHeaderAdapter.ViewHolder): Any? =
            PopupItemClickHandler(item, presenter, context, adapter).invoke(holder.more)

        /**
         * The wall's menu on [anchor]: the sorts (the current one, [item], ticked), the immersive
         * view, the group's info and, while the request waits, its text to change.
         */
        @JvmStatic
        fun onPopupAnchorView(item: ThemedPopupMenu.Item, presenter: GroupFeedPresenter, context: Context, adapter: GroupFeedHeaderAdapter, anchor: View): Any {
            val group = adapter.data?.group ?: return Unit
            fun entry(id: Int, text: Int) = ThemedPopupMenu.Item(id, context.getString(text)).let {
                if (it.id == item.id) it.copy(title = context.getString(R.string.group_feed_current, it.title)) else it
            }
            val items = buildList {
                if (group.hottestSortEnabled) add(entry(R.id.group_menu_hottest, R.string.group_feed_sort_hottest))
                add(entry(R.id.group_menu_recent, R.string.group_feed_sort_recent))
                add(entry(R.id.group_menu_immersive, R.string.group_feed_immersive))
                add(entry(R.id.group_menu_info, R.string.group_feed_info))
                if (group.userMembership == UserMembership.REQUESTED) add(entry(R.id.group_menu_edit_request, R.string.group_feed_edit_request))
            }
            ThemedPopupMenu(anchor, items).apply {
                setOnItemSelectedListener { MessageDialogHandler(presenter, context, adapter).invoke(it) }
            }.show()
            return Unit
        }

        @JvmStatic
        fun onPopupItemSelected(adapter: GroupFeedHeaderAdapter, presenter: GroupFeedPresenter, item: ThemedPopupMenu.Item, context: Context): Any {
            val viewModel = presenter.viewModel ?: return Unit
            val group = adapter.data?.group ?: return Unit
            when (item.id) {
                R.id.group_menu_hottest -> ViewModelSortHandler(viewModel, group, 0).invoke(SortType.HOTTEST)
                R.id.group_menu_recent -> ViewModelSortHandler(viewModel, group, 0).invoke(SortType.RECENT)
                R.id.group_menu_immersive -> ViewModelSortHandler(viewModel, group, 1).invoke(WallType.IMMERSIVE)
                R.id.group_menu_info -> presenter.navigationHandler.navigateToGroupInfo(group.key)
                R.id.group_menu_edit_request -> presenter.askText(group, viewModel.requestText.value) { viewModel.updateRequestText(it) }
            }
            return Unit
        }

        /** The new members' card opens the group's info. */
        @JvmStatic
        fun onMembersCardWidget(presenter: GroupFeedPresenter, widget: MembersCardWidget): Any {
            widget.onClicked = { presenter.viewModel?.header?.value?.getOrNull()?.group?.key?.let(presenter.navigationHandler::navigateToGroupInfo) }
            return Unit
        }

        /** The requests' card opens the list of requests to decide on. */
        @JvmStatic
        fun onGroupRequestMembershipWallWidget(presenter: GroupFeedPresenter, widget: GroupRequestMembershipWallWidget): Any {
            widget.onReviewClicked = { group ->
                presenter.viewModel?.header?.value?.getOrNull()?.group?.key?.let { presenter.navigationHandler.navigateToMembers(it, true, group.title) }
            }
            return Unit
        }

        /** Whether the account has posts waiting for their time on this wall: the button shows them. */
        @JvmStatic
        fun onSchedulePostsResult(button: SchedulePostsButtonAdapter, result: Any?): Any {
            button.visible = (result as Result<*>).getOrNull() == true
            return Unit
        }
    }
}
