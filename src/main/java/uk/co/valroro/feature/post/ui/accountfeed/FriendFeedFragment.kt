/*
 * Shows another member's profile. onViewCreated binds the views, attaches listener objects to the
 * buttons, builds the posts list through WallFeedPresenter and observes the FriendFeedViewModel's
 * LiveData, while the companion holds static reaction functions that each take the fragment as an
 * argument. The views and the presenter exist only between onViewCreated and onDestroyView, so
 * every handler reads them through nullable fields and does nothing once the view is gone. The
 * view model owns the state: header drives the friend button and the menu, showBadge decides
 * whether the badge dialog is open, and texts, errors and loadFailure deliver single-use events
 * shown as a snackbar or dialog. A pull reloads the member and also refreshes the paged posts,
 * while onRetry reloads only the member.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.databinding.FragmentAccountFeedBinding
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.paywall.ui.PageFunction
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.ui.Snackbars

/**
 * Another member's profile: back, their avatar (opens it) and name, a menu to follow or unfollow,
 * report or unfriend them (after a confirmation), buttons to message them, to send a friend request
 * and to see their badges (a tap on one opens it), their custom fields (a link among them opens), then the posts they wrote.
 * Abstract so that only the Hilt entry point at the end takes injection.
 */
abstract class FriendFeedFragment : Fragment(R.layout.fragment_friend_feed) {

    /**
     * Set by injection before the view is created. Reading a lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    /**
     * Supplies the error mapper that the presenter, the error snackbar and the load-failure dialog
     * all use, so one failure reads the same everywhere.
     */
    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    /**
     * Scoped to the fragment, so the loaded member, header and badge state survive a configuration
     * change while the views are rebuilt. Its SavedStateHandle sees the fragment's arguments,
     * which is where the view model reads ARG_USER_ID and ARG_FOLLOWING.
     */
    private val viewModel by viewModels<FriendFeedViewModel>()

    /**
     * Non-null only while the view exists. Handlers reach it through ?. so that a result arriving
     * after onDestroyView changes nothing.
     */
    private var views: Views? = null
    /**
     * Kept so onSwipeRefresh can refresh the paging adapter; null outside the view's lifetime.
     */
    private var presenter: WallFeedPresenter? = null
    /**
     * Assigned from onDialogCreated and cleared on dismiss or in onDestroyView. onShowBadge reads
     * it so that a second badge dialog is not stacked on an open one.
     */
    private var badgeDialog: Dialog? = null
    /** The report dialog's "block" choice, for the report its reason sends. */
    private var blockReported = false

    /**
     * Looks up each view once per view creation. The posts list is a binding over the
     * account_swipe_refresh subview, not over the whole layout.
     */
    private class Views(view: View) {
        val list = FragmentAccountFeedBinding.bind(view.findViewById(R.id.account_swipe_refresh))
        val avatar: ImageView = view.findViewById(R.id.friend_avatar)
        val name: TextView = view.findViewById(R.id.friend_name)
        val more: View = view.findViewById(R.id.friend_more)
        val friendButton: Button = view.findViewById(R.id.friend_button)
        val badges: Button = view.findViewById(R.id.friend_badges)
        val badgeSection: BadgesSectionWidget = view.findViewById(R.id.friend_badge_section)
        val fields: CustomFieldsWidget = view.findViewById(R.id.friend_fields)
        /**
         * Snackbars attach to the root view passed in, so they stay tied to this view instance.
         */
        val snackbars = Snackbars(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored before any listener or observer is set, so every handler that reads views finds
        // them.
        val views = Views(view).also { this.views = it }
        // The title argument shows at once, before the member loads; onFriendLoaded later replaces
        // it with the display name.
        views.name.text = requireArguments().getString(ARG_TITLE)
        view.findViewById<View>(R.id.friend_back).setOnClickListener(FriendFeedClickListener(this, 5))
        views.avatar.setOnClickListener(FriendFeedClickListener(this, 0))
        view.findViewById<View>(R.id.friend_message).setOnClickListener(FriendFeedClickListener(this, 1))
        views.friendButton.setOnClickListener(FriendFeedClickListener(this, 2))
        views.more.setOnClickListener(FriendFeedClickListener(this, 3))
        views.badges.setOnClickListener(FriendFeedClickListener(this, 4))
        // A bound reference, so a tapped badge goes straight into the view model's showBadge
        // state, and the showBadge observer then opens the dialog.
        views.badgeSection.onBadgeClick = viewModel::showBadge
        views.fields.onFieldClicked = { FriendFeedCallback(this, 6).invoke(it) }

        // The adapter lambda runs configure on each card before PostsFunction(25), so that step
        // sees the card already configured.
        val presenter = WallFeedPresenter.Factory(this, navigationHandler, feedLoadStateFactories.errorMapper)
            .create(views.list.recycler, { viewModel.posts }, { viewModel.message }) { configure ->
                PostPagingDataAdapter { card -> configure(card); PostsFunction(25).invoke(card) }
            }
        // Kept in the field only after creation, for the pull-to-refresh path.
        this.presenter = presenter
        // The recycler receives what createAdapter returns, built with the load-state factories,
        // rather than the bare paging adapter.
        views.list.recycler.adapter = presenter.createAdapter(feedLoadStateFactories, PageFunction(15, presenter.pagingAdapter, this) as (PagingData<WallItem>) -> Unit)
        // Added again on every view creation, to the paging adapter of the new presenter.
        presenter.pagingAdapter.addLoadStateListener { FriendFeedCallback(this, 9).invoke(it) }
        views.list.swipeRefresh.setOnRefreshListener(PostFeedDispatcher(this, 0))

        // viewLifecycleOwner stops these observers at onDestroyView, so the next view adds fresh
        // ones and no duplicates remain.
        val owner = viewLifecycleOwner
        viewModel.friend.observe(owner) { FriendFeedCallback(this, 3).invoke(it) }
        viewModel.header.observe(owner) { FriendFeedCallback(this, 4).invoke(it) }
        viewModel.badges.observe(owner) { FriendFeedCallback(this, 8).invoke(it) }
        viewModel.showBadge.observe(owner) { FriendFeedCallback(this, 7).invoke(it) }
        // setFields receives every new list, including the current one when a new view starts
        // observing.
        viewModel.customFields.observe(owner, views.fields::setFields)
        viewModel.texts.observeEvent(owner) { PostsFunction(24).invoke(it); FriendFeedCallback(this, 10).invoke(it) }
        // The error becomes text through the same errorMapper the dialog uses, then toString(), so
        // it can share the text event's snackbar callback.
        viewModel.errors.observeEvent(owner) { PostsFunction(23).invoke(it); FriendFeedCallback(this, 10).invoke(feedLoadStateFactories.errorMapper.map(it).toString()) }
        // Only a failed member fetch fills loadFailure; failures of the badges and the fields go
        // to reload's onError handler instead.
        viewModel.loadFailure.observeEvent(owner) { error ->
            messageDialog(this) { dialog ->
                dialog.title = getString(R.string.friend_feed_load_failed)
                // The mapped error is set as the message directly, without toString().
                dialog.message = feedLoadStateFactories.errorMapper.map(error)
                dialog.buttonText = getString(R.string.retry)
                dialog.onButtonClick = { FriendFeedAction(this, 0).invoke() }
                dialog.negativeButtonText = getString(R.string.friend_feed_close)
                dialog.onNegativeButtonClick = { FriendFeedAction(this, 1).invoke() }
            }.show()
        }
    }

    /**
     * The recycler's adapter is cleared first so the list lets go of it before the references are
     * dropped. An open badge dialog is dismissed so it does not outlive the view.
     */
    override fun onDestroyView() {
        views?.list?.recycler?.adapter = null
        views = null
        presenter = null
        badgeDialog?.dismiss()
        badgeDialog = null
        super.onDestroyView()
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    @AndroidEntryPoint
    class FriendFeedEntryPoint : Hilt_FriendFeedFragment_FriendFeedEntryPoint()

    companion object {
        /**
         * FriendFeedViewModel reads these keys from its SavedStateHandle, so renaming a key here
         * means renaming it there too.
         */
        const val ARG_USER_ID = "userId"
        const val ARG_FOLLOWING = "following"
        /**
         * Only the fragment reads the title, to show a name before the member loads.
         */
        const val ARG_TITLE = "title"

        /** [following] opens the member as one the account follows. */
        fun buildArguments(userId: String, following: Boolean, title: String?): Bundle =
            bundleOf(ARG_USER_ID to userId, ARG_FOLLOWING to following, ARG_TITLE to title)

        // The member's feed's own steps (PostsFunction 23 to 25): a failure and a text shown are logged.
        @JvmStatic
        fun onError(error: Throwable): Any {
            Timber.e(error, "Member feed")
            return Unit
        }

        @JvmStatic
        fun onMessage(text: String): Any {
            Timber.d(text)
            return Unit
        }

        /** A card of the member's published posts: it shows their likes and comments. */
        @JvmStatic
        fun onWallWidget(card: WallWidget): Any {
            // Setting reactionsShown true makes each card show its likes and comments.
            card.reactionsShown = true
            return Unit
        }

        /** A pull: the member and their posts load again. */
        @JvmStatic
        fun onSwipeRefresh(fragment: FriendFeedFragment) {
            // reload fetches the member, their badges and their fields again, while the paging
            // refresh reloads the posts from the first page; neither call triggers the other. Once
            // the presenter is gone, only the member reloads.
            fragment.viewModel.reload()
            fragment.presenter?.pagingAdapter?.refresh()
        }

        @JvmStatic
        fun onFriendLoaded(fragment: FriendFeedFragment, friend: Friend): Any {
            // Returns without any work if the view was destroyed before the fetch finished.
            val views = fragment.views ?: return Unit
            views.name.text = friend.getNameForDisplay()
            // lastOrNull takes the last listed avatar version. With no avatar or no versions, the
            // current image stays.
            friend.avatar?.versions?.lastOrNull()?.url?.let { Glide.with(views.avatar).load(it).into(views.avatar) }
            return Unit
        }

        /** The friend button says whether a request was sent. */
        @JvmStatic
        fun onHeaderLoaded(fragment: FriendFeedFragment, header: FriendFeedViewModel.Header): Any {
            // A sent request disables the button so it cannot be sent twice. For example,
            // requestSent true shows the sent label on a disabled button, and false shows the add
            // label on an enabled one.
            val button = fragment.views?.friendButton ?: return Unit
            button.setText(if (header.requestSent) R.string.friend_feed_request_sent else R.string.friends_add)
            button.isEnabled = !header.requestSent
            return Unit
        }

        /** The member's badges: the badges button shows how many there are. */
        @JvmStatic
        fun onItemsLoaded(fragment: FriendFeedFragment, badges: List<*>): Any {
            // The count fills the label's format argument, and the button hides when there are no
            // badges. For example, three badges show a visible button with 3, and zero hide it.
            val button = fragment.views?.badges ?: return Unit
            button.text = fragment.getString(R.string.friend_feed_badges, badges.size)
            button.visibility = if (badges.isEmpty()) View.GONE else View.VISIBLE
            // filterIsInstance drops any element that is not a Badge before the section shows the
            // list.
            fragment.views?.badgeSection?.setBadges(badges.filterIsInstance<Badge>())
            return Unit
        }

        @JvmStatic
        fun onAvatarClicked(fragment: FriendFeedFragment, view: View) {
            // Opens the same last avatar version that onFriendLoaded shows. Before the member
            // loads, the tap does nothing.
            fragment.viewModel.friend.value?.avatar?.versions?.lastOrNull()?.url?.let(fragment.navigationHandler::openImageUrl)
        }

        /** A conversation with the member opens. */
        @JvmStatic
        fun onMessageClicked(fragment: FriendFeedFragment, view: View) {
            // userId is a string taken from the arguments. An empty or non-numeric id makes
            // toLongOrNull return null, so the tap does nothing instead of throwing.
            fragment.viewModel.userId.toLongOrNull()?.let(fragment.navigationHandler::navigateToMessages)
        }

        /**
         * sendFriendRequest itself returns early until the header has loaded.
         */
        @JvmStatic
        fun onFriendButtonClicked(fragment: FriendFeedFragment, view: View) = fragment.viewModel.sendFriendRequest()

        /** The menu: follow or unfollow, report, unfriend. */
        @JvmStatic
        fun onMoreClicked(fragment: FriendFeedFragment, view: View) {
            // The follow label depends on the header, so taps made before the member loads open no
            // menu. For example, following true shows the unfollow label.
            val header = fragment.viewModel.header.value ?: return
            val items = listOf(
                ThemedPopupMenu.Item(R.id.friend_menu_follow, fragment.getString(if (header.following) R.string.friends_unfollow else R.string.friends_follow)),
                ThemedPopupMenu.Item(R.id.friend_menu_report, fragment.getString(R.string.friend_feed_report)),
                ThemedPopupMenu.Item(R.id.friend_menu_unfriend, fragment.getString(R.string.friend_feed_unfriend)),
            )
            ThemedPopupMenu(view, items).apply { setOnItemSelectedListener { FriendFeedCallback(fragment, 2).invoke(it) } }.show()
        }

        /** The member's first badge, in its dialog. */
        @JvmStatic
        fun onBadgeClicked(fragment: FriendFeedFragment, view: View) =
            fragment.viewModel.showBadge(fragment.viewModel.badges.value?.firstOrNull())

        @JvmStatic
        fun onBackClicked(fragment: FriendFeedFragment, view: View) = fragment.navigationHandler.navigateUp()

        @JvmStatic
        fun onMenuItemSelected(fragment: FriendFeedFragment, item: ThemedPopupMenu.Item): Any {
            // Every choice needs the loaded member's display name, so without the member the
            // selection is ignored.
            val friend = fragment.viewModel.friend.value ?: return Unit
            val name = friend.getNameForDisplay()
            when (item.id) {
                // toggleFollow flips whatever following value the header holds at this moment.
                R.id.friend_menu_follow -> fragment.viewModel.toggleFollow()
                // with(ReportDialog) brings createForFragment into scope, because that function is
                // an extension declared inside ReportDialog.
                R.id.friend_menu_report -> with(ReportDialog) {
                    fragment.createForFragment(
                        fragment.getString(R.string.friend_feed_report_title, name),
                        fragment.getString(R.string.friend_feed_report_message),
                        fragment.getString(R.string.friend_feed_report_hint),
                    ) { reason, block ->
                        fragment.blockReported = block
                        // blockReported is stored before the callback runs, so the report made
                        // from this reason reads the choice just made.
                        FriendFeedCallback(fragment, 1).invoke(reason)
                    }.show()
                }
                // Unfriending always goes through a confirmation dialog built by PageFunction(13);
                // nothing is sent from the menu itself.
                R.id.friend_menu_unfriend -> messageDialog(fragment) { dialog -> PageFunction(13, fragment, friend).invoke(dialog) }.show()
            }
            return Unit
        }

        /** The unfriend dialog for [friend] (PageFunction 13). */
        @JvmStatic
        fun buildFriendDialog(fragment: FriendFeedFragment, friend: Friend, dialog: MessageDialogBuilder): Any {
            val name = friend.getNameForDisplay()
            // Both the title and the message format the member's display name into their strings.
            dialog.title = fragment.getString(R.string.friend_feed_unfriend_title, name)
            dialog.message = fragment.getString(R.string.friend_feed_unfriend_message, name)
            dialog.buttonText = fragment.getString(R.string.friend_feed_unfriend)
            dialog.onButtonClick = { FriendFeedSupplier(fragment, friend, 0).invoke() }
            dialog.negativeButtonText = fragment.getString(R.string.friend_feed_cancel)
            dialog.onNegativeButtonClick = { FriendFeedSupplier(fragment, friend, 1).invoke() }
            return Unit
        }

        /** A dialog that shows [message], closed by its one button (PageFunction 14; nothing creates it). */
        @JvmStatic
        fun buildMessageDialog(fragment: FriendFeedFragment, message: Spanned, dialog: MessageDialogBuilder): Any {
            dialog.message = message
            dialog.buttonText = fragment.getString(R.string.friend_feed_ok)
            return Unit
        }

        /** The member's posts as [adapter]'s pages, for as long as [fragment]'s view lives (PageFunction 15). */
        @JvmStatic
        fun submitPosts(adapter: PostPagingDataAdapter, fragment: FriendFeedFragment, posts: PagingData<*>): Any {
            // The cast is needed because the PagingData arrives untyped. Passing the view's
            // lifecycle to submitData stops collecting pages when the view is destroyed.
            @Suppress("UNCHECKED_CAST")
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, posts as PagingData<WallItem>)
            return Unit
        }

        /** The report dialog's reason: the member is reported (and blocked when chosen). */
        @JvmStatic
        fun onTextResult(fragment: FriendFeedFragment, reason: String): Any = fragment.viewModel.report(reason, fragment.blockReported)

        /**
         * The member captured when the dialog was built is the one unfriended, even if a later
         * reload replaced friend.
         */
        @JvmStatic
        fun onFriendActionConfirmed(fragment: FriendFeedFragment, friend: Friend): Any = fragment.viewModel.unfriend(friend)

        /** Nothing changes: the friendship stays. */
        @JvmStatic
        fun onFriendActionCancelled(fragment: FriendFeedFragment, friend: Friend): Any = Unit

        /** A badge to show opens its dialog, once; none closes it. */
        @JvmStatic
        fun onShowBadge(fragment: FriendFeedFragment, show: FriendFeedViewModel.OnShowBadge): Any {
            // A null badge dismisses any open dialog; the elvis returns Unit when no dialog is
            // open.
            val badge: Badge = show.badge ?: return fragment.badgeDialog?.dismiss() ?: Unit
            // While a dialog is showing, a new badge value is ignored instead of opening a second
            // dialog on top.
            if (fragment.badgeDialog?.isShowing == true) return Unit
            messageDialog(fragment) { dialog ->
                dialog.title = badge.title
                dialog.buttonText = fragment.getString(R.string.friend_feed_ok)
                dialog.onButtonClick = { FriendFeedCallback(fragment, 0).invoke(it) }
                // The dialog instance is reachable only here, so badgeDialog and its dismiss
                // listener are set when the dialog is created.
                dialog.onDialogCreated = { created ->
                    fragment.badgeDialog = created
                    created.setOnDismissListener { FriendFeedCallback(fragment, 5).invoke(it) }
                }
            }.show()
            return Unit
        }

        /**
         * Clearing showBadge sends the observer down its null path, which dismisses the open
         * dialog.
         */
        @JvmStatic
        fun onDialogConfirmed(fragment: FriendFeedFragment, dialog: DialogInterface): Any = fragment.viewModel.showBadge(null)

        @JvmStatic
        fun onDialogDismissed(fragment: FriendFeedFragment, dialog: DialogInterface): Any {
            // The reference is cleared first. showBadge is then reset only while it still holds a
            // badge, so a dismissal caused by a null value does not set null again and notify
            // observers a second time.
            fragment.badgeDialog = null
            if (fragment.viewModel.showBadge.value?.badge != null) fragment.viewModel.showBadge(null)
            return Unit
        }

        /** A field holding a web address opens it. */
        @JvmStatic
        fun onCustomFieldClicked(fragment: FriendFeedFragment, field: WidgetCustomField.Data): Any =
            field.url?.let { fragment.navigationHandler.navigateToWebUrl(it, true, true, true) } ?: Unit

        /** The list's loading row is the pull indicator while the posts load again. */
        @JvmStatic
        fun onLoadStatesChanged(fragment: FriendFeedFragment, states: CombinedLoadStates): Any {
            // Only the refresh state counts: loading further pages at the end of the list does not
            // show the pull indicator.
            fragment.views?.list?.swipeRefresh?.isRefreshing = states.refresh is LoadState.Loading
            return Unit
        }

        /** A step's result or failure, in a snackbar. */
        @JvmStatic
        fun onTextEvent(fragment: FriendFeedFragment, text: String): Any = fragment.views?.snackbars?.show(text) ?: Unit

        /**
         * Fetches the member, badges and fields again; the posts are left as they are.
         */
        @JvmStatic
        fun onRetry(fragment: FriendFeedFragment): Any = fragment.viewModel.reload()

        /**
         * Leaves the profile instead of retrying.
         */
        @JvmStatic
        fun onClose(fragment: FriendFeedFragment): Any = fragment.navigationHandler.navigateUp()
    }
}
