package uk.co.valroro.feature.post.ui.wallfeed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.lib.error.ErrorMapper

/** The one-feed wall (`deeplink://onefeed`): the recent posts of every wall the account sees. */
class WallFeedFragment : Hilt_WallFeedFragment(R.layout.fragment_wall_feed) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val binding by viewBinding(FragmentWallFeedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = WallFeedPresenter.Factory(this, navigationHandler, errorMapper).create(binding.recycler)
        binding.recycler.adapter = presenter.createAdapter()
        PagingAdapterExt.bindSwipeRefresh(presenter.pagingAdapter, binding.swipeRefresh)
        binding.swipeRefresh.setOnRefreshListener { presenter.pagingAdapter.refresh() }
    }

    override fun onDestroyView() {
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    companion object {
        /** A menu item of the wall (ArchiveMenuClickListener 5) opens the archive's root folder, as the home's does. */
        @JvmStatic
        fun onMenuItemClicked(fragment: WallFeedFragment, item: MenuItem): Boolean {
            fragment.navigationHandler.navigateToArchiveFolder(null, null)
            return true
        }
    }
}
