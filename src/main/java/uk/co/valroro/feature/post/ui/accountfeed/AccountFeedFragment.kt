package uk.co.valroro.feature.post.ui.accountfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import uk.co.valroro.feature.account.domain.Account
import androidx.paging.filter
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.databinding.AccountHeaderUserFieldBinding
import uk.co.valroro.feature.post.databinding.FragmentAccountFeedBinding
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars

/**
 * The profile tab: the signed-in account's name, with a menu to edit the profile or open the
 * settings, and its custom fields, over the posts it wrote. Pull to refresh reloads the fields and
 * the posts; a card's action button opens its link. Abstract so that only the Hilt entry point at the end takes injection.
 */
abstract class AccountFeedFragment : Fragment(R.layout.fragment_account_feed) {

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private val binding by viewBinding(FragmentAccountFeedBinding::bind)
    private val viewModel by viewModels<AccountFeedViewModel>()

    private val bookmarkViewModel by viewModels<BookmarkViewModel>()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        val fields = FieldsAdapter()
        viewModel.customFields.observe(viewLifecycleOwner) { fields.submitList(it) }
        var shownFor: String? = null
        viewModel.account.observe(viewLifecycleOwner) { result ->
            result.onSuccess { account ->
                // The list is built once per view and account; later account updates keep it.
                if (shownFor == account.id) return@onSuccess
                shownFor = account.id
                val title = account.displayName ?: account.username ?: account.email
                val header = HeaderAdapter(HeaderAdapter.Data(title = title, action = getString(R.string.account_feed_more))) {
                    showMenu(HeaderKey(account.id))
                }
                header.setVisible(true)
                val presenter = WallFeedPresenter.Factory(this, navigationHandler, errorMapper)
                    .create(binding.recycler, { viewModel.posts }, { viewModel.message }) { configure ->
                        PostPagingDataAdapter { card -> configure(card); PostsFunction(20).invoke(card) }
                    }
                presenter.onActionButtonClicked = { post, button -> AccountFeedActionHandler(this, 1).invoke(post.id, button) }
                // The posts are page elements of their own list, each a card the presenter configures.
                val posts = PageElementPagingAdapter<PageElement>(onClick = ::openCard)
                presenter.onPostsChanged = { posts.refresh() }
                presenter.observe(AccountFeedPagingHandler(posts, this, 3) as (PagingData<WallItem>) -> Unit)
                posts.addLoadStateListener(AccountFeedPagingHandler(this, posts, 2) as (CombinedLoadStates) -> Unit)
                bookmarkViewModel.bookmarkLoaded.observe(viewLifecycleOwner, AccountFeedPagingHandler(posts, this, 1) as (BookmarkViewModel.OnBookmarkLoaded) -> Unit)
                binding.swipeRefresh.setOnRefreshListener {
                    viewModel.loadCustomFields()
                    posts.refresh()
                }
                this.presenter = presenter
                binding.recycler.adapter = ConcatAdapter(header, fields, posts.buildOnTop(AccountFeedPagingHandler(this, posts, 0) as LoadStateAdapterFactory.() -> ConcatAdapter))
            }.onFailure {
                PostsFunction(19).invoke(it)
                snackbars.showError(errorMapper.map(it))
            }
        }
    }

    private var presenter: WallFeedPresenter? = null

    /** A card tapped: its post opens, and is read again when the card shows next. */
    private fun openCard(key: PageElement.Key) {
        val vm = (key as? CardKey)?.vm ?: return
        vm.markOpened()
        vm.post?.let { navigationHandler.navigateToPostDetails(it.id) }
    }

    /** A post's card: the presenter's, its bookmark through the profile's bookmarks. */
    private inner class CardElement(private val card: WallItem.Card) : PageElement(CardKey(card.vm)) {
        override val viewType: Int get() = WallWidget::class.java.name.hashCode()

        override fun createView(parent: ViewGroup): View = WallWidget(parent.context).also { widget ->
            presenter?.configure(widget)
            widget.onBookmarkClicked = bookmarkViewModel::toggleBookmark
        }

        override fun bind(view: View) = (view as WallWidget).bind(card.vm)
    }

    /** A card's element: the view model that holds its post. */
    data class CardKey(val vm: WallWidgetVM) : PageElement.Key {
        override fun areItemsTheSame(newItem: PageElement.Key) = newItem is CardKey && newItem.vm.post?.id == vm.post?.id
        override fun areContentsTheSame(newItem: PageElement.Key) = newItem == this
    }

    /** The header's menu: edit the profile, or the settings. */
    private fun showMenu(key: HeaderKey) {
        val items = listOf(
            ThemedPopupMenu.Item(R.id.account_menu_edit, getString(R.string.account_feed_edit)),
            ThemedPopupMenu.Item(R.id.account_menu_settings, getString(R.string.account_feed_settings)),
        )
        ThemedPopupMenu(binding.recycler, items).apply {
            setOnItemSelectedListener { AccountFeedActionHandler(this@AccountFeedFragment, 0).invoke(key, it) }
        }.show()
    }

    /** The profile header's element. */
    data class HeaderKey(val accountId: String) : PageElement.Key {
        override fun areItemsTheSame(newItem: PageElement.Key) = newItem == this
        override fun areContentsTheSame(newItem: PageElement.Key) = newItem == this
    }

    /** The account's custom fields under its name, each through its row's binding. */
    private class FieldsAdapter : ListAdapter<WidgetCustomField.Data, FieldsAdapter.ViewHolder>(Diff) {
        class ViewHolder(val row: AccountHeaderUserFieldBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            AccountHeaderUserFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                val padding = (16 * parent.resources.displayMetrics.density).toInt()
                it.root.setPadding(padding, 0, padding, 0)
            }
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val field = getItem(position)
            holder.row.fieldLabel.text = field.label
            holder.row.fieldValue.text = field.value
        }

        private object Diff : DiffUtil.ItemCallback<WidgetCustomField.Data>() {
            override fun areItemsTheSame(oldItem: WidgetCustomField.Data, newItem: WidgetCustomField.Data) = oldItem.label == newItem.label
            override fun areContentsTheSame(oldItem: WidgetCustomField.Data, newItem: WidgetCustomField.Data) = oldItem == newItem
        }
    }

    override fun onDestroyView() {
        presenter = null
        view?.let { FragmentAccountFeedBinding.bind(it).recycler.adapter = null }
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class AccountFeedEntryPoint : Hilt_AccountFeedFragment_AccountFeedEntryPoint()

    companion object {
        // PageFunction 7 to 9: nothing creates them, the profile's posts are page elements of their own list.
        /** A link of [account]'s profile opens in the web view. */
        @JvmStatic
        fun onAccountLinkClicked(account: Account, fragment: AccountFeedFragment, url: String): Any =
            fragment.navigationHandler.navigateToWebUrl(url, true, true, true)

        /** The account's posts as [adapter]'s pages, for as long as [fragment]'s view lives. */
        @JvmStatic
        fun submitPosts(adapter: PostPagingDataAdapter, fragment: AccountFeedFragment, posts: PagingData<*>): Any {
            @Suppress("UNCHECKED_CAST")
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, posts as PagingData<WallItem>)
            return Unit
        }

        /** A link tapped in a card: it opens in the web view, unless it is [ownLink], the profile itself. */
        @JvmStatic
        fun onLinkClicked(fragment: AccountFeedFragment, ownLink: String, url: String): Any =
            if (url == ownLink) Unit else fragment.navigationHandler.navigateToWebUrl(url, true, true, true)

        // The profile's own steps (PostsFunction 18 to 20): a text and a failure are logged.
        @JvmStatic
        fun onMessage(text: String): Any {
            Timber.d(text)
            return Unit
        }

        @JvmStatic
        fun onError(error: Throwable): Any {
            Timber.e(error, "Profile")
            return Unit
        }

        /** A card of the account's own, published posts: it shows their likes and comments. */
        @JvmStatic
        fun onWallWidget(card: WallWidget): Any {
            card.reactionsShown = true
            return Unit
        }

        /** The posts between the feed's load-state rows. */
        @JvmStatic
        fun setupLoadStateAdapter(fragment: AccountFeedFragment, adapter: PageElementPagingAdapter<*>, factory: LoadStateAdapterFactory): ConcatAdapter =
            fragment.feedLoadStateFactories.rows(factory, ColorFamily.Wall.getOrCreate(fragment.requireContext()))

        /** A bookmark changed: the card of its post shows it; a failure is told. */
        @JvmStatic
        fun onBookmarkLoaded(adapter: PageElementPagingAdapter<*>, fragment: AccountFeedFragment, event: BookmarkViewModel.OnBookmarkLoaded): Any {
            event.throwable?.let { Snackbars(fragment.requireView()).showError(fragment.errorMapper.map(it)) }
            val flag = event.bookmarkedFlag ?: return Unit
            adapter.snapshot().mapNotNull { (it?.key as? CardKey)?.vm }
                .filter { vm -> vm.post?.id == event.itemId }
                .forEach { vm -> vm.post?.let { vm.setPost(it.copy(bookmarked = flag), true) } }
            event.consumeAction?.invoke()
            return Unit
        }

        /** The pull indicator stops once the posts are no longer loading. */
        @JvmStatic
        fun onLoadStatesChanged(fragment: AccountFeedFragment, adapter: PageElementPagingAdapter<*>, states: CombinedLoadStates): Any {
            if (states.refresh !is LoadState.Loading && fragment.view != null) fragment.binding.swipeRefresh.isRefreshing = false
            return Unit
        }

        /** A page of the account's posts, as card elements, while the view lives. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onPagingDataLoaded(adapter: PageElementPagingAdapter<*>, fragment: AccountFeedFragment, data: PagingData<*>): Any {
            val elements = (data as PagingData<WallItem>)
                .filter { it is WallItem.Card }
                .map { fragment.CardElement(it as WallItem.Card) as PageElement }
            (adapter as PageElementPagingAdapter<PageElement>).submitData(fragment.viewLifecycleOwner.lifecycle, elements)
            return Unit
        }

        /** The header's menu: "edit" opens the profile's edit screen, "settings" the settings. */
        @JvmStatic
        fun onPageElementMenuItemSelected(fragment: AccountFeedFragment, key: PageElement.Key, item: ThemedPopupMenu.Item): Any {
            when (item.id) {
                R.id.account_menu_edit -> fragment.navigationHandler.navigateToEditAccount()
                R.id.account_menu_settings -> fragment.navigationHandler.navigateToSettings()
            }
            return Unit
        }

        /** A card's action button, [postId] its post's: its link opens. */
        @JvmStatic
        fun onActionButtonClicked(fragment: AccountFeedFragment, postId: String, button: ActionButton): Any =
            WallFeedPresenter.openActionButton(fragment, fragment.navigationHandler, button)

        /**
         * [posts] go to [listAdapter] above the pages of [pagingAdapter], less those the pages
         * already hold, so no post shows twice. Nothing is done once [fragment]'s view is gone.
         */
        @JvmStatic
        fun submitPosts(listAdapter: PostListDataAdapter, fragment: AccountFeedFragment, pagingAdapter: PostPagingDataAdapter, posts: List<*>) {
            if (fragment.view == null) return
            val paged = pagingAdapter.postIds().filterNotNull().toSet()
            listAdapter.submitList(posts.filterIsInstance<Post>().filter { it.id !in paged })
        }
    }
}
