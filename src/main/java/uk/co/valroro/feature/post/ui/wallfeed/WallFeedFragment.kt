package uk.co.valroro.feature.post.ui.wallfeed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.details.PostDetailsRunnable
import uk.co.valroro.feature.post.ui.groupfeed.SchedulePostsResultHandler
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * The one-feed wall (`deeplink://onefeed`): the recent posts of every wall the account sees, under
 * the e-mail digest card while the account does not get the digest, and the "scheduled posts"
 * button while the account has some waiting.
 */
class WallFeedFragment : Hilt_WallFeedFragment(R.layout.fragment_wall_feed) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val binding by viewBinding(FragmentWallFeedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = WallFeedPresenter.Factory(this, navigationHandler, errorMapper).create(binding.recycler)
        val scheduled = SchedulePostsButtonAdapter { navigationHandler.navigateToScheduledFeed() }
        viewModel.scheduled.observe(viewLifecycleOwner) { SchedulePostsResultHandler(scheduled, 1).invoke(it) }
        val digest = EmailDigestAdapter(viewModel)
        viewModel.emailDigest.observe(viewLifecycleOwner) { digest.shown = it }
        viewModel.digestSubscribed.observeEvent(viewLifecycleOwner) { Snackbars(view).show(getString(R.string.email_digest_card_done)) }
        binding.recycler.adapter = ConcatAdapter(digest, scheduled, presenter.createAdapter())
        PagingAdapterExt.bindSwipeRefresh(presenter.pagingAdapter, binding.swipeRefresh)
        binding.swipeRefresh.setOnRefreshListener {
            presenter.pagingAdapter.refresh()
            // Once the pull is handled, the wall's scheduled posts button and digest offer follow the server too.
            view.post(PostDetailsRunnable(this, 2))
        }
    }

    private val viewModel get() = ViewModelProvider(this)["feed:${GetPosts.Source.Wall(WallFeedViewModel.ONE_FEED_WALL, SortType.RECENT)}", WallFeedViewModel::class.java]

    /** The e-mail digest card, while the wall offers it. */
    private inner class EmailDigestAdapter(private val viewModel: WallFeedViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var shown = false
            set(value) {
                if (field == value) return
                field = value
                if (value) notifyItemInserted(0) else notifyItemRemoved(0)
            }

        override fun getItemCount() = if (shown) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card = EmailDigestWallWidget(parent.context).apply {
                onSubscribeClicked = viewModel::subscribeToDigest
                onDismissClicked = viewModel::dismissDigest
                onSettingsClicked = { findNavController().navigate(R.id.action_to_email_digest_settings) }
            }
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    override fun onDestroyView() {
        view?.let { FragmentWallFeedBinding.bind(it).recycler.adapter = null }
        super.onDestroyView()
    }

    companion object {
        /** The wall was pulled: its state besides the posts is read again. */
        @JvmStatic
        fun onRefreshState(fragment: WallFeedFragment) = fragment.viewModel.reloadState()

        /** The wall goes back to its first row. */
        @JvmStatic
        fun onViewClick(fragment: WallFeedFragment, view: View) = fragment.binding.recycler.scrollToPosition(0)

        /** A menu item of the wall (ArchiveMenuClickListener 5) opens the archive's root folder, as the home's does. */
        @JvmStatic
        fun onMenuItemClicked(fragment: WallFeedFragment, item: MenuItem): Boolean {
            fragment.navigationHandler.navigateToArchiveFolder(null, null)
            return true
        }
    }
}
